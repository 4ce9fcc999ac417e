/*
 * Drives a phone sign-in screen that can also bind a phone number, chosen by the "isBind" intent
 * extra. inflateBinding builds the view binding. initData sets texts from the mode and sets up the
 * one-tap number auth helper. setListeners wires the text watchers and click handlers, and
 * initViewModel attaches observers to the AccountViewModel LiveData. Clicks validate the phone
 * number and the codes, then start one request: an image-code download, an SMS code send, an SMS
 * login, a one-tap token or a WeChat login. Each network request is subscribed on the io
 * scheduler, delivered on the main thread and disposed with the activity lifecycle. An unchecked
 * agreement box stops the action and opens a PolicyDialog carrying the action's type instead.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import toast.ToastUtil;

import utils.CodeCountDownTimer;
import utils.PrefsUtil;
import app.util.WechatSdkHelper;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.VideoWatermarkResponseMapper;

import app.base.DispatchCallback;

import app.dialog.PolicyDialog;

import app.listeners.AideItemClickListener;
import app.listeners.LiveDataObserver;
import app.listeners.LoginBackgroundObserver;
import app.listeners.LoginResponseObserver;
import app.listeners.LoginResultListener;
import app.listeners.LoginEnvCheckListener;
import app.listeners.MultiTypeCallback;

import app.viewmodel.AccountViewModel;
import app.viewmodel.FileDownloadHandler;
import app.viewmodel.LoginCallback;
import app.viewmodel.LoginResponseHandler;
import app.viewmodel.SimpleFlagHandler;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.regex.Pattern;

import databinding.LoginBinding;


import com.uber.autodispose.AutoDisposeConverter;
import androidx.viewbinding.ViewBinding;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Length threshold in the text watchers: a length above 0 means the field is not empty.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * onDestroy cancels it when it is non-null, so a running countdown does not outlive the page.
     */
    public CodeCountDownTimer countDownTimer;
    /**
     * Created in initData; the quick-login click gives it a result listener and asks it for a
     * token.
     */
    public PhoneNumberAuthHelper authHelper;
    public AccountViewModel viewModel;
    /**
     * While false, the quick-login click only clears the auth listener and shows a warning, and no
     * token is requested.
     */
    public boolean authReady = false;
    /**
     * Read by the click that sends an SMS code: a non-zero value with needImgCode false fetches an
     * image code instead of sending the SMS.
     */
    public int loginType = 0;
    /**
     * When true, both that click and sendSmsCode refuse an empty image code before any request.
     */
    public boolean needImgCode = false;
    /**
     * Taken from the "isBind" extra. It picks the screen texts, hides the other-login group, and
     * chooses opsrc "2" over "1" and isbind "1" over "0".
     */
    public boolean isBindMode = false;
    /** isBindMode as the agreement dialog (loginFlag) and the login observer (isBindPhone) read it. */
    public boolean loginFlag = false;
    public boolean isBindPhone = false;
    /**
     * Taken from the "isSkip" extra. In bind mode, both the back button and the back key clear the
     * stored login state before closing.
     */
    public boolean skipEnabled = false;
    // 运行时临时变量（提交请求用）
    public String phone;
    public String imgCode;
    public String smsCode;
    public String authToken;
    /**
     * A new cache file per request, named "TTSImgCode" plus the current millisecond time and
     * ".png", so an older image is never overwritten.
     */
    public String imgCodePath;
    /** The SMS code last submitted (smsCode), for the login resumed after the agreement dialog. */
    public String code;
    /** The image-code file last asked for (imgCodePath), which the observer shows once it is saved. */
    public String imgCodeUrl;
    /** True while the quick-login loading view is shown. */
    public boolean loading = false;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent. missingId is set before each lookup, so the thrown message
        // names the first required child that is absent.
        View view = getLayoutInflater().inflate(2131427377, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = 2131230874;
        CheckBox agreeBox = (CheckBox) util.Analytics.findChildViewById(2131230874, view);
        if (agreeBox != null) {
            missingId = 2131230995;
            EditText imgCodeInput = (EditText) util.Analytics.findChildViewById(2131230995, view);
            if (imgCodeInput != null) {
                missingId = 2131231000;
                EditText smsCodeInput = (EditText) util.Analytics.findChildViewById(2131231000, view);
                if (smsCodeInput != null) {
                    missingId = 2131231005;
                    EditText phoneInput = (EditText) util.Analytics.findChildViewById(2131231005, view);
                    if (phoneInput != null) {
                        missingId = 2131231045;
                        Group inputGroup = (Group) util.Analytics.findChildViewById(2131231045, view);
                        if (inputGroup != null) {
                            missingId = 2131231046;
                            Group otherLoginGroup = (Group) util.Analytics.findChildViewById(2131231046, view);
                            if (otherLoginGroup != null) {
                                missingId = 2131231081;
                                ImageView backView = (ImageView) util.Analytics.findChildViewById(2131231081, view);
                                if (backView != null) {
                                    missingId = 2131231097;
                                    ImageView clearPhoneView = (ImageView) util.Analytics.findChildViewById(2131231097, view);
                                    if (clearPhoneView != null) {
                                        missingId = 2131231107;
                                        ImageView imgCodeView = (ImageView) util.Analytics.findChildViewById(2131231107, view);
                                        if (imgCodeView != null) {
                                            missingId = 2131231164;
                                            if ((LinearLayout) util.Analytics.findChildViewById(2131231164, view) != null) {
                                                missingId = 2131231242;
                                                LinearLayout wechatLayout = (LinearLayout) util.Analytics.findChildViewById(2131231242, view);
                                                if (wechatLayout != null) {
                                                    missingId = 2131231600;
                                                    TextView subtitleView = (TextView) util.Analytics.findChildViewById(2131231600, view);
                                                    if (subtitleView != null) {
                                                        missingId = 2131231620;
                                                        TextView sendCodeView = (TextView) util.Analytics.findChildViewById(2131231620, view);
                                                        if (sendCodeView != null) {
                                                            missingId = 2131231630;
                                                            TextView quickLoginView = (TextView) util.Analytics.findChildViewById(2131231630, view);
                                                            if (quickLoginView != null) {
                                                                missingId = 2131231639;
                                                                if ((TextView) util.Analytics.findChildViewById(2131231639, view) != null) {
                                                                    missingId = 2131231653;
                                                                    TextView privacyView = (TextView) util.Analytics.findChildViewById(2131231653,
                                                                            view);
                                                                    if (privacyView != null) {
                                                                        missingId = 2131231695;
                                                                        TextView loginView = (TextView) util.Analytics.findChildViewById(2131231695,
                                                                                view);
                                                                        if (loginView != null) {
                                                                            missingId = 2131231712;
                                                                            TextView titleView = (TextView) util.Analytics.findChildViewById(2131231712,
                                                                                    view);
                                                                            if (titleView != null) {
                                                                                missingId = 2131231719;
                                                                                TextView serviceView = (TextView) util.Analytics.findChildViewById(2131231719,
                                                                                        view);
                                                                                if (serviceView != null) {
                                                                                    missingId = 2131231773;
                                                                                    if (util.Analytics.findChildViewById(2131231773, view) != null) {
                                                                                        missingId = 2131231774;
                                                                                        if (util.Analytics.findChildViewById(2131231774, view) != null) {
                                                                                            missingId = 2131231790;
                                                                                            if (util.Analytics.findChildViewById(2131231790, view) != null) {
                                                                                                // Reached only when every lookup succeeded. The root
                                                                                                // is cast to ConstraintLayout and 17 children are
                                                                                                // handed to the binding; five views are only checked
                                                                                                // for presence and are not passed.
                                                                                                return new LoginBinding((ConstraintLayout) view, agreeBox,
                                                                                                        imgCodeInput, smsCodeInput, phoneInput, inputGroup, otherLoginGroup,
                                                                                                        backView, clearPhoneView, imgCodeView, wechatLayout, subtitleView,
                                                                                                        sendCodeView, quickLoginView, privacyView, loginView, titleView,
                                                                                                        serviceView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The extra defaults to false, so a plain launch gives the login mode.
        isBindMode = getIntent().getBooleanExtra("isBind", false);
        // The copies are taken once here, so changing isBindMode later does not update loginFlag
        // or isBindPhone.
        loginFlag = isBindMode;
        isBindPhone = isBindMode;
        skipEnabled = getIntent().getBooleanExtra("isSkip", false);
        // 根据是否为绑定模式切换标题、按钮文字以及其他登录方式的显示
        if (isBindMode) {
            ((LoginBinding) binding).tvTitle.setText(getResources().getString(2131755076));
            ((LoginBinding) binding).tvSubtitle.setText(getResources().getString(2131755075));
            ((LoginBinding) binding).tvLogin.setText(getResources().getString(2131755077));
            ((LoginBinding) binding).tvQuickLogin.setText(getResources().getString(2131755260));
            ((LoginBinding) binding).groupOtherLogin.setVisibility(View.GONE);
        } else {
            ((LoginBinding) binding).tvTitle.setText(getResources().getString(2131755266));
            ((LoginBinding) binding).tvSubtitle.setText(getResources().getString(2131755265));
            ((LoginBinding) binding).tvLogin.setText(getResources().getString(2131755264));
            ((LoginBinding) binding).tvQuickLogin.setText(getResources().getString(2131755261));
            ((LoginBinding) binding).groupOtherLogin.setVisibility(View.VISIBLE);
        }
        // getInstance receives a LoginEnvCheckListener built with this activity.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new LoginEnvCheckListener(this));
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(BaseApplication.authSdkInfo);
        // The environment check runs once per initData, before the UI config and click listener
        // are set.
        authHelper.checkEnvAvailable(2);
        // Builds the auth UI config with its privacy state set to false.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder().setPrivacyState(false).create());
        authHelper.setUIClickListener(new DispatchCallback(2));
    }

    @Override
    public final void setListeners() {
        ((LoginBinding) binding).etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible exactly when the phone field has text.
                int len = s.length();
                if (len > DEFAULT_INDEX) { ((LoginBinding) binding).ivClearPhone.setVisibility(View.VISIBLE); } else { ((LoginBinding) binding).ivClearPhone.setVisibility(View.GONE); }
                // Reads the other field so the login button's style depends on both fields,
                // whichever one changed. For example, typing the 11th digit while the code field
                // holds "1234" switches to the enabled style. Only the style changes; the click
                // handlers still validate on their own.
                String smsCodeVal = ((LoginBinding) binding).etSmsCode.getText().toString();
                // 手机号11位且验证码不为空时登录按钮显示为可用样式，否则置灰
                if (len == 11 && !TextUtils.isEmpty(smsCodeVal)) {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(2131165311);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(2131034470));
                } else {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(2131165315);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(2131034468));
                }
            }
        });
        ((LoginBinding) binding).etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                String mobile = ((LoginBinding) binding).etPhone.getText().toString();
                // Same rule as the phone watcher: the code is non-empty and the phone text is
                // exactly 11 characters. The length is untrimmed, so spaces count.
                if (len > DEFAULT_INDEX && mobile.length() == 11) {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(2131165311);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(2131034470));
                } else {
                    ((LoginBinding) binding).tvLogin.setBackgroundResource(2131165315);
                    ((LoginBinding) binding).tvLogin.setTextColor(getResources().getColor(2131034468));
                }
            }
        });
        ((LoginBinding) binding).ivBack.setOnClickListener(this);
        ((LoginBinding) binding).ivClearPhone.setOnClickListener(this);
        ((LoginBinding) binding).ivImgCode.setOnClickListener(this);
        ((LoginBinding) binding).tvSendCode.setOnClickListener(this);
        ((LoginBinding) binding).tvLogin.setOnClickListener(this);
        ((LoginBinding) binding).tvQuickLogin.setOnClickListener(this);
        ((LoginBinding) binding).llWechatLogin.setOnClickListener(this);
        ((LoginBinding) binding).tvService.setOnClickListener(this);
        ((LoginBinding) binding).tvPrivacy.setOnClickListener(this);
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds AccountViewModel through its no-argument constructor. The
        // activity's ViewModelStore keeps that one instance across configuration changes.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(AccountViewModel.class);
        // Every observer is bound to this activity's lifecycle, so LiveData delivers only while
        // the activity is started and drops the observers on destroy.
        viewModel.loginResult.observe(this,new LoginResponseObserver(this,0));
        viewModel.refreshResult.observe(this,new LoginBackgroundObserver(this,0));
        viewModel.logoutResult.observe(this,new LiveDataObserver(8,this));
        viewModel.errorData.observe(this,new LoginResponseObserver(this,1));
        viewModel.loading.observe(this,new LoginBackgroundObserver(this,1));
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by clicked view id; ids with no case do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                // Only in bind mode with skipping allowed is the stored login state cleared before
                // closing.
                if (isBindMode && skipEnabled) { PrefsUtil.clearLoginState(context); }
                closePage();
                break;
            case R.id.clear_phone:
                ((LoginBinding) binding).etPhone.setText("");
                ((LoginBinding) binding).ivClearPhone.setVisibility(View.GONE);
                break;
            case R.id.obtain_code_tv:
                // Trimmed before checking, so surrounding spaces do not fail the pattern.
                phone = ((LoginBinding) binding).etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) { ToastUtil.showWarning(this, getResources().getString(2131755459)); return; }
                // Requires "1", then a digit 3–9, then nine more digits, 11 in all. "13812345678"
                // passes; "12812345678" fails at the second digit.
                if (!Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", phone)) { ToastUtil.showWarning(this, getResources().getString(2131755460)); return; }
                // This case only fetches an image code for the number and sends no SMS.
                loadImgCode(phone);
                break;
            case R.id.tv_login:
                imgCode = ((LoginBinding) binding).etImgCode.getText().toString().trim();
                phone = ((LoginBinding) binding).etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) { ToastUtil.showWarning(this, getResources().getString(2131755459)); return; }
                if (!Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", phone)) { ToastUtil.showWarning(this, getResources().getString(2131755460)); return; }
                // An empty image code is accepted whenever needImgCode is false.
                if (needImgCode && TextUtils.isEmpty(imgCode)) { ToastUtil.showWarning(this, getResources().getString(2131755455)); return; }
                // With loginType 1 and needImgCode false, an image code is fetched. With loginType
                // 0, the SMS code is sent with opsrc "1" for login or "2" for binding.
                if (loginType != 0 && !needImgCode) {
                    loadImgCode(phone);
                } else {
                    if (!isBindMode) { sendSmsCode("1", phone, imgCode); } else { sendSmsCode("2", phone, imgCode); }
                }
                break;
            case R.id.submit:
                phone = ((LoginBinding) binding).etPhone.getText().toString().trim();
                smsCode = ((LoginBinding) binding).etSmsCode.getText().toString().trim();
                // Copied before validation so that a login resumed from the agreement dialog
                // reuses this same value.
                code = smsCode;
                if (TextUtils.isEmpty(phone)) { ToastUtil.showWarning(this, getResources().getString(2131755459)); return; }
                if (!Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", phone)) { ToastUtil.showWarning(this, getResources().getString(2131755460)); return; }
                if (TextUtils.isEmpty(smsCode)) { ToastUtil.showWarning(this, getResources().getString(2131755456)); return; }
                // An unchecked agreement box opens dialog type 1 and returns without a request.
                if (!((LoginBinding) binding).cbAgree.isChecked()) { showAgreementDialog(1); return; }
                // isbind "0" logs in; "1" binds the number to the current account.
                if (!isBindMode) { submitSmsLogin("0", phone, smsCode); } else { submitSmsLogin("1", phone, smsCode); }
                break;
            case R.id.fl_login:// 微信登录
                // Dialog type 2 resumes the WeChat action after agreement.
                if (!((LoginBinding) binding).cbAgree.isChecked()) { showAgreementDialog(2); return; }
                // Stores "login" under "login_or_bind_wx" before the WeChat SDK is launched.
                PrefsUtil.putString(context, "login_or_bind_wx", "login");
                WechatSdkHelper.login(context, BaseApplication.wechatAppId);
                break;
            case R.id.btn_quick_login:
                // Dialog type 3 resumes the quick-login action after agreement.
                if (!((LoginBinding) binding).cbAgree.isChecked()) { showAgreementDialog(3); return; }
                if (!authReady) {
                    // Sets the auth listener to null and warns; no token request is made.
                    authHelper.setAuthListener(null);
                    ToastUtil.showWarning(this, getResources().getString(2131755470));
                } else {
                    PhoneNumberAuthHelper h = authHelper;
                    h.setAuthListener(new LoginResultListener(this));
                    // Asks for the login token with a 5000 ms timeout; the result goes to the
                    // LoginResultListener set above.
                    h.getLoginToken(this, 5000);
                }
                break;
            case R.id.tv_privacy:
                // Title and URL both come from string resources and are opened in WebViewActivity.
                String agnTitleProve = getResources().getString(2131755358);
                String agnUrlProve = getResources().getString(2131755356);
                WebViewActivity.start(context, agnTitleProve, agnUrlProve);
                break;
            case R.id.tv_protocols_service:
                // Same flow as the privacy link, with the service terms' own title and URL.
                String agnTitleService = getResources().getString(2131755495);
                String agnUrlService = getResources().getString(2131755498);
                WebViewActivity.start(context, agnTitleService, agnUrlService);
                break;
            default:
                break;
        }
    }

    public final void showAgreementDialog(int type) {
        // 未勾选协议时先弹出协议确认框，同意后按 type 继续对应的登录方式
        PolicyDialog agreeDialog = new PolicyDialog();
        // The dialog gets an empty Bundle as its arguments.
        Bundle bundle= new Bundle();
        agreeDialog.setArguments(bundle);
        // type is 1 for the SMS login, 2 for WeChat and 3 for quick login, as onClick passes it;
        // the listener also receives this activity.
        agreeDialog.setOnAgreeClickListener(new AideItemClickListener(type,this));
        // The dialog is shown through the support fragment manager under this tag.
        agreeDialog.show(getSupportFragmentManager(), "AgreeLoginFragmnet");
    }

    /**
     * type becomes opsrc ("1" login, "2" bind) and code is the image code.
     */
    public final void sendSmsCode(String type, String phone, String code) {
        // 【关键参数】图形验证码校验：imgCodeRequired 为 true 时，验证码输入框不能为空
        if (needImgCode && TextUtils.isEmpty(code)) {
            // Checked again here, so callers that skip onClick's check still cannot send an empty
            // image code when one is required.
            ToastUtil.showWarning(this, getResources().getString(2131755479));
            return;
        }
        AccountViewModel viewModel = this.viewModel;
        // Sends the keys opsrc, phone and imgcode; imgcode is sent even when empty.
        HashMap map = utils.MapUtils.of("opsrc", type, "phone", phone);
        map.put("imgcode", code);
        Observable request = ApiClients.getApi().sendSmsCode(map);
        MultiTypeCallback mapper = new MultiTypeCallback(28);
        // The response is mapped by MultiTypeCallback(28), requested on the io scheduler and
        // delivered on the main thread.
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose scope from this activity ends the subscription with the lifecycle, so no
        // result reaches a destroyed page.
        AutoDisposeConverter<Object> scope = LifecycleDisposables.from(this);
        // The handler is given the view model in both of its arguments.
        SimpleFlagHandler handler = new SimpleFlagHandler(viewModel, viewModel);
        observable.as(scope).subscribe(handler);
    }

    public final void loadImgCode(String phone) {
        // Stored in two fields: imgCodePath for the download and imgCodeUrl for later display.
        imgCodePath = getCacheDir() + "/TTSImgCode" + System.currentTimeMillis() + ".png";
        imgCodeUrl = imgCodePath;
        AccountViewModel viewModel = this.viewModel;
        // The phone number is sent as "key".
        HashMap map = utils.MapUtils.of("key", phone);
        Observable<ResponseBody> observable = ApiClients.getApi().getImgCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<ResponseBody> scope = LifecycleDisposables.from(this);
        // FileDownloadHandler receives the target path for the downloaded response body.
        FileDownloadHandler handler = new FileDownloadHandler(viewModel, viewModel, imgCodePath);
        observable.as(scope).subscribe(handler);
    }

    public final void submitSmsLogin(String type, String phone, String smsCode) {
        // The toast is shown before the request starts, whatever its outcome.
        ToastUtil.showToast(this, getResources().getString(2131755253));
        AccountViewModel viewModel = this.viewModel;
        // Sends the keys isbind, phone and smscode.
        HashMap map = utils.MapUtils.of("isbind", type, "phone", phone);
        map.put("smscode", smsCode);
        Observable request = ApiClients.getApi().smsLogin(map);
        // Mapped by MultiTypeCallback(25); the result goes to a LoginResponseHandler given the
        // view model twice.
        MultiTypeCallback mapper = new MultiTypeCallback(25);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleDisposables.from(this);
        LoginResponseHandler handler = new LoginResponseHandler(viewModel, viewModel);
        observable.as(scope).subscribe(handler);
    }

    /**
     * Static and acting on the given activity. It reads activity.viewModel, so it needs
     * initViewModel to have run; isBound becomes isbind and thirdToken becomes accesstoken.
     */
    public static void bindThirdParty(LoginActivity activity, String isBound, String thirdToken) {
        ToastUtil.showToast(activity, activity.getResources().getString(2131755253));
        AccountViewModel viewModel = activity.viewModel;
        HashMap map = utils.MapUtils.of("isbind", isBound, "accesstoken", thirdToken);
        Observable request = ApiClients.getApi().thirdLogin(map);
        // Mapped by VideoWatermarkResponseMapper(1), with the same scheduling and lifecycle
        // disposal as the other requests.
        VideoWatermarkResponseMapper mapper = new VideoWatermarkResponseMapper(1);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleDisposables.from(activity);
        LoginCallback callback = new LoginCallback(viewModel, viewModel);
        observable.as(scope).subscribe(callback);
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super.onDestroy.
        if (countDownTimer != null) { countDownTimer.cancel(); }
        super.onDestroy();
    }

    /** Resumes the SMS login after the agreement dialog: the same request as the submit button. */
    public final void phoneLogin(String type, String phone, String smsCode) {
        submitSmsLogin(type, phone, smsCode);
    }

    /** Closes the page once the login response is stored. */
    public final void onLoginSuccess() {
        closePage();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: in bind mode with skipping allowed, it clears the login state
        // and closes. Returning true consumes the key; every other case falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && (isBindMode && skipEnabled)) {
            PrefsUtil.clearLoginState(context);
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
