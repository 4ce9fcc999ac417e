/*
 * Renders report categories as selectable tags in item_report_tag rows, each showing a
 * ReportTagBean's stagname.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.ReportTagBean;

/**
 * @Description: 举报分类
 */
public class ReportTagAdapter extends BaseQuickAdapter {
    public ReportTagAdapter() {
        super(R.layout.item_report_tag);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final ReportTagBean item = (ReportTagBean) o;

        baseViewHolder.setText(R.id.tv_conversation_record_report_tag,item.getStagname());

        // The item's own isSelected flag drives the look: selected tags get the main colour and
        // the report-tag background, others the black24 colour on the grey background. Both
        // branches set colour and background, so recycled rows reset.
        if (item.isSelected()) {
            baseViewHolder.setTextColor(R.id.tv_conversation_record_report_tag, getContext().getResources().getColor(R.color.common_main));
            baseViewHolder.setBackgroundResource(R.id.tv_conversation_record_report_tag, R.drawable.button_report_tag_bg);
        }else {
            baseViewHolder.setTextColor(R.id.tv_conversation_record_report_tag, getContext().getResources().getColor(R.color.common_black24));
            baseViewHolder.setBackgroundResource(R.id.tv_conversation_record_report_tag, R.drawable.checkgray_bg);
        }
    }
}
