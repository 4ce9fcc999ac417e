/*
 * Shows the VIP purchase page: it reads cached app config for the price tiers, lets the user pick
 * a tier, a pay method and a coupon, and submits an order through the order view model. Results
 * flow back through LiveData observers that hold a reference to this activity, and through
 * PayManager callbacks (onPaySuccess, onPayFailed, onPayCancel), which need this activity to be
 * registered in PayManager.listeners between initListeners and onDestroy. EventBus messages reload
 * prices, VIP status and coupons. Back presses go through handleBack, which can hold a logged-in
 * non-VIP user on the page once to request VIP coupons before closing.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AppBootUpResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.VipEquityImgBean;
import com.elbeza.write.expert.mvvm.model.VipPriceModel;
import com.elbeza.write.expert.mvvm.model.event.CouponStatusEvent;
import com.elbeza.write.expert.mvvm.model.event.MarketReportPayEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.adapter.CouponAdapter;
import com.elbeza.write.expert.mvvm.view.adapter.VipCenterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import util.Analytics;

import databinding.OpenVipBinding;

import app.dialog.AgreeDialog;
import app.dialog.TipDialog;

import app.listeners.CouponItemClickListener;
import app.listeners.MultiListener;
import app.listeners.OpenVipObserver;
import app.listeners.OpenVipResultObserver;
import app.listeners.OpenVipStatusObserver;

import pay.PayManager;
import pay.PayResultListener;

import toast.ToastUtil;

import utils.PrefsUtil;

import app.viewmodel.CashViewModel;
import app.viewmodel.CouponViewModel;
import app.viewmodel.WriteViewModel;

import widget.OnSpanClickListener;
import widget.SpaceItemDecoration;

/**
 * 开通VIP页面
 */
public class OpenVipActivity extends BaseActivity<OpenVipBinding> implements View.OnClickListener, PayResultListener {

    /**
     * Pay method sent with the order; "2" goes with wechatLayout and "1" with alipayLayout, and
     * the default "2" is applied to the icons by selectPayType in initData.
     */
    public String payType = "2";
    public String vipType, time;
    /**
     * price is parsed from the first tier's rmb field in loadVipPrices.
     */
    public double price, originalPrice, discountPrice;
    /**
     * Used by the pay callbacks; when null or empty, onPaySuccess skips the status query and
     * onPayCancel skips the cancel request.
     */
    public String orderId;
    public CashViewModel orderViewModel;
    public List<VipPriceModel> vipPriceList = new ArrayList<>();
    public VipCenterAdapter vipCenterAdapter;
    public WriteViewModel vipInfoViewModel;
    public CouponViewModel couponViewModel;
    /** The same view model as couponViewModel, as the coupon dialog's handler names it. */
    public CouponViewModel viewModel;
    public CouponAdapter couponAdapter;
    /**
     * Used by submitOrder only when its own isSelected flag is also true.
     */
    public CouponResponse selectedCoupon;
    /**
     * Compared with "4" on submit; that value blocks a new order with a toast.
     */
    public String currentVipType;
    public String statusText;
    /**
     * When true, the next back press closes the page without the coupon request.
     */
    public boolean backHandled = false;
    /** 返回键的次数，未开通VIP时第1次请求优惠券，之后关闭页面 */
    public int backPressCount = 0;
    /** 标记返回时是否已请求过VIP优惠券 */
    public boolean paymentRequested = false;
    public String analyticsSource = "我的卡片";
    public ArrayList extraList = new ArrayList();
    public String singleVipImgUrl = "";

    @Override
    public final OpenVipBinding createBinding() {
        return OpenVipBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        setToolbarTitle(getResources().getString(R.string.open_vip));

        HashMap sourceMap = utils.MapUtils.of("source",
                analyticsSource = getIntent().getStringExtra("analytics_source"));
        MobclickAgent.onEventObject(BaseApplication.context, "enter_vip_center_source", sourceMap);

        // Price tiers scroll horizontally; coupons use a vertical list with 6dp, converted to
        // pixels, between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((OpenVipBinding) binding).vipCenterList.setLayoutManager(layoutManager);
        ((OpenVipBinding) binding).vipCenterList.setHasFixedSize(true);
        vipCenterAdapter = new VipCenterAdapter();
        ((OpenVipBinding) binding).vipCenterList.setAdapter(vipCenterAdapter);

        ((OpenVipBinding) binding).couponList.setLayoutManager(new LinearLayoutManager(this));
        ((OpenVipBinding) binding).couponList.setHasFixedSize(true);
        ((OpenVipBinding) binding).couponList.addItemDecoration(new SpaceItemDecoration(0, AutoSizeUtils.dp2px(this, 6f)));
        couponAdapter = new CouponAdapter();
        ((OpenVipBinding) binding).couponList.setAdapter(couponAdapter);

        String vipEquityJson = PrefsUtil.getString(context, "vip_equity_img", "");
        // An empty cache leaves singleVipImgUrl as "", so Glide gets an empty URL and only the
        // placeholder resource can appear.
        if (!TextUtils.isEmpty(vipEquityJson)) {
            VipEquityImgBean vipEquityImgBean = new Gson().fromJson(
                    vipEquityJson, new VipEquityImgTypeToken().getType());
            if (vipEquityImgBean != null) {
                singleVipImgUrl = vipEquityImgBean.getSingleVipImg();
            }
        }
        Glide.with(context)
                .load(singleVipImgUrl)
                .placeholder(R.mipmap.no_data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(((OpenVipBinding) binding).vipBannerImage);

        // Syncs the pay icons with the default payType before any click.
        selectPayType(payType);

        loadVipPrices();
        loadVipStatus();

        // vipInfoViewModel is assigned in initViewModels, so this relies on initViewModels running
        // before initData.
        if (PrefsUtil.isLogin(this)) {
            vipInfoViewModel.requestUserRich(this);
        }
    }

    @Override
    public final void initListeners() {
        //支付监听
        PayManager.getInstance();
        ArrayList<PayResultListener> payListeners = PayManager.listeners;
        // The contains check stops a repeated initListeners from adding this activity twice, which
        // would deliver each pay result twice; onDestroy removes it.
        if (!payListeners.contains(this)) {
            payListeners.add(this);
        }
        ((OpenVipBinding) binding).wechatLayout.setOnClickListener(this);
        ((OpenVipBinding) binding).alipayLayout.setOnClickListener(this);
        ((OpenVipBinding) binding).serviceAgreementText.setOnClickListener(this);
        ((OpenVipBinding) binding).submitButton.setOnClickListener(this);

        SpannableStringBuilder vipSpannableStringBuilder = new SpannableStringBuilder();
        vipSpannableStringBuilder.append(getResources().getString(R.string.vip_agree));
        OnSpanClickListener vipSpanClickListener = new OnSpanClickListener() {
            @Override
            public void onClick(View widget) {
                TipDialog dialog = new TipDialog();
                Bundle bundle = new Bundle();
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "ConsumerDialogFragment");
            }
        };
        // Offsets 57 to 67 are character positions in the vip_agree string, so the clickable range
        // moves if that string's wording changes.
        vipSpannableStringBuilder.setSpan(vipSpanClickListener, 57, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((OpenVipBinding) binding).vipAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        ((OpenVipBinding) binding).vipAgreementText.setText(vipSpannableStringBuilder);

        SpannableStringBuilder spannableStringBuilderUserService = new SpannableStringBuilder();
        spannableStringBuilderUserService.append(getResources().getString(R.string.user_agree));
        OnSpanClickListener spanClick1 = new OnSpanClickListener() {
            @Override
            public void onClick(View widget) {
                String title = getResources().getString(R.string.user_service_agreement);
                WebViewActivity.start(context, "用户协议", title);
            }
        };
        OnSpanClickListener spanClick2 = new OnSpanClickListener() {
            @Override
            public void onClick(View widget) {
                String title = getResources().getString(R.string.service_agreement);
                WebViewActivity.start(context, "会员服务协议", title);
            }
        };
        // Two separate ranges, 19 to 25 and 26 to 34, in user_agree open the two agreement pages;
        // both depend on that resource's exact text.
        spannableStringBuilderUserService.setSpan(spanClick1, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilderUserService.setSpan(spanClick2, 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((OpenVipBinding) binding).userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        ((OpenVipBinding) binding).userAgreementText.setText(spannableStringBuilderUserService);

        SpannableStringBuilder spannableStringBuilderFeedback = new SpannableStringBuilder();
        spannableStringBuilderFeedback.append(getResources().getString(R.string.feedback_agree));
        OnSpanClickListener spanClick = new OnSpanClickListener() {
            @Override
            public void onClick(View widget) {
                openActivity(FeedbackActivity.class);
            }
        };
        // Characters 9 to 19 of feedback_agree open the feedback screen.
        spannableStringBuilderFeedback.setSpan(spanClick, 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((OpenVipBinding) binding).feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
        ((OpenVipBinding) binding).feedbackText.setText(spannableStringBuilderFeedback);

        // Tier taps and taps on a coupon's title view are handed to listener objects built with a
        // reference to this activity.
        vipCenterAdapter.setOnItemClickListener(new MultiListener(5, this));

        couponAdapter.addChildClickViewIds(R.id.tv_coupon_title);
        couponAdapter.setOnItemChildClickListener(new CouponItemClickListener(this));
    }

    @Override
    public final void initViewModels() {
        ViewModelProvider.NewInstanceFactory factoryCurse = new ViewModelProvider.NewInstanceFactory();
        // All three view models come from this activity's own store, so they survive configuration
        // changes and are cleared with the activity.
        orderViewModel = new ViewModelProvider(getViewModelStore(), factoryCurse).get(CashViewModel.class);

        ViewModelProvider.NewInstanceFactory factoryWord = new ViewModelProvider.NewInstanceFactory();
        vipInfoViewModel = new ViewModelProvider(getViewModelStore(), factoryWord).get(WriteViewModel.class);

        ViewModelProvider.NewInstanceFactory factoryCoupon = new ViewModelProvider.NewInstanceFactory();
        couponViewModel = new ViewModelProvider(getViewModelStore(), factoryCoupon).get(CouponViewModel.class);
        // Alias so code that reads viewModel reaches the same coupon view model instance.
        viewModel = couponViewModel;
        // Each LiveData gets its own observer holding this activity and an index; the indexes are
        // reused across the three observer classes.
        orderViewModel.cashOrderResult.observe(this, new OpenVipResultObserver(this, 0));
        orderViewModel.orderStatusResult.observe(this, new OpenVipStatusObserver(this, 1));
        orderViewModel.incomeResult.observe(this, new OpenVipObserver(this, 1));
        orderViewModel.withdrawResult.observe(this, new OpenVipResultObserver(this, 2));
        vipInfoViewModel.userRich.observe(this, new OpenVipStatusObserver(this, 2));
        vipInfoViewModel.vipPrices.observe(this, new OpenVipObserver(this, 2));
        vipInfoViewModel.orderResult.observe(this, new OpenVipResultObserver(this, 3));
        vipInfoViewModel.fileResult.observe(this, new OpenVipStatusObserver(this, 3));
        couponViewModel.availableCoupons.observe(this, new OpenVipObserver(this, 3));
        couponViewModel.vipCoupons.observe(this, new OpenVipResultObserver(this, 4));
        couponViewModel.usedCoupons.observe(this, new OpenVipStatusObserver(this, 0));
        couponViewModel.yhqCoupons.observe(this, new OpenVipObserver(this, 0));
        couponViewModel.couponStatus.observe(this, new OpenVipResultObserver(this, 1));
    }

    /**
     * Flow for a logged-in non-VIP user with backHandled false: first press sets backPressCount to
     * 1 and requests VIP coupons while the page stays open; second press makes it 2, which is
     * greater than 1, so the page closes. Logged-out or VIP users close on the first press.
     */
    public final void handleBack() {
        backPressCount++;
        // Counting happens before this check, so the counter grows even for users who close
        // immediately.
        if (!PrefsUtil.isLogin(this) || PrefsUtil.isVip(context)) {
            closeActivity();
            Analytics.onEvent("返回");
            return;
        }
        if (backHandled || backPressCount > 1) {
            closeActivity();
            Analytics.onEvent("返回");
        } else {
            paymentRequested = true;
            // Users found to be VIP at the check above already returned, so this branch takes the
            // "0" fallback unless the stored flag changes in between.
            String userVipType = PrefsUtil.isVip(context) ? PrefsUtil.getVipType(context) : "0";
            String createTime = PrefsUtil.getCreateTime(context);
            // With no stored create time no request is made, yet paymentRequested is still set and
            // the next press closes the page.
            if (!TextUtils.isEmpty(createTime)) {
                couponViewModel.loadVipCoupons(this, createTime, userVipType);
            }
        }
    }

    /**
     * Reads the app config JSON cached in preferences. A missing config or an empty jbviplist
     * shows a toast and closes the page, so onMessage calls can also close it. Otherwise it
     * preselects the first tier and copies its time, vip type and price into the fields used by
     * submitOrder.
     */
    public final void loadVipPrices() {
        String config = PrefsUtil.getString(context, "app_config", "");
        AppBootUpResponse response = null;
        if (!TextUtils.isEmpty(config)) {
            response = (AppBootUpResponse) new Gson().fromJson(config, AppBootUpResponse.class);
        }

        if (response == null) {
            ToastUtil.show(this, "未获取到VIP活动数据");
            closeActivity();
            return;
        }

        String jbviplist = response.getJbviplist();
        if (TextUtils.isEmpty(jbviplist)) {
            ToastUtil.show(this, "未获取到VIP活动数据");
            closeActivity();
            return;
        }

        // Gson returns null for a JSON null, which the check below covers; a null or empty list
        // leaves time, vipType and price unchanged and the adapter not updated.
        vipPriceList = new Gson().fromJson(jbviplist, new VipPriceListTypeToken().getType());
        if (vipPriceList != null && vipPriceList.size() > 0) {
            vipPriceList.get(0).setSelected(true);
            VipPriceModel originalPriceModel = vipPriceList.get(0);
            time = originalPriceModel.getTime();
            vipType = originalPriceModel.getViptype();
            // A non-numeric rmb string makes parseDouble throw NumberFormatException.
            price = Double.parseDouble(originalPriceModel.getRmb());
            originalPriceModel.getRmb();
            vipCenterAdapter.setNewInstance(vipPriceList);
        }
    }

    /**
     * Sends the coupon as a JSON object string, for example yhqid "12" becomes {"yhqid":"12"};
     * with no selected coupon, or an empty id, an empty string is sent. A JSONException also
     * leaves it empty, so the order goes out without a coupon.
     */
    public final void submitOrder(String viptype, String time) {
        hideLoading();
        String yhqidStr = "";
        if (selectedCoupon != null && selectedCoupon.isSelected()) {
            String yhqid = selectedCoupon.getYhqid();
            if (!TextUtils.isEmpty(yhqid)) {
                try {
                    JSONObject parObj = new JSONObject();
                    parObj.put("yhqid", yhqid);
                    yhqidStr = parObj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The second argument is always passed as an empty string here.
        orderViewModel.createOrder(this, viptype, "", payType, time, yhqidStr);
    }

    /**
     * Requests VIP info using the create time and vip type stored in preferences; the result comes
     * back through the vipInfoViewModel observers.
     */
    public final void loadVipStatus() {
        String userCreateTime = PrefsUtil.getCreateTime(context);
        String userVipType = PrefsUtil.getVipType(context);
        vipInfoViewModel.requestVipInfo(this, userCreateTime, userVipType);
    }

    /**
     * Exactly one icon is selected for "1" or "2"; any other value clears both.
     */
    public final void selectPayType(String type) {
        ((OpenVipBinding) binding).wechatIcon.setSelected("2".equals(type));
        ((OpenVipBinding) binding).alipayIcon.setSelected("1".equals(type));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wechatLayout) {
            payType = "2";
            selectPayType("2");
            Analytics.onEvent("微信支付");
        } else if (id == R.id.alipayLayout) {
            payType = "1";
            selectPayType("1");
            Analytics.onEvent("支付宝支付");
        } else if (id == R.id.serviceAgreementText) {
            String url = getResources().getString(R.string.service_agreement);
            WebViewActivity.start(context, "会员服务协议", url);
        } else if (id == R.id.submitButton) {
            // Submit checks run in order: login, then the agreement checkbox, then the type "4"
            // block; the analytics event fires only after the first two pass, including when the
            // type "4" toast is shown.
            if (!PrefsUtil.isLogin(this)) {
                navigateToLogin();
                return;
            }
            if (!((OpenVipBinding) binding).agreeCheckBox.isChecked()) {
                AgreeDialog dialog = new AgreeDialog();
                Bundle bundle = new Bundle();
                dialog.setArguments(bundle);
                // The agree dialog's callback is a CouponItemClickListener bound to this activity.
                dialog.setOnAgreeClickListener(new CouponItemClickListener(this));
                dialog.show(getSupportFragmentManager(), "AgreeAutoFragment");
                return;
            }
            if ("4".equals(currentVipType)) {
                ToastUtil.show(this, "您已是永久VIP");
            } else {
                submitOrder(vipType, time);
            }
            Analytics.onEvent("立即开通");
        }
    }

    @Override
    public final void onPaySuccess() {
        // The status query needs an order id, but the MarketReportPayEvent is posted either way,
        // possibly carrying a null id.
        if (!TextUtils.isEmpty(orderId)) {
            orderViewModel.queryOrderStatus(this, orderId);
        }
        EventBus.getDefault().post(new MarketReportPayEvent(orderId, true));
    }


    @Override
    public final void onPayFailed() {
        ToastUtil.show(this, "支付失败");
    }

    @Override
    public final void onPayCancel() {
        ToastUtil.show(this, "支付取消");
        // Cancel requests the server-side cancel of the pending order, unlike onPayFailed, which
        // only shows a toast.
        if (!TextUtils.isEmpty(orderId)) {
            orderViewModel.cancelOrder(this, orderId);
        }
    }

    public final void setSubmitText(String text) {
        ((OpenVipBinding) binding).submitButton.setText(text);
    }

    /**
     * Runs on the main thread because it touches the adapter and may close the activity through
     * loadVipPrices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        loadVipPrices();
        loadVipStatus();
        if (PrefsUtil.isLogin(this)) {
            vipInfoViewModel.requestUserRich(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CouponStatusEvent event) {
        // Timers are cancelled before the list reloads so that countdowns from the old items do
        // not keep running alongside the new ones.
        if (couponAdapter != null) {
            couponAdapter.cancelTimers();
        }
        if (PrefsUtil.isLogin(this)) {
            couponViewModel.loadAvailableCoupons(this);
        }
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final void onBackClick() {
        handleBack();
    }

    /**
     * Consumes the hardware back key so that it follows the same handleBack path as the toolbar
     * back button.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        PayManager.getInstance();
        ArrayList<PayResultListener> payListeners = PayManager.listeners;
        // Removing this activity from the static listener list keeps PayManager from calling into
        // a destroyed activity.
        if (payListeners.contains(this)) {
            payListeners.remove(this);
        }
        if (couponAdapter != null) {
            couponAdapter.cancelTimers();
        }
        super.onDestroy();
    }
}
