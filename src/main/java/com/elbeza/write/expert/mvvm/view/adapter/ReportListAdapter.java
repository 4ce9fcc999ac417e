/*
 * Shows report entries in item_report_list rows; each ReportResponse contributes only its
 * btagname, placed in the single text view, and no other field or selection state is bound here.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.ReportResponse;

/**
 * @Description: 举报列表
 */
public class ReportListAdapter extends BaseQuickAdapter {
    public ReportListAdapter() {
        super(R.layout.item_report_list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final ReportResponse item = (ReportResponse) o;

        baseViewHolder.setText(R.id.tv_btagname,item.getBtagname());
    }
}
