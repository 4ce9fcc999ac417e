/*
 * Shows parameter strings in the adapter_param row and highlights the one equal to selectedValue;
 * setSelectedValue and select change that value and refresh every row.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;

/**
 * 参数适配
 */
public class ParamAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared with each item in convert; assigning it directly instead of through
     * setSelectedValue does not refresh the rows.
     */
    public String selectedValue = "";

    public ParamAdapter(){
        super(R.layout.adapter_param);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.style_tv, item);
        // Matching rows get the selected background and text_login_color; others are reset to the
        // plain background and text_desp_color, since rows are reused.
        if (selectedValue.equals(item)) {
            helper.setBackgroundResource(R.id.content_ll, R.drawable.bg_style_select);
            helper.setTextColor(R.id.style_tv, getContext().getResources().getColor(R.color.text_login_color));
        } else {
            helper.setBackgroundResource(R.id.content_ll, R.drawable.bg_style);
            helper.setTextColor(R.id.style_tv, getContext().getResources().getColor(R.color.text_desp_color));
        }
    }

    /**
     * 设置选中值并刷新列表
     */
    public final void setSelectedValue(String value) {
        this.selectedValue = value;
        // A full data-set refresh re-runs convert on every visible row, clearing the old highlight
        // and drawing the new one.
        notifyDataSetChanged();
    }

    /** The name some screens call; the same as setSelectedValue. */
    public final void select(String value) {
        setSelectedValue(value);
    }
}
