/*
 * Lists billing records. Each row has a title picked from the record type, its time string as
 * given, and the amount with a yuan sign in front.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.BillCashResponse;

public class ConsumeRecordAdapter extends BaseQuickAdapter<BillCashResponse.BillCashBean, BaseViewHolder> {

    public ConsumeRecordAdapter() {
        super(R.layout.item_consume_record);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, BillCashResponse.BillCashBean bean) {
        String rctype = bean.getRctype();
        // An rctype of "1" gives the recharge title; any other value, including null, gives the
        // cash-spending title.
        String title = "1".equals(rctype)? "充值": "现金消费";
        String rmb = bean.getRmb();
        String ctime = bean.getCtime();
        baseViewHolder.setText(R.id.tv_name, title);
        baseViewHolder.setText(R.id.tv_time, ctime);
        baseViewHolder.setText(R.id.tv_price, "¥" + rmb);
    }
}
