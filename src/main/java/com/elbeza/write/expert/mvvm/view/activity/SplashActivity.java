/*
 * Runs the app's start-up work behind a splash image. initData first rolls per-day flags in shared
 * preferences, then does one of two things: on the very first launch it shows a consent dialog,
 * and otherwise it fires a fixed series of report and preload requests. The direct requests are
 * RxJava chains built the same way: mapped, run on the io scheduler, delivered on the main thread
 * and bound to this activity through an AutoDispose converter. ViewModel requests instead post
 * their results to LiveData fields that initViewModels wires to observers. Most steps dereference
 * the three ViewModel fields, so initViewModels must have run before initData or any wrapper is
 * called.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.ApiConfig;
import app.api.LifecycleDisposables;

import databinding.SplashBinding;

import com.umeng.commonsdk.UMConfigure;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;

import app.dialog.AgreementFragment;

import app.base.ActionDispatcher;
import app.listeners.MultiTypeCallback;
import app.base.CallbackDispatcher;

import io.reactivex.Observable;

import java.util.HashMap;

import app.listeners.BackgroundTaskRunnable;
import app.listeners.SplashActivityListener;
import app.listeners.SplashInfoObserver;
import app.listeners.SplashObserver;
import app.listeners.SplashSmartsObserver;


import com.uber.autodispose.AutoDisposeConverter;

import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import util.DeviceUtil;
import utils.PrefsUtil;

import viewmodel.ActiveObserver;
import viewmodel.ChannelObserver;
import app.viewmodel.ChatWorkViewModel;
import viewmodel.CollectUserObserver;
import viewmodel.SmartListObserver;
import app.viewmodel.WorksViewModel;
import app.viewmodel.WriteViewModel;
import androidx.viewbinding.ViewBinding;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Set in initViewModels; results of requests made through these models come back on the
     * LiveData fields observed there.
     */
    public WriteViewModel splashModel;
    public ChatWorkViewModel answerModel;
    public WorksViewModel speakerModel;

    /**
     * 应用启动次数
     */
    public int launchCount = DEFAULT_VALUE;

    /**
     * 加载布局
     */
    @Override
    public final ViewBinding createViewBinding() {
        // Inflates the splash layout without a parent and looks up the one child the binding needs
        // by id; if that child is missing, start-up fails at once with a NullPointerException
        // naming the resource, instead of later on a null field.
        View view = getLayoutInflater().inflate(2131427393, null, false);
        ImageView imageView = (ImageView) util.Analytics.findChildViewById(2131231129, view);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(2131231129);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new SplashBinding((ConstraintLayout) view, imageView);
    }

    /**
     * 设置监听
     */
    @Override
    public final void setupListeners() {
    }

    /**
     * 设置数据
     */
    @Override
    public final void initData() {

        // PrefsUtil takes the default (0 here) before the key, just as putInt below takes the
        // value before the key.
        launchCount = PrefsUtil.getInt(BaseApplication.appContext, SplashActivity.DEFAULT_VALUE, "app_launch_times");
        String lastLaunchTime = PrefsUtil.getString(SplashActivity.this, "last_launch_time", "");
        String nowTime = AudioTimeUtil.getTime(AudioTimeUtil.TimeFormat.ONLY_DAY);

        // The day strings are compared as text, so this branch runs on the first start of each
        // calendar day and also on the very first run, when the stored value is still the empty
        // default.
        if (!lastLaunchTime.equals(nowTime)) {

            String appActive = PrefsUtil.getString(SplashActivity.this, "app_active", "");
            String userActive = PrefsUtil.getString(SplashActivity.this, "user_active", "");

            // Only a stored "0" is turned into "2". An unset flag stays unset, so
            // reportActiveStatus later falls back to sending "1" for it.
            if ("0".equals(appActive)) {
                PrefsUtil.putString(SplashActivity.this, "app_active", "2");
            }

            if ("0".equals(userActive)) {
                PrefsUtil.putString(SplashActivity.this, "user_active", "2");
            }

            // The coupon count is reset to zero once per new day, before any request of this
            // launch runs.
            PrefsUtil.putInt(context, 0, "coupon_count");
        }

        // Written after the comparison, so the next launch on the same day skips the reset branch.
        PrefsUtil.putString(SplashActivity.this, "last_launch_time", nowTime);

        // "first_launch" defaults to true and is never written in this class, so this path is
        // taken on every start until other code stores false.
        boolean isFirstLaunch = PrefsUtil.getBoolean(context, "first_launch", true);
        if (isFirstLaunch) {
            // On this path none of the reports run here; the dialog's listener drives them, and
            // launchCount is not incremented.
            AgreementFragment agreementFragment = new AgreementFragment();
            agreementFragment.setArguments(new Bundle());
            agreementFragment.setOnClickAgreementListener(new SplashActivityListener(this));
            agreementFragment.show(getSupportFragmentManager(), "AgreementDialogFragment");
        } else {
            reportActiveStatus();
            reportUserInfo();
            reportChannelInfo();
            checkSmartDefault();
            loadSmartDefaults();
            loadSpeakers();
            // The pre-increment stores the new count: a stored 4 becomes 5 both in preferences and
            // in the field.
            PrefsUtil.putInt(SplashActivity.this, ++launchCount, "app_launch_times");
            reportDeviceInfo();
            // The Handler is created on the thread running initData and runs
            // BackgroundTaskRunnable with selector 1 after 1500 ms. The requests above are
            // asynchronous, so their results may land before or after it.
            new Handler().postDelayed(new BackgroundTaskRunnable(1, SplashActivity.this), 1500);
        }
    }

    /**
     * 请求oaid
     */
    public static void requestOaid(SplashActivity splashActivity) {
        // The SDK is asked for the identifier only when none is stored; with a stored value the
        // method returns and no callback follows. The callback is an ActionDispatcher with
        // selector 11 that holds the activity.
        String oaid = PrefsUtil.getString(BaseApplication.appContext, "oaid", "");
        if (TextUtils.isEmpty(oaid)) {
            UMConfigure.getOaid(splashActivity.context, new ActionDispatcher(11, splashActivity));
        }
    }

    /**
     * 渠道包上报
     */
    public final void reportChannelInfo() {
        // Only the channel value "130814" is reported. An unset channel falls back to "130810" and
        // returns early, as does any other value.
        String channel = PrefsUtil.getString(context, "channel", "130810");
        if (!"130814".equals(channel)) {
            return;
        }
        int apiMode = ApiConfig.mode;
        // The request body is an empty map. CallbackDispatcher 27 converts the response before it
        // reaches ChannelObserver, which is built around splashModel.
        HashMap<String, Object> map = new HashMap<>();
        Observable request = ApiClients.getReportService().reportChannel(map);
        CallbackDispatcher function = new CallbackDispatcher(27);
        Observable<Object> observable = request.map(function).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // scope(this) binds disposal of the subscription to this activity's lifecycle through
        // AutoDispose.
        AutoDisposeConverter<Object> scope = LifecycleDisposables.scope(this);
        ChannelObserver observer = new ChannelObserver(splashModel, splashModel);
        observable.as(scope).subscribe(observer);
    }

    /**
     * 上报活跃状态
     */
    public final void reportActiveStatus() {
        int apiMode = ApiConfig.mode;
        // Sends the stored "app_active" flag, or "1" when none is stored; after a day change,
        // initData has already turned a stored "0" into "2".
        HashMap map = utils.MapUtils.of("active",
                PrefsUtil.getString(BaseApplication.appContext, "app_active", "1"));
        Observable request = ApiClients.getReportService().reportActive(map);
        MultiTypeCallback mapper = new MultiTypeCallback(19);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleDisposables.scope(this);
        ActiveObserver observer = new ActiveObserver(splashModel, splashModel);
        observable.as(scope).subscribe(observer);
        // The boot-up request goes through the ViewModel, separately from the Rx chain above. Its
        // result arrives on splashModel.bootUpResult, which SplashObserver with selector 0
        // observes.
        splashModel.requestAppBootUp(this);
    }

    /**
     * 收集用户
     */
    public final void reportUserInfo() {
        int apiMode = ApiConfig.mode;
        HashMap<String, Object> map = new HashMap<>();
        Observable request = ApiClients.getDataService().collectUser(map);
        MultiTypeCallback function = new MultiTypeCallback(26);
        Observable<Object> observable = request.map(function).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleDisposables.scope(this);
        CollectUserObserver observer = new CollectUserObserver(splashModel, splashModel);
        observable.as(scope).subscribe(observer);
    }

    /**
     * 检查默认智能写作
     */
    public final void checkSmartDefault() {
        // The type list is loaded only while nothing is stored under "default_smart"; once a value
        // exists, this step does nothing on later starts.
        String defaultAnswer = PrefsUtil.getString(context, "default_smart", "");
        if (TextUtils.isEmpty(defaultAnswer)) {
            answerModel.loadTypes(this);
        }
    }

    /**
     * 收集默认智能写作
     */
    public final void loadSmartDefaults() {
        // The answer sources are asked for on every start; SplashSmartsObserver(0) keeps them as "answers".
        splashModel.requestAnswers(this);
        // The type "1" smart list is fetched only while "default_smarts" is empty; its mapped
        // response goes to a SmartListObserver built around answerModel.
        String defaultAnswers = PrefsUtil.getString(context, "default_smarts", "");
        if (TextUtils.isEmpty(defaultAnswers)) {
            int apiMode = ApiConfig.mode;
            HashMap map = utils.MapUtils.of("type", "1");
            Observable request = ApiClients.getDataService().getSmartList(map);
            MultiTypeCallback mapper = new MultiTypeCallback(13);
            Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            AutoDisposeConverter<Object> scope = LifecycleDisposables.scope(this);
            SmartListObserver observer = new SmartListObserver(answerModel, answerModel);
            observable.as(scope).subscribe(observer);
        }
    }

    /**
     * 加载写作默认音色
     */
    public final void loadSpeakers() {
        // The default here is null; TextUtils.isEmpty treats null and "" alike, so both trigger
        // the speaker load.
        String speakers = PrefsUtil.getString(context, "make_speakers", null);
        if (TextUtils.isEmpty(speakers)) {
            speakerModel.loadDefaultSpeaker(this);
        }
    }

    /**
     * 上传设备信息
     */
    public final void reportDeviceInfo() {
        // The IMEI is stored only as an MD5 digest under "bimei", and only when it is neither
        // empty nor the literal "unknown". A digest stored on an earlier launch stays if the
        // current read fails.
        String imei = DeviceUtil.getImei(this);
        if (!TextUtils.isEmpty(imei) && !"unknown".equals(imei)) {
            PrefsUtil.putString(this, "bimei", util.Analytics.md5(imei));
        }

        String did = PrefsUtil.getString(context, "did", "");
        String bimei = PrefsUtil.getString(context, "bimei", "");
        // Device info is submitted only while no "did" is stored and a digest exists, so a device
        // that never yields a usable IMEI never submits. As long as "did" stays empty, this block
        // repeats on each later launch.
        if (TextUtils.isEmpty(did) && !TextUtils.isEmpty(bimei)) {
            String serial = DeviceUtil.getSerial();
            String channel = ClipboardUtils.getChannel(context);
            String model = Build.MODEL;
            String brand = Build.BRAND;
            PackageManager packageManager = context.getPackageManager();
            int versionCode = 0;
            // On NameNotFoundException the version stays 0 and is sent as "0".
            try {
                versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = String.valueOf(versionCode);
            String oaid = PrefsUtil.getString(BaseApplication.appContext, "oaid", "");
            // Unlike "bimei", this passes on the raw IMEI, read through the application context.
            String uniqueId = DeviceUtil.getImei(BaseApplication.appContext);
            String macAddr = DeviceUtil.getMacAddress();
            splashModel.submitDeviceInfo(this, serial, channel, brand, model, version, oaid, uniqueId, macAddr);
        }
    }

    /**
     * 初始化ViewModel
     */
    @Override
    public final void initViewModels() {
        // NewInstanceFactory builds each model through its no-argument constructor. The models
        // live in this activity's store, so asking again for the same class returns the same
        // instance.
        splashModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WriteViewModel.class);
        answerModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(ChatWorkViewModel.class);
        speakerModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WorksViewModel.class);

        // Three observer classes are each reused for several LiveData fields, told apart by the
        // second argument: DEFAULT_VALUE (0), 1 or 2 selects which result each instance handles.
        splashModel.bootUpResult.observe(this, new SplashObserver(this, DEFAULT_VALUE));
        splashModel.deviceInfo.observe(this, new SplashInfoObserver(this, DEFAULT_VALUE));
        splashModel.answers.observe(this, new SplashSmartsObserver(this, DEFAULT_VALUE));

        splashModel.title.observe(this, new SplashObserver(this, 1));
        answerModel.smartInfoDetailResult.observe(this, new SplashInfoObserver(this, 1));
        answerModel.smartInfoListResult.observe(this, new SplashSmartsObserver(this, 1));
        speakerModel.defaultSpeaker.observe(this, new SplashObserver(this, 2));
    }

    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 0;

    /*
     * The two consent dialogs (AgreementFragment, PolicyAgreementDialog) name, each in its own
     * words, the six startup steps that initData runs on a later launch, and call them in the same
     * order; each name hands on to its step. The next page is reached through requestOaid, whose
     * callback reports the device and opens MainActivity after 1500 ms.
     */

    public final void initThirdSdk() {
        reportActiveStatus();
    }

    public final void initDeviceInfo() {
        reportUserInfo();
    }

    public final void requestAppConfig() {
        reportChannelInfo();
    }

    public final void requestUserInfo() {
        checkSmartDefault();
    }

    public final void requestVipInfo() {
        loadSmartDefaults();
    }

    public final void requestVersionInfo() {
        loadSpeakers();
    }

    /**
     * Both static wrappers take the activity as an argument and only call requestOaid, so
     * startNextPage and startNext behave the same.
     */
    public static void startNextPage(SplashActivity splashActivity) {
        requestOaid(splashActivity);
    }

    public final void initConfig() {
        reportActiveStatus();
    }

    public final void initStatistics() {
        reportUserInfo();
    }

    public final void initLogin() {
        reportChannelInfo();
    }

    public final void initShare() {
        checkSmartDefault();
    }

    public final void initCrashReport() {
        loadSmartDefaults();
    }

    public final void initAds() {
        loadSpeakers();
    }

    public static void startNext(SplashActivity splashActivity) {
        requestOaid(splashActivity);
    }
}
