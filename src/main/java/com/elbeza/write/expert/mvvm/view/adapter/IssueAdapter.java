/*
 * Binds plain question strings into the adapter_issue row, showing each string unchanged in its
 * single text view.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;

/**
 * 热门问题适配
 */
public class IssueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IssueAdapter(){
        super(R.layout.adapter_issue);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.make_tv, item);
    }

}
