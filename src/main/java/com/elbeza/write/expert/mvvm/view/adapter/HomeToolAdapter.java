/*
 * Binds tool entries into the adapter_tool row; getIcon goes straight to setImageResource, so it
 * must hold a drawable or mipmap resource ID rather than a URL, and getTool supplies the label.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.ToolResponse;

/**
 * 首页工具适配
 */
public class HomeToolAdapter extends BaseQuickAdapter<ToolResponse, BaseViewHolder> {

    public HomeToolAdapter(){
        super(R.layout.adapter_tool);
    }

    @Override
    public final void convert(BaseViewHolder helper, ToolResponse item) {
        helper.setImageResource(R.id.tool_icon, item.getIcon());
        helper.setText(R.id.make_tv, item.getTool());
    }

}
