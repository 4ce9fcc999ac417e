/*
 * One Observer class serves several OpenVipActivity LiveData streams, and mode decides how the
 * posted value is read. Mode 0 treats it as a payment order, modes 1 and 2 only hide the loading
 * toast, mode 3 treats it as an error, and any other mode treats it as a coupon list. For an
 * order, the observer stores the order id on the activity and hands the payment data to the shared
 * PayHelper, setting its static activity and callback fields before each pay call. For coupons, it
 * shows a claim dialog for the first qualifying coupon; otherwise it dismisses the progress shown
 * for a payment request.
 */
package app.listeners;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import toast.ToastUtil;
import pay.PayHelper;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.CashOrderResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import app.dialog.CouponDialogFragment;

import java.util.List;

public final class OpenVipResultObserver implements Observer {
    public final int mode;
    public final OpenVipActivity activity;

    public OpenVipResultObserver(OpenVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch (mode) {
            case 0:
                // 获取支付宝或微信支付参数
                CashOrderResponse cashOrderBean = (CashOrderResponse) data;
                // 支付方式 1=支付宝 2=微信
                boolean isAliPay = "1".equals(activity.payType);
                boolean isWxPay = "2".equals(activity.payType);
                // When payType is neither value, or the order is null, no payment starts and
                // orderId is left as it was.
                if (isAliPay) {
                    if (cashOrderBean != null) {
                        String orderstr4alipay = cashOrderBean.getOrderstr4alipay();
                        activity.orderId = cashOrderBean.getCrgid();
                        // 调起支付宝支付
                        BaseActivity context = activity.context;
                        // PayHelper is created lazily once and then reused. The activity's context
                        // is assigned as both host and callback, so payment results are delivered
                        // back to that activity.
                        if (PayHelper.instance == null) {
                            PayHelper.instance = new PayHelper();
                        }
                        PayHelper.activity = context;
                        PayHelper.callback = context;
                        // The Alipay branch passes 2 as PayHelper's pay type together with the
                        // Alipay order string; the WeChat branch below passes 1.
                        PayHelper.pay(2, orderstr4alipay);
                    }
                } else if (isWxPay) {
                    if (cashOrderBean != null) {
                        activity.orderId = cashOrderBean.getCrgid();
                        // 微信APP支付参数
                        CashOrderResponse.Orderparams4webchatBean orderparams4webchatBean = cashOrderBean.getOrderparams4webchat();
                        orderparams4webchatBean.toString();
                        // 调起微信支付
                        BaseActivity context = activity.context;
                        if (PayHelper.instance == null) {
                            PayHelper.instance = new PayHelper();
                        }
                        PayHelper.activity = context;
                        PayHelper.callback = context;
                        // The WeChat parameters reach PayHelper as the bean's toString text, so
                        // the format of that method is what the payment call receives.
                        PayHelper.pay(1, orderparams4webchatBean.toString());
                    }
                }
                break;
            case 1:
                ToastUtil.hideLoading();
                break;
            case 2:
                ToastUtil.hideLoading();
                break;
            case 3:
                ErrorBean errorBean = (ErrorBean) data;
                // A true result from handleErrorCode means the activity handled the code itself;
                // otherwise the server's error message is shown as a toast.
                if (!activity.handleErrorCode(errorBean.getErrorCode())) {
                    ToastUtil.show(activity, errorBean.getErrorMsg());
                }
                break;
            default:
                // This unchecked cast relies on the default mode being registered only on a stream
                // that posts coupon lists.
                List<CouponResponse> couponBeans = (List<CouponResponse>) data;
                if (couponBeans != null && couponBeans.size() > 0) {
                    boolean isEvent = false;
                    for (CouponResponse couponBean : couponBeans) {
                        // A coupon qualifies when its status is "1" and its subtype is "1101".
                        // Only the first match gets a dialog, because the loop breaks right after
                        // showing it.
                        if ("1".equals(couponBean.getStatus()) && "1101".equals(couponBean.getCjsubtype())) {
                            isEvent = true;
                            // 优惠券id
                            String yhqid = couponBean.getYhqid();
                            CouponDialogFragment couponDialogFragment = new CouponDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("coupon", couponBean);
                            couponDialogFragment.setArguments(bundle);
                            // 获取优惠券
                            couponDialogFragment.setOnClickBottomListener(new VipPurchaseCallbackImpl(activity, yhqid));
                            couponDialogFragment.show(activity.getSupportFragmentManager(), "FullCouponFragment");
                            break;
                        }
                    }
                    // 没有可领取的优惠券时关闭加载
                    if (!isEvent) {
                        // Progress is dismissed only when a payment was requested. The same rule
                        // applies below for a null or empty list, so both outcomes without a
                        // dialog end the loading state.
                        if (activity.paymentRequested) {
                            activity.dismissProgress();
                        }
                    }
                } else {
                    if (activity.paymentRequested) {
                        activity.dismissProgress();
                    }
                }
                break;
        }
    }
}
