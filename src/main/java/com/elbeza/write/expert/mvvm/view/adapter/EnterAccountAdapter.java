/*
 * Binds income records into the adapter_enter_account row: a user name and count parsed from
 * extdata, a role label taken from the description, and an amount, expected-income note and date
 * that depend on the record's status.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;

import app.util.AudioTimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.IncomeResponse;

/**
 * 入帐记录适配
 */
public class EnterAccountAdapter extends BaseQuickAdapter<IncomeResponse.IncomeBean, BaseViewHolder> {

    public EnterAccountAdapter(){
        super(R.layout.adapter_enter_account);
    }

    @Override
    public final void convert(BaseViewHolder helper, IncomeResponse.IncomeBean item) {
        // extdata is read as two parts joined by a dash, e.g. "Tom-3" gives name "Tom" and count
        // "3"; "a-b-c" (three parts), "Tom" (no dash) or an empty value show the fallback text in
        // both fields.
        if (!TextUtils.isEmpty(item.getExtdata())) {
            if (item.getExtdata().contains("-")) {
                String[] split = item.getExtdata().split("-");
                // String.split drops trailing empty parts, so "Tom-" yields one element and also
                // takes the fallback branch.
                if (split.length == 2) {
                    helper.setText(R.id.user_name, split[0]);
                    helper.setText(R.id.tv_next_count, split[1]);
                } else {
                    helper.setText(R.id.user_name, "无");
                    helper.setText(R.id.tv_next_count, "无");
                }
            } else {
                helper.setText(R.id.user_name, "无");
                helper.setText(R.id.tv_next_count, "无");
            }
        } else {
            helper.setText(R.id.user_name, "无");
            helper.setText(R.id.tv_next_count, "无");
        }

        // Two known commission descriptions are shortened to role labels; any other description is
        // shown as it is.
        if ("来自下级的提成".equals(item.getDesp())) {
            helper.setText(R.id.tv_role, "下级");
        } else if ("来自下下级的提成".equals(item.getDesp())) {
            helper.setText(R.id.tv_role, "下下级");
        } else {
            helper.setText(R.id.tv_role, item.getDesp());
        }

        // Status "2" shows a zero amount in the description colour and reveals the expected-income
        // line with the real amount (5 gives "原预计收入5元") and no date; any other status shows the
        // amount in the highlight colour, hides that line and its logo, and formats the receipt
        // time to a day.
        if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_account, "+" + 0 + "元");
            helper.setTextColor(R.id.tv_account,
                    getContext().getResources().getColor(R.color.text_desp_color));
            helper.setText(R.id.tv_expected, "原预计收入" + item.getChangnumrmb() + "元");
            helper.getView(R.id.tv_expected).setVisibility(0); helper.getView(R.id.v_logo_schedule).setVisibility(0);
            helper.setText(R.id.tv_time, "无");
        } else {
            helper.setText(R.id.tv_account, "+" + item.getChangnumrmb() + "元");
            helper.setTextColor(R.id.tv_account,
                    getContext().getResources().getColor(R.color.text_login_color));
            helper.setText(R.id.tv_expected, "原预计收入" + 0 + "元");
            helper.getView(R.id.tv_expected).setVisibility(View.GONE);
            helper.getView(R.id.v_logo_schedule).setVisibility(View.GONE);
            helper.setText(R.id.tv_time, AudioTimeUtil.formatDate(item.getReceipttime(), AudioTimeUtil.TimeFormat.ONLY_DAY));
        }

    }

}
