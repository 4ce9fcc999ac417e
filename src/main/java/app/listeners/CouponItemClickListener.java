/*
 * Handles taps inside the activity's coupon list. It stores the tapped coupon and its two parsed
 * amounts on the activity and toggles that coupon's selected flag. The activity's price, VIP
 * status and VIP type then set the submit button text, and the adapter is refreshed so the list
 * shows the new state.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;

import toast.ToastUtil;
import app.dialog.AgreeDialog;
import utils.PrefsUtil;

/**
 * 优惠劵点击监听
 */
public final class CouponItemClickListener implements AgreeDialog.AgreeListener, OnItemChildClickListener {

    /**
     * The owning activity, whose coupon, price and submit-text fields each click reads and
     * overwrites directly.
     */
    public final OpenVipActivity activity;

    public CouponItemClickListener(OpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OpenVipActivity a = activity;
        // The coupon and both amounts are stored before the view id is checked, so a tap on any
        // child view overwrites them. A non-numeric rmbtj or rmb makes parseDouble throw
        // NumberFormatException.
        a.selectedCoupon = (CouponResponse) adapter.getData().get(position);
        a.originalPrice = Double.parseDouble(a.selectedCoupon.getRmbtj());
        a.discountPrice = Double.parseDouble(a.selectedCoupon.getRmb());
        switch (view.getId()) {
            case R.id.tv_coupon_title:
                if (a.selectedCoupon.isSelected()) {
                    // Tapping a selected coupon clears it and restores the no-coupon text, chosen
                    // first by VIP status and then by currentVipType.
                    a.selectedCoupon.setSelected(false);

                    if (PrefsUtil.isVip(a.context)) {
                        if ("4".equals(a.currentVipType)) {
                            a.setSubmitText("永久会员");
                        } else {
                            a.setSubmitText("立即续费");
                        }
                    } else {
                        a.setSubmitText("立即开通");
                    }
                } else {
                    //价格需满足优惠券满减的金额才可以使用
                    if (a.price >= a.originalPrice && a.price >= a.discountPrice) {
                        // Only this coupon's flag is set; others in the list keep theirs.
                        a.selectedCoupon.setSelected(true);
                        // The cast truncates, so price 99.9 with discount 10 gives 89.9, shown as
                        // 89, and a non-VIP sees 以89元开通（优惠10元）.
                        int reducePrice = (int)(a.price - a.discountPrice);

                        if (PrefsUtil.isVip(a.context)) {
                            if ("4".equals(a.currentVipType)) {
                                a.setSubmitText("永久会员");
                            } else {
                                a.setSubmitText(new StringBuilder("以")
                                        .append(reducePrice)
                                        .append("元续费（优惠")
                                        .append((int) a.discountPrice)
                                        .append("元）")
                                        .toString());
                            }
                        } else {
                            a.setSubmitText(new StringBuilder("以")
                                    .append(reducePrice)
                                    .append("元开通（优惠")
                                    .append((int) a.discountPrice)
                                    .append("元）")
                                    .toString());
                        }
                    } else {
                        ToastUtil.showToast(a, "优惠券需要满" + (int) a.originalPrice + "元才能使用");
                    }
                }
                // Runs after either branch, even after the toast, so the list redraws the selected
                // flags.
                a.couponAdapter.notifyDataSetChanged();
                break;
        }
    }
}
