/*
 * Observes LiveData for the VIP purchase screen, with one class serving four streams chosen by
 * mode. Modes 0 and 1 toast an ErrorBean's message. Mode 2 parses the JSON price list, preselects
 * the first plan, and stores its time, type and price on the activity. If the user is logged in,
 * it then asks the coupon view model for coupons. Any other mode takes a coupon list and compares
 * the first coupon against the price stored by mode 2 to set the submit text. A null or empty list
 * clears the coupon state and hides the coupon row.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.VipPriceModel;
import com.elbeza.write.expert.mvvm.model.VipPricesResponse;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.adapter.VipCenterAdapter;

import toast.ToastUtil;
import utils.PrefsUtil;
import databinding.OpenVipBinding;

import java.util.ArrayList;
import java.util.List;

public final class OpenVipObserver implements Observer {
    /**
     * 0 and 1 take ErrorBean, 2 takes VipPricesResponse, any other value takes a List of
     * CouponResponse.
     */
    public final int mode;
    public final OpenVipActivity activity;

    public OpenVipObserver(OpenVipActivity openVipActivity, int i) {
        mode = i;
        activity = openVipActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                OpenVipActivity openVipActivity = activity;
                ErrorBean errorBean = (ErrorBean) obj;
                int i = OpenVipActivity.ZERO_INDEX;
                openVipActivity.getClass();
                ToastUtil.show(openVipActivity, errorBean.getErrorMsg());
                return;
            case 1:
                OpenVipActivity openVipActivity2 = activity;
                ErrorBean errorBean2 = (ErrorBean) obj;
                openVipActivity2.getClass();
                ToastUtil.show(openVipActivity2, errorBean2.getErrorMsg());
                return;
            case 2:
                OpenVipActivity openVipActivity3 = activity;
                VipPricesResponse vipPricesResponse = (VipPricesResponse) obj;
                openVipActivity3.getClass();
                String jbviplist = vipPricesResponse.getJbviplist();
                // A null or empty string leaves the existing price list and selection untouched
                // but still goes on to the coupon load below.
                if (!TextUtils.isEmpty(jbviplist)) {
                    // The Type passed to Gson decides the element class of the parsed list; its
                    // elements are read back as VipPriceModel.
                    openVipActivity3.vipPriceList = (List) new Gson().fromJson(jbviplist, new VipPriceTypeToken().type);
                    if (openVipActivity3.vipPriceList != null && openVipActivity3.vipPriceList.size() > 0) {
                        VipPriceModel vipPriceModel = openVipActivity3.vipPriceList.get(0);
                        vipPriceModel.setSelected(true);
                        openVipActivity3.time = vipPriceModel.getTime();
                        openVipActivity3.vipType = vipPriceModel.getViptype();
                        // getRmb is a string, so a non-numeric value throws NumberFormatException
                        // here.
                        openVipActivity3.price = Double.parseDouble(vipPriceModel.getRmb());
                        vipPriceModel.getRmb();
                        openVipActivity3.vipCenterAdapter.setNewInstance(openVipActivity3.vipPriceList);
                    }
                }
                // Coupons are requested only for logged-in users, whether or not the price list
                // parsed.
                if (PrefsUtil.isLoggedIn(openVipActivity3)) {
                    openVipActivity3.couponViewModel.loadCoupons(openVipActivity3);
                    return;
                }
                return;
            default:
                OpenVipActivity openVipActivity4 = activity;
                List list = (List) obj;
                if (list != null) {
                    openVipActivity4.getClass();
                    if (list.size() > 0) {
                        // backHandled is true while a coupon is offered and false in the empty
                        // branch below.
                        openVipActivity4.backHandled = true;
                        openVipActivity4.extraList = new ArrayList();
                        openVipActivity4.selectedCoupon = (CouponResponse) list.get(0);
                        openVipActivity4.originalPrice = Double.parseDouble(openVipActivity4.selectedCoupon.getRmbtj());
                        openVipActivity4.discountPrice = Double.parseDouble(openVipActivity4.selectedCoupon.getRmb());
                        // Example: price 198, originalPrice 100 and discountPrice 30 select the
                        // coupon with amount 168. Price 88 with originalPrice 100 fails and leaves
                        // it unselected.
                        if (openVipActivity4.price >= openVipActivity4.originalPrice && openVipActivity4.price >= openVipActivity4.discountPrice) {
                            openVipActivity4.selectedCoupon.setSelected(true);
                            // The int cast truncates, so 198.0 - 30.5 = 167.5 is shown as 167.
                            int amount = (int) (openVipActivity4.price - openVipActivity4.discountPrice);
                            if (PrefsUtil.isVip(openVipActivity4.context)) {
                                // A currentVipType of "4" gets a fixed label with no amount.
                                if ("4".equals(openVipActivity4.currentVipType)) {
                                    openVipActivity4.setSubmitText("永久会员");
                                } else {
                                    openVipActivity4.setSubmitText("以" + amount + "元续费（优惠" + ((int) openVipActivity4.discountPrice) + "元）");
                                }
                            } else {
                                openVipActivity4.setSubmitText("以" + amount + "元开通（优惠" + ((int) openVipActivity4.discountPrice) + "元）");
                            }
                        } else {
                            openVipActivity4.selectedCoupon.setSelected(false);
                            LoginResponse.UserRichBean userRich = PrefsUtil.getUserRich(openVipActivity4.context);
                            // A missing user record counts as invalid, which picks the open label.
                            if (userRich != null ? "1".equals(userRich.getIsvalidsvip()) : false) {
                                openVipActivity4.setSubmitText("立即续费");
                            } else {
                                openVipActivity4.setSubmitText("立即开通");
                            }
                        }
                        // extraList holds just this one coupon and is rebuilt on every non-empty
                        // update.
                        openVipActivity4.extraList.add(openVipActivity4.selectedCoupon);
                        ((OpenVipBinding) openVipActivity4.binding).l.setVisibility(0);
                        openVipActivity4.couponAdapter.setNewInstance(openVipActivity4.extraList);
                        openVipActivity4.couponAdapter.startTime = System.currentTimeMillis();
                        return;
                    }
                }
                // Reached for a null or empty list; 8 below is View.GONE.
                openVipActivity4.backHandled = false;
                openVipActivity4.extraList.clear();
                openVipActivity4.selectedCoupon = null;
                VipCenterAdapter vipCenterAdapter = openVipActivity4.vipCenterAdapter;
                // Dropping the coupon from vipCenterAdapter and redrawing makes the plans render
                // without it.
                vipCenterAdapter.coupon = null;
                vipCenterAdapter.notifyDataSetChanged();
                ((OpenVipBinding) openVipActivity4.binding).l.setVisibility(8);
                return;
        }
    }
}
