package com.elbeza.write.expert.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import utils.PrefsUtil;

/**
 * The application (named in the manifest). It keeps the application context and the ids that
 * the startup config hands out for the process. The third-party SDKs start only after the user
 * has accepted the privacy policy: the agreement dialogs call initSdk and initPush or
 * initStatistics on acceptance, and later launches (first_launch already false) start them here.
 */
public class BaseApplication extends Application {

    /** The application context; callers name it in three ways. */
    public static Context appContext;
    public static Context context;
    public static Context b;

    public static BaseApplication instance;

    /**
     * The WeChat app id. SplashObserver sets wxAppId from the startup config; appId and
     * wechatAppId are the same id as of the last initSdk.
     */
    public static String wxAppId;
    public static String appId;
    public static String wechatAppId;

    /** The WeChat API registered by initSdk; wechatApi is the same object. */
    public static IWXAPI wxApi;
    public static IWXAPI wechatApi;

    /**
     * The one-click login secret from the startup config (set by SplashObserver); authSdkInfo is
     * the same secret as of the last initSdk, handed to PhoneNumberAuthHelper.setAuthSDKInfo.
     */
    public static String aliLoginSecret;
    public static String authSdkInfo;

    /** The OSS client, created once by TtsActivity on first use. */
    public OSS ossClient;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        b = appContext;
        registerActivityLifecycleCallbacks(manager.ActivityStackManager.getInstance());
        // The installed version, which every request carries as "ver".
        try {
            PrefsUtil.putString(this, "app_version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Consent was given on an earlier launch.
        if (!PrefsUtil.getBoolean(this, "first_launch", true)) {
            initSdk();
        }
    }

    /** Registers the app with WeChat under the current wxAppId. */
    public void initSdk() {
        appId = wxAppId;
        wechatAppId = wxAppId;
        authSdkInfo = aliLoginSecret;
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxAppId, true);
        api.registerApp(wxAppId);
        wxApi = api;
        wechatApi = api;
    }

    /** The app carries no push SDK, so there is nothing to start. */
    public void initPush() {
    }

    /** Tells the statistics SDK that the privacy policy was accepted. */
    public void initStatistics() {
        UMConfigure.submitPolicyGrantResult(this, true);
    }
}
