package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.CheckVersionResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.ToolResponse;
import com.elbeza.write.expert.mvvm.model.XmUploadInfo;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;
import com.elbeza.write.expert.mvvm.model.event.MarketReportPayEvent;
import com.elbeza.write.expert.mvvm.model.event.MarketReportRegEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.adapter.HomeToolAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import aide.CreateFragment;
import aide.HomeTabsFragment;
import app.dialog.CouponDialog;
import app.dialog.ImageDialog;
import app.listeners.MainActivityObserver;
import app.listeners.MainDataObserver;
import app.listeners.MainLiveDataObserver;
import app.viewmodel.CouponViewModel;
import app.viewmodel.SwitchViewModel;
import app.viewmodel.WriteViewModel;
import utils.PrefsUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home page. CreateFragment fills the page above a row of more tools (HomeToolAdapter: text
 * compare, promotion, customer service, a new assistant); HomeTabsFragment (the user's panel: works, chats,
 * dubbing) lies over it and is shown on KeyboardEvent("show") (the home page's top-left button)
 * and hidden on KeyboardEvent("hide") (the panel's exit button). On start it checks for an update,
 * fetches the writing config (word counts and tones, kept in prefs for the writing tools) and, for
 * a logged-in user, looks for new-user coupons. No layout is written for this page yet, so the two
 * containers and the row are built in code.
 */
public class MainActivity extends BaseActivity {

    /** Id of the container of the home page (CreateFragment). */
    private static final int HOME_CONTAINER_ID = View.generateViewId();
    /** Id of the container of the user panel (HomeTabsFragment). */
    private static final int PANEL_CONTAINER_ID = View.generateViewId();

    /** The pages of the home tools row (HomeToolAdapter), with their names and icons. */
    private static final Class<?>[] TOOL_PAGES = {TextCompareActivity.class, PopularizeActivity.class, ServiceActivity.class, CreateAideActivity.class};
    private static final int[] TOOL_NAMES = {R.string.compare_title, R.string.popularize_title, R.string.contact_service, R.string.create_aide_title};
    private static final int[] TOOL_ICONS = {R.mipmap.ic_home_compare, R.mipmap.ic_popularize, R.mipmap.ic_service, R.mipmap.ic_add_aide};

    /** The update dialog's callback; when flag (a forced update) is set, closing it exits the app. */
    public static class MainActivityCallback implements ImageDialog.Callback {
        public final MainActivity activity;
        public final boolean flag;

        public MainActivityCallback(MainActivity activity, boolean flag) {
            this.activity = activity;
            this.flag = flag;
        }
    }

    /** The new-user coupon dialog's callback: claiming takes the coupon for the user. */
    public static class CouponDialogCallback implements CouponDialog.BottomClickListener {
        public final MainActivity activity;
        public final CouponResponse coupon;

        public CouponDialogCallback(MainActivity activity, CouponResponse coupon) {
            this.activity = activity;
            this.coupon = coupon;
        }

        public void onConfirmClick() {
            activity.couponViewModel.loadYhqCoupons(activity, coupon.getYhqid());
        }
    }

    /** Shows the first-coupon popup: the stored text, and a way to the VIP page. */
    public static class PopupHelper {
        public void show(MainActivity activity, String text, String url) {
            new AlertDialog.Builder(activity)
                    .setMessage(text)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去看看", (dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("analytics_source", "首页优惠券");
                        bundle.putString("url", url);
                        activity.openActivity(OpenVipActivity.class, bundle);
                    })
                    .show();
        }
    }

    /** Tells the pages that show the user (the panel) that the signed-in user changed. */
    public static class LoginManager {
        public void refresh(MainActivity activity) {
            EventBus.getDefault().post(new UpdateUserInfoEvent(PrefsUtil.isLoggedIn(activity)));
        }
    }

    public SwitchViewModel switchViewModel;
    public WriteViewModel writeViewModel;
    public CouponViewModel couponViewModel;

    public CheckVersionResponse versionResponse;
    /** What the update dialog offers: the checked version. */
    public CheckVersionResponse updateInfo;

    public String tempFilePath;
    public Boolean newUser;
    public int channelType;

    // Fields of the channel (vivo, xiaomi, oppo) activation reports.
    public String ouId, crgId, crgid, activeStatus, appId, info, convType, customerId, imei, clientIp, userAgent;
    public long timestamp, convTime;
    // Fields of the vivo report: its data source and the conversions (cvType, cvTime, userIdType, userId).
    public String srcId;
    public List<Map<String, Object>> dataList;

    /**
     * The ad accounts the conversions are reported for: Xiaomi's app id, customer id and the keys
     * that sign and encrypt its info, and vivo's data source id. The first commit does not carry
     * this build's values; these stand for them.
     */
    public static final long XIAOMI_APP_ID = 0L;
    public static final int XIAOMI_CUSTOMER_ID = 0;
    public static final String XIAOMI_ENCRYPT_KEY = "xiaomi-encrypt-key";
    public static final String XIAOMI_SIGN_KEY = "xiaomi-sign-key";
    public static final String VIVO_SRC_ID = "";

    public PopupHelper popupHelper = new PopupHelper();
    public LoginManager loginManager = new LoginManager();

    public CreateFragment createFragment;
    public HomeTabsFragment homeTabsFragment;
    public RecyclerView toolList;

    @Override
    public ViewBinding inflateBinding() {
        final FrameLayout root = new FrameLayout(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout home = new FrameLayout(this);
        home.setId(HOME_CONTAINER_ID);
        page.addView(home, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        toolList = new RecyclerView(this);
        toolList.setLayoutManager(new GridLayoutManager(this, TOOL_PAGES.length));
        page.addView(toolList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout panel = new FrameLayout(this);
        panel.setId(PANEL_CONTAINER_ID);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewBinding() {
            @Override
            public View getRoot() {
                return root;
            }
        };
    }

    @Override
    public void initViewModel() {
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory());
        switchViewModel = provider.get(SwitchViewModel.class);
        writeViewModel = provider.get(WriteViewModel.class);
        couponViewModel = provider.get(CouponViewModel.class);
        writeViewModel.checkVersion.observe(this, new MainActivityObserver(this, 0));
        writeViewModel.errorLiveData.observe(this, new MainActivityObserver(this, 1));
        writeViewModel.deviceInfo.observe(this, new MainActivityObserver(this, 3));
        writeViewModel.loginResult.observe(this, new MainDataObserver(this, 3));
        writeViewModel.writeConfig.observe(this, new MainDataObserver(this, 4));
        couponViewModel.availableCoupons.observe(this, new MainDataObserver(this, 0));
        couponViewModel.usedCoupons.observe(this, new MainLiveDataObserver(this, 0));
        couponViewModel.availableCoupons.observe(this, new MainLiveDataObserver(this, 5));
        writeViewModel.bindPid.observe(this, new MainLiveDataObserver(this, 3));
        couponViewModel.errorLiveData.observe(this, new MainActivityObserver(this, 1));
        switchViewModel.errorLiveData.observe(this, new MainActivityObserver(this, 1));
    }

    @Override
    public void initData() {
        Fragment home = getSupportFragmentManager().findFragmentById(HOME_CONTAINER_ID);
        Fragment panel = getSupportFragmentManager().findFragmentById(PANEL_CONTAINER_ID);
        createFragment = home instanceof CreateFragment ? (CreateFragment) home : new CreateFragment();
        homeTabsFragment = panel instanceof HomeTabsFragment ? (HomeTabsFragment) panel : new HomeTabsFragment();
        if (home == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(HOME_CONTAINER_ID, createFragment)
                    .add(PANEL_CONTAINER_ID, homeTabsFragment)
                    .hide(homeTabsFragment)
                    .commitNow();
        }
        HomeToolAdapter toolAdapter = new HomeToolAdapter();
        for (int i = 0; i < TOOL_PAGES.length; i++) {
            toolAdapter.addData(new ToolResponse(TOOL_ICONS[i], getString(TOOL_NAMES[i])));
        }
        toolAdapter.setOnItemClickListener((adapter, view, position) -> openTool(TOOL_PAGES[position]));
        toolList.setAdapter(toolAdapter);
        writeViewModel.requestCheckVersion(this);
        writeViewModel.requestWriteConfig(this);
        onRefresh();
        marketReport("APP_ACTIVE_NEW", "ACTIVATION", 1, null, true);
        bindInviter();
    }

    /**
     * An inviter's link on the clipboard (its ?aiwriteid=) is kept as parent_uid, and a signed-in
     * user is bound to the kept inviter (a user who signs up later, on a later start);
     * MainLiveDataObserver(3) clears both once bound.
     */
    private void bindInviter() {
        java.util.regex.Matcher inviter = java.util.regex.Pattern.compile("aiwriteid=(\\d+)").matcher(utils.ClipboardUtils.getClipboardText(this));
        if (inviter.find()) {
            PrefsUtil.put(this, "parent_uid", inviter.group(1));
        }
        String parentUid = PrefsUtil.getString(this, "parent_uid", "");
        if (PrefsUtil.isLoggedIn(this) && !TextUtils.isEmpty(parentUid)) {
            writeViewModel.bindInviteCode(this, parentUid);
        }
    }

    /** A new user signed up: the registration goes to the ad platforms. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketReportRegEvent(MarketReportRegEvent event) {
        marketReport("APP_REGISTER", "REGISTER", PrefsUtil.getInt(this, 0, "oppo_reg_value"), null, false);
    }

    /** An order was paid: the payment, with the order id, goes to the ad platforms. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketReportPayEvent(MarketReportPayEvent event) {
        marketReport("APP_PAY", "PAY", 7, event.getCrgId(), false);
    }

    /**
     * Reports a conversion to each ad platform the boot config turns on (xiaomi_report,
     * vivo_report, oppo_report "1"), an activation only while the platform's *_active flag is
     * unset. The report observers send it: Xiaomi's and vivo's through report, OPPO's through
     * reportOppoEvent (a payment, data type 7, also through requestChannelEvent).
     */
    private void marketReport(String xiaomiType, String vivoType, int oppoType, String orderId, boolean activation) {
        long now = System.currentTimeMillis();
        String oaid = PrefsUtil.getString(this, "oaid", "");
        crgid = TextUtils.isEmpty(orderId) ? "" : orderId;
        crgId = crgid;
        if (reportDue("xiaomi", activation)) {
            activeStatus = xiaomiType;
            convType = xiaomiType;
            convTime = now;
            imei = PrefsUtil.getString(this, "bimei", "");
            clientIp = "";
            userAgent = System.getProperty("http.agent", "");
            appId = String.valueOf(XIAOMI_APP_ID);
            customerId = String.valueOf(XIAOMI_CUSTOMER_ID);
            info = XmUploadInfo.builder().imei(imei).oaid(oaid).convTime(now).clientIp(clientIp).ua(userAgent)
                    .appId(XIAOMI_APP_ID).customerId(XIAOMI_CUSTOMER_ID).convType(xiaomiType)
                    .encryptKey(XIAOMI_ENCRYPT_KEY).signKey(XIAOMI_SIGN_KEY).build().getXmUploadInfo().getFinalInfo();
            new MainActivityObserver(this, 2).onChanged(true);
        }
        if (reportDue("vivo", activation)) {
            activeStatus = vivoType;
            srcId = VIVO_SRC_ID;
            Map<String, Object> conversion = new LinkedHashMap<>();
            conversion.put("cvType", vivoType);
            conversion.put("cvTime", now);
            conversion.put("userIdType", "OAID");
            conversion.put("userId", oaid);
            dataList = Collections.singletonList(conversion);
            new MainDataObserver(this, 2).onChanged(true);
        }
        if (reportDue("oppo", activation)) {
            channelType = oppoType;
            ouId = oaid;
            timestamp = now;
            new MainLiveDataObserver(this, 2).onChanged(true);
        }
    }

    private boolean reportDue(String platform, boolean activation) {
        return "1".equals(PrefsUtil.getString(this, platform + "_report", "0"))
                && !(activation && "1".equals(PrefsUtil.getString(this, platform + "_active", "")));
    }

    /** Opens a page of the tools row; the promotion page shows only a signed-in user's income. */
    private void openTool(Class<?> page) {
        if (page == PopularizeActivity.class && !PrefsUtil.isLoggedIn(this)) {
            toLogin();
            return;
        }
        openActivity(page);
    }

    /** Asks again for the user's coupons (only a logged-in user has any). */
    public void onRefresh() {
        if (PrefsUtil.isLoggedIn(this)) {
            couponViewModel.loadAvailableCoupons(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardEvent(KeyboardEvent event) {
        if (homeTabsFragment == null) {
            return;
        }
        if ("show".equals(event.getType())) {
            getSupportFragmentManager().beginTransaction().show(homeTabsFragment).commitAllowingStateLoss();
        } else if ("hide".equals(event.getType())) {
            getSupportFragmentManager().beginTransaction().hide(homeTabsFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (homeTabsFragment != null && !homeTabsFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(homeTabsFragment).commitAllowingStateLoss();
            return;
        }
        super.onBackPressed();
    }

    /** Offers the checked version; a forced update cannot be dismissed without leaving the app. */
    public void showUpdateDialog(boolean force) {
        updateInfo = versionResponse;
        if (updateInfo == null) {
            return;
        }
        ImageDialog dialog = new ImageDialog(this);
        dialog.url = updateInfo.getDespimgurl();
        dialog.setOnClickBottomListener(new MainActivityCallback(this, force));
        dialog.setCancelable(!force);
        dialog.show();
    }

    /** Offers the new-user coupon. */
    public void showCoupon(CouponResponse coupon) {
        CouponDialog dialog = new CouponDialog();
        dialog.coupon = coupon;
        dialog.setOnClickBottomListener(new CouponDialogCallback(this, coupon));
        dialog.show(getSupportFragmentManager(), "CouponDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(tempFilePath)) {
            new app.listeners.CleanupTask(1, this).run();
        }
    }
}
