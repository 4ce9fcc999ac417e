/*
 * Holds the VIP purchase screen and a source string for the coupon dialog callback, storing both
 * and declaring no methods of its own.
 */
package app.listeners;

import app.dialog.CouponDialogFragment;

import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;

public final class VipPurchaseCallbackImpl implements CouponDialogFragment.Callback {
    public final OpenVipActivity activity;
    public final String source;

    public VipPurchaseCallbackImpl(OpenVipActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }
}
