/*
 * Lists withdrawal records (WithdrawResponse.WithdrawBean) in item_withdraw_record rows with the
 * creation time, a status badge and the amount after a minus sign. The highlighted flag, set in
 * the constructor but public, switches every row between a white background with the badge visible
 * and an off-white background with the badge hidden.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.WithdrawResponse;

/**
 * @Description: 提现记录
 */
public class WithdrawRecordAdapter extends BaseQuickAdapter {
    /**
     * Applies to all rows alike; changing it only affects rows bound afterwards.
     */
    public boolean highlighted;

    public WithdrawRecordAdapter(boolean h) {
        super(R.layout.item_withdraw_record);
        highlighted = h;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object object) {
        final WithdrawResponse.WithdrawBean item = (WithdrawResponse.WithdrawBean) object;

        baseViewHolder.setText(R.id.tv_info, item.getCtime());

        // Status is compared as a string: "1" shows success in green, "2" failure in red, and
        // anything else, null included, the under-review state in yellow.
        if ("1".equals(item.getStatus())) {
            baseViewHolder.setText(R.id.tv_withdraw_state, "提现成功");
            baseViewHolder.setTextColor(R.id.tv_withdraw_state, getContext().getResources().getColor(R.color.green_76c6b2));
            baseViewHolder.setBackgroundResource(R.id.tv_withdraw_state, R.drawable.button_withdraw_green);
        }else if ("2".equals(item.getStatus())) {
            baseViewHolder.setText(R.id.tv_withdraw_state, "提现失败");
            baseViewHolder.setTextColor(R.id.tv_withdraw_state, getContext().getResources().getColor(R.color.red));
            baseViewHolder.setBackgroundResource(R.id.tv_withdraw_state, R.drawable.button_withdraw_red);
        }else {
            baseViewHolder.setText(R.id.tv_withdraw_state, "审核中");
            baseViewHolder.setTextColor(R.id.tv_withdraw_state, getContext().getResources().getColor(R.color.red_faafac));
            baseViewHolder.setBackgroundResource(R.id.tv_withdraw_state, R.drawable.button_withdraw_yellow);
        }

        // Hiding the badge with GONE takes it out of the layout instead of leaving an empty gap.
        if (highlighted) {
            baseViewHolder.setBackgroundColor(R.id.layout_item, getContext().getResources().getColor(R.color.white));
            baseViewHolder.getView(R.id.tv_withdraw_state).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.setBackgroundColor(R.id.layout_item, getContext().getResources().getColor(R.color.white_fafafa));
            baseViewHolder.getView(R.id.tv_withdraw_state).setVisibility(View.GONE);
        }

        // No number formatting is applied; the amount string is shown exactly as stored, after the
        // minus sign.
        baseViewHolder.setText(R.id.tv_withdraw,"-"+item.getRmb());
    }
}
