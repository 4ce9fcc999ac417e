/*
 * Binds membership price options (VipPriceModel) into item_vip_center rows, applying the one
 * coupon stored on the adapter to every row whose price allows it. Each row shows a badge text,
 * the plan name, the price with a per-unit or deduction line, an original-price line and a
 * selection highlight. The coupon is read only in convert, so setting it has no effect until the
 * rows are bound again.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.VipPriceModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @Description: rv adapter
 */
public class VipCenterAdapter extends BaseQuickAdapter {
    /**
     * Coupon shared by all rows; it counts only when non-null and isSelected, and its rmb and
     * rmbtj strings must parse as doubles.
     */
    public CouponResponse coupon;

    public VipCenterAdapter() {
        super(R.layout.item_vip_center);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        final VipPriceModel item = (VipPriceModel) obj;

        String viptype = item.getViptype();
        // Parsed for every row, coupon or not; a non-numeric time throws NumberFormatException and
        // stops the bind.
        int dayNum = Integer.parseInt(item.getTime());
        String icon = item.getVipdesp();

        // The badge is hidden and its text cleared when there is no description, so a recycled row
        // does not show an old badge.
        if (!TextUtils.isEmpty(icon)){
            baseViewHolder.getView(R.id.tv_onlyoffer).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_onlyoffer,icon);
        }else {
            baseViewHolder.getView(R.id.tv_onlyoffer).setVisibility(View.GONE);
            baseViewHolder.setText(R.id.tv_onlyoffer, "");
        }

        baseViewHolder.setText(R.id.tv_time, item.getVipname());

        String price = item.getRmb();
        String per = item.getPer();
        TextView tv_per = baseViewHolder.getView(R.id.tv_per);

        // The coupon applies only when the price reaches both the threshold rmbtj and the coupon
        // amount itself, so the discounted price is never negative.
        if (coupon != null && coupon.isSelected()
                && Double.parseDouble(price) >= Double.parseDouble(coupon.getRmbtj())
                && Double.parseDouble(price) >= Double.parseDouble(coupon.getRmb())) {
            double couponRmb = Double.parseDouble(coupon.getRmb());
            double rmb = Double.parseDouble(price) - Double.parseDouble(coupon.getRmb());

            // Type "1" with 7 days keeps one decimal: price 19.9 minus 5 gives 14.899999999999999,
            // which DecimalFormat rounds to 14.9; if parsing throws, the text stays 0.0.
            if ("1".equals(viptype) && dayNum == 7) {
                String vipRmbValue = String.valueOf(rmb);
                String formatted = "0.0";
                DecimalFormat df = new DecimalFormat("0.0");
                try {
                    BigDecimal b1 = new BigDecimal(vipRmbValue.replace(",", ""));
                    formatted = df.format(b1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseViewHolder.setText(R.id.tv_price, formatted);
            } else {
                // Other plans truncate toward zero: 99 minus 10.5 gives 88.5, shown as 88.
                baseViewHolder.setText(R.id.tv_price, String.valueOf((int) rmb));
            }
            // The deduction amount is also truncated, so a 10.5 coupon reads as 10.
            tv_per.setText("红包抵扣" + (int) couponRmb + "元");
        } else {
            // Without an applicable coupon the raw price and per strings are shown unchanged.
            baseViewHolder.setText(R.id.tv_price, price);
            tv_per.setText(per);
        }

        String rmbshowname = item.getRmbshowname();
        String rmbshow = item.getRmbshow();

        TextView tv_delete = baseViewHolder.getView(R.id.tv_delete);

        if (!TextUtils.isEmpty(rmbshowname)) {
            // Clearing the strike-through flag removes the strike-through a recycled row may carry
            // from the other branch.
            tv_delete.setPaintFlags(tv_delete.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tv_delete.setText(rmbshowname);
        } else {
            // Without a display name the original price is shown after a currency sign and struck
            // through.
            tv_delete.setPaintFlags(tv_delete.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_delete.setText("¥" + rmbshow);
        }

        // Selection is pushed onto the container and both secondary text views, so each can
        // reflect it, and both branches reset recycled rows.
        if (item.isSelected()) {
            baseViewHolder.getView(R.id.layout_vip_item).setSelected(true);
            baseViewHolder.getView(R.id.tv_delete).setSelected(true);
            baseViewHolder.getView(R.id.tv_per).setSelected(true);
        }else {
            baseViewHolder.getView(R.id.layout_vip_item).setSelected(false);
            baseViewHolder.getView(R.id.tv_delete).setSelected(false);
            baseViewHolder.getView(R.id.tv_per).setSelected(false);

        }
    }

}
