/*
 * A second mode-switched Observer for OpenVipActivity. Mode 0 reacts to a claimed coupon, mode 1
 * to an order-status result, mode 2 to a user-info result, and any other mode only hides the
 * loading toast. On payment success, it refreshes user info when logged in, opens the success
 * dialog and logs an analytics event tagged with analyticsSource. The user-info path caches the
 * result as JSON under user_rich and records currentVipType. It then rebuilds the header: VIP
 * button and expiry text first, then either the logged-in user block from cached login info or the
 * login prompt.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import toast.ToastUtil;
import utils.PrefsUtil;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.base.ActionDispatcher;
import app.dialog.VipDialog;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.OrderStatusResponse;
import com.elbeza.write.expert.mvvm.model.UserRichResponse;
import com.elbeza.write.expert.mvvm.model.event.CouponStatusEvent;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import databinding.OpenVipBinding;

import java.util.HashMap;

public final class OpenVipStatusObserver implements Observer {
    public final int mode;
    public final OpenVipActivity activity;

    public OpenVipStatusObserver(OpenVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch (mode) {
            case 0:
                ToastUtil.show(activity, "恭喜您，领取成功");
                // 通知优惠券已领取
                EventBus.getDefault().post(new CouponStatusEvent("get"));
                break;
            case 1:
                // 查询支付状态
                OrderStatusResponse orderStatusBean = (OrderStatusResponse) data;
                String status = orderStatusBean.getStatus();
                // 0=处理中 1=支付成功
                boolean isPendia = "0".equals(status);
                boolean isSucced = "1".equals(status);
                // Any status other than "0" or "1", null included, is reported as a payment
                // failure.
                if (isPendia) {
                    ToastUtil.show(activity, "正在处理中,请稍后进入查看");
                } else if (isSucced) {
                    ToastUtil.show(activity, "支付成功");
                    // User info is refreshed only for a logged-in user.
                    if (PrefsUtil.isLogin(activity)) {
                        activity.vipInfoViewModel.refreshUserInfo(activity);
                    }
                    // 开通成功会员框
                    VipDialog openSucceedDialogFragment = new VipDialog();
                    Bundle bundle = new Bundle();
                    openSucceedDialogFragment.setArguments(bundle);
                    // The success dialog's button click is handled by ActionDispatcher in mode 6
                    // on this activity.
                    openSucceedDialogFragment.setOnOpenSucceedClickListener(new ActionDispatcher(6, activity));
                    openSucceedDialogFragment.show(activity.getSupportFragmentManager(), "OpenSucceedDialogFragment");
                    // 友盟收集开通会员统计
                    HashMap value = new HashMap<>(java.util.Collections.singletonMap("source", activity.analyticsSource));
                    MobclickAgent.onEventObject(BaseApplication.instance, "open_vip_succeed_source", value);
                } else {
                    ToastUtil.show(activity, "支付失败");
                }
                break;
            case 2:
                // 用户信息
                UserRichResponse userRichBean = (UserRichResponse) data;
                // 将用户信息json保存
                String userRichStr = new Gson().toJson(userRichBean);
                // The JSON string is cached only when serialisation produced non-empty text.
                if (!TextUtils.isEmpty(userRichStr)) {
                    PrefsUtil.putString(activity.context, "user_rich", userRichStr);
                }
                if (userRichBean != null) {
                    // 当前会员类型
                    activity.currentVipType = userRichBean.getViptype();
                    // 会员过期时间
                    String vipTime = userRichBean.getViptime();
                    // The expiry is cut to its first ten characters, so a date followed by a time
                    // keeps only the date part.
                    if (vipTime.length() > 10) {
                        vipTime = vipTime.substring(0, 10);
                    }
                    // The labels follow the stored VIP flag. Type "4" gets the permanent labels,
                    // other VIP types get the renew button with the expiry, and non-VIPs get the
                    // open button with no membership.
                    if (PrefsUtil.isVip(activity.context)) {
                        // 4= 永久会员
                        if ("4".equals(activity.currentVipType)) {
                            ((OpenVipBinding) activity.binding).tvOpen.setText("永久免费");
                            ((OpenVipBinding) activity.binding).tvVipInfo.setText("永久会员");
                        } else {
                            ((OpenVipBinding) activity.binding).tvOpen.setText("立即续费");
                            ((OpenVipBinding) activity.binding).tvVipInfo.setText("有效期至 " + vipTime);
                        }
                    } else {
                        ((OpenVipBinding) activity.binding).tvOpen.setText("立即开通");
                        ((OpenVipBinding) activity.binding).tvVipInfo.setText("暂无会员");
                    }
                }
                // Login state is checked apart from the user-info value, so the user block or
                // login prompt is set even when that value is null.
                if (PrefsUtil.isLogin(activity)) {
                    ((OpenVipBinding) activity.binding).layoutUser.setVisibility(View.VISIBLE);
                    ((OpenVipBinding) activity.binding).layoutLogin.setVisibility(View.GONE);
                    // Avatar, nickname and id come from the cached login info, not from the
                    // user-info response.
                    LoginResponse.UserInfoBean cacheUserInfo = PrefsUtil.getUserInfo(activity.context);
                    if (cacheUserInfo != null) {
                        String icon = cacheUserInfo.getAvatar();
                        // The default avatar serves as both placeholder and error image. The
                        // circle-cropped result is disk-cached as a transformed resource.
                        Glide.with(activity.context)
                                .load(icon).placeholder(R.drawable.ic_user_default_bg).error(R.drawable.ic_user_default_bg).circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(((OpenVipBinding) activity.binding).ivAvatar);
                        String nickname = cacheUserInfo.getNickname();
                        ((OpenVipBinding) activity.binding).tvNickname.setText(nickname);
                        // statusText keeps the user id as text; the ID label is built from it.
                        activity.statusText = String.valueOf(cacheUserInfo.getId());
                        ((OpenVipBinding) activity.binding).tvUserId.setText(new StringBuilder().append("ID：").append(activity.statusText).toString());
                    }
                } else {
                    ((OpenVipBinding) activity.binding).layoutUser.setVisibility(View.GONE);
                    ((OpenVipBinding) activity.binding).layoutLogin.setVisibility(View.VISIBLE);
                    // 设置默认头像
                    ((OpenVipBinding) activity.binding).ivAvatar.setImageResource(R.drawable.ic_user_default_bg);
                    ((OpenVipBinding) activity.binding).tvUserId.setText(activity.getResources().getString(R.string.please_log_in_first));
                    ((OpenVipBinding) activity.binding).tvVipInfo.setText(activity.getResources().getString(R.string.tip_on_login));
                }
                break;
            default:
                ToastUtil.hideLoading();
                break;
        }
    }
}
