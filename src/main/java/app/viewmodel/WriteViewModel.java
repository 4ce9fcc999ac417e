/*
 * Issues the app's account, configuration and membership requests and publishes each outcome on
 * LiveData fields that screens observe. Each request builds a parameter map, calls one ApiClients
 * endpoint, maps the reply, runs the call on the io scheduler and the observer on the main thread,
 * and, except in doCancelAccount, binds the subscription to the caller's lifecycle owner. Most
 * inline observers post the model on rc "0" and an ErrorBean to errorResult otherwise; other
 * requests hand the reply to separate callback classes. Many public fields alias one shared
 * LiveData, and the last four methods forward to view models of the calling fragment.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.AppBootUpResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BindPidResponse;
import com.elbeza.write.expert.mvvm.model.CheckVersionResponse;
import com.elbeza.write.expert.mvvm.model.DeviceInfoResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.NuiResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;
import com.elbeza.write.expert.mvvm.model.UserRichResponse;
import com.elbeza.write.expert.mvvm.model.VideoWatermarkResponse;
import com.elbeza.write.expert.mvvm.model.VipPricesResponse;
import com.elbeza.write.expert.mvvm.model.WriteConfigResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import app.listeners.MultiTypeCallback;

import app.api.ApiClients;
import app.api.ApiObserver;
import app.api.BaseResponseMapper;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;

import app.base.BaseViewModel;
import app.base.CallbackDispatcher;
import app.base.DispatchCallback;

import aide.AudioToTextFragment;
import aide.VideoLinkToTextFragment;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.LifecycleOwner;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import utils.PrefsUtil;

public final class WriteViewModel extends BaseViewModel {
    public MutableLiveData<AppBootUpResponse> bootUpResult = new MutableLiveData<>();
    public MutableLiveData<LoginResponse> loginResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public MutableLiveData<UserRichResponse> userRich = new MutableLiveData<>();
    public MutableLiveData<DeviceInfoResponse> deviceInfo = new MutableLiveData<>();
    public MutableLiveData<CheckVersionResponse> checkVersion = new MutableLiveData<>();
    public MutableLiveData<Boolean> activated = new MutableLiveData<>();
    public MutableLiveData<ResponseBody> fileBody = new MutableLiveData<>();
    /**
     * Declared without an initializer; the constructor assigns this and each field after it
     * through answers.
     */
    public MutableLiveData<VipPricesResponse> vipPrices;
    public MutableLiveData<Boolean> paySuccess;
    public MutableLiveData<Boolean> notRenewReady;
    public MutableLiveData<NuiResponse> nuiResult;
    public MutableLiveData<BaseResponse<BindPidResponse>> bindPid;
    public MutableLiveData<VideoWatermarkResponse.BodyBean> watermark;
    public MutableLiveData<String> content;
    public MutableLiveData<WriteConfigResponse> writeConfig;
    public MutableLiveData<List<String>> typeNames;
    public MutableLiveData<String> title;
    public MutableLiveData<List<AnswerResponse>> answers;
    public MutableLiveData<BaseResponse> responseData = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindSuccess = new MutableLiveData<>();
    // The names the exchange screen observes for the shared end-of-request and error streams.
    public MutableLiveData<Boolean> exchangeResult = completeLiveData;
    public MutableLiveData<ErrorBean> exchangeError = errorLiveData;
    // The names other screens observe the same results and streams under.
    public MutableLiveData<LoginResponse> userData = loginResult;
    /**
     * These eight and exchangeError all share errorLiveData, so an error posted for one screen
     * reaches every observer of any of the nine names.
     */
    public MutableLiveData<ErrorBean> bootResult = errorLiveData;
    public MutableLiveData<ErrorBean> uiResult = errorLiveData;
    public MutableLiveData<ErrorBean> extractResult = errorLiveData;
    public MutableLiveData<ErrorBean> initResult = errorLiveData;
    public MutableLiveData<ErrorBean> issueListData = errorLiveData;
    public MutableLiveData<ErrorBean> messageData = errorLiveData;
    public MutableLiveData<ErrorBean> orderResult = errorLiveData;
    public MutableLiveData<ErrorBean> saveResult = errorLiveData;
    /**
     * Typed as LiveData, so holders of this name can observe errorMessage but not post to it.
     */
    public LiveData<String> versionCheckResult = errorMessage;
    /**
     * These six and exchangeResult are all completeLiveData; one post reaches all seven names.
     */
    public MutableLiveData<Boolean> caseResult = completeLiveData;
    public MutableLiveData<Boolean> extractState = completeLiveData;
    public MutableLiveData<Boolean> fileResult = completeLiveData;
    public MutableLiveData<Boolean> processStateResult = completeLiveData;
    public MutableLiveData<Boolean> versionResult = completeLiveData;
    public MutableLiveData<Boolean> wechatResult = completeLiveData;
    /** Observed by the settings screen (shown again after an unbind); no request here posts it. */
    public MutableLiveData<Boolean> unbindResult = new MutableLiveData<>();

    /**
     * Runs after all field initializers above, so every field it assigns is still null while the
     * aliases are set; an alias of vipPrices through answers would therefore stay null.
     */
    public WriteViewModel() {
        // two holders are created here without being kept in a field
        new MutableLiveData<>();
        vipPrices = new MutableLiveData<>();
        paySuccess = new MutableLiveData<>();
        new MutableLiveData<>();
        notRenewReady = new MutableLiveData<>();
        nuiResult = new MutableLiveData<>();
        bindPid = new MutableLiveData<>();
        watermark = new MutableLiveData<>();
        content = new MutableLiveData<>();
        writeConfig = new MutableLiveData<>();
        typeNames = new MutableLiveData<>();
        title = new MutableLiveData<>();
        answers = new MutableLiveData<>();
    }

    /**
     * Takes no parameters of its own. A reply with rc "0" and a model updates checkVersion, rc "0"
     * without a model posts nothing, and any other rc, null included, posts an ErrorBean of rc and
     * rd to errorResult.
     */
    public final void requestCheckVersion(LifecycleOwner lifecycleOwner) {
        HashMap<String, Object> params = new HashMap<>();
        // Raw Observable: the element type is not checked until the cast in onResponse.
        Observable source = ApiClients.api().checkVersion(params);
        MultiTypeCallback mapper = new MultiTypeCallback(24);
        // subscribeOn moves the call onto the io scheduler and observeOn brings onResponse back to
        // the main thread; postValue still queues delivery, so several posts before the main
        // thread runs deliver only the last value.
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The converter binds the subscription to lifecycleOwner, so a reply that arrives after it
        // is disposed never reaches onResponse.
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        ApiObserver observer = new ApiObserver(this) {
            @Override public final void onResponse(Object data) {
                // The unchecked cast trusts the mapper's output; a reply of another type fails
                // here with ClassCastException.
                BaseResponse<CheckVersionResponse> response = (BaseResponse<CheckVersionResponse>) data;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    CheckVersionResponse model = response.getModel();
                    if (model != null) {
                        checkVersion.postValue(model);
                    }
                } else {
                    errorResult.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        obs.as(context).subscribe(observer);
    }

    /**
     * Sends parentId as parentid and posts the whole BaseResponse, error codes included, to
     * bindPid without checking rc; observers of bindPid must read rc themselves, and nothing
     * reaches errorResult from here.
     */
    public final void queryChildren(LifecycleOwner lifecycleOwner, String parentId) {
        HashMap params = new HashMap<>();
        params.put("parentid", parentId);
        Observable source = ApiClients.api().bindPid(params);
        ResponseParser mapper = new ResponseParser(9);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        ApiObserver observer = new ApiObserver(this) {
            @Override public final void onResponse(Object data) {
                BaseResponse<BindPidResponse> response = (BaseResponse<BindPidResponse>) data;
                bindPid.postValue(response);
            }
        };
        obs.as(context).subscribe(observer);
    }

    /**
     * Asks for type "3" and leaves the reply to TypesCallback.
     */
    public final void requestTypes(LifecycleOwner lifecycleOwner) {
        HashMap params = new HashMap<>();
        params.put("type", "3");
        Observable source = ApiClients.api().getTypes(params);
        DispatchCallback mapper = new DispatchCallback(22);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        // Every callback class used here receives this view model twice, once as its target and
        // once as the base view model passed to ApiObserver.
        TypesCallback observer = new TypesCallback(this, this);
        obs.as(context).subscribe(observer);
    }

    /**
     * Takes no parameters; on rc "0" a non-null model goes to userRich, a null one is dropped, and
     * other codes become an ErrorBean on errorResult.
     */
    public final void requestUserRich(LifecycleOwner lifecycleOwner) {
        HashMap<String, Object> params = new HashMap<>();
        Observable source = ApiClients.api().getUserRich(params);
        MultiTypeCallback mapper = new MultiTypeCallback(26);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        ApiObserver observer = new ApiObserver(this) {
            @Override public final void onResponse(Object data) {
                BaseResponse<UserRichResponse> response = (BaseResponse<UserRichResponse>) data;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    UserRichResponse model = response.getModel();
                    if (model != null) {
                        userRich.postValue(model);
                    }
                } else {
                    errorResult.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        obs.as(context).subscribe(observer);
    }

    /**
     * Asks for type "1"; on rc "0" a non-null model goes to nuiResult, otherwise the same
     * ErrorBean path as the other inline observers.
     */
    public final void requestNui(LifecycleOwner lifecycleOwner) {
        HashMap params = new HashMap<>();
        params.put("type", "1");
        Observable source = ApiClients.api().getNui(params);
        ResponseParser mapper = new ResponseParser(2);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        ApiObserver observer = new ApiObserver(this) {
            @Override public final void onResponse(Object data) {
                BaseResponse<NuiResponse> response = (BaseResponse<NuiResponse>) data;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    NuiResponse model = response.getModel();
                    if (model != null) {
                        nuiResult.postValue(model);
                    }
                } else {
                    errorResult.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        obs.as(context).subscribe(observer);
    }

    /**
     * Sends the caller's device values alongside the fixed flags getdid and os, both "1", and
     * several identifier keys that always go out as empty strings; DeviceInfoCallback handles the
     * reply.
     */
    public final void submitDeviceInfo(LifecycleOwner lifecycleOwner, String mac, String net, String fcttype, String fctno, String newver, String oaid, String adrdid, String v6ip) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("getdid", "1");
        params.put("mac", mac);
        params.put("os", "1");
        params.put("net", net);
        params.put("imsi", "");
        params.put("ua", "");
        params.put("fcttype", fcttype);
        params.put("fctno", fctno);
        params.put("newver", newver);
        params.put("gtid", "");
        params.put("jgid", "");
        params.put("vvid", "");
        params.put("opid", "");
        params.put("xmid", "");
        params.put("hwid", "");
        params.put("oaid", oaid);
        params.put("adrdid", adrdid);
        // A null argument is stored as a null map value, since HashMap accepts null.
        params.put("v6ip", v6ip);
        Observable source = ApiClients.api().getDeviceInfo(params);
        DispatchCallback mapper = new DispatchCallback(21);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        DeviceInfoCallback observer = new DeviceInfoCallback(this, this);
        obs.as(context).subscribe(observer);
    }

    /**
     * Sends the stored user_active value as active, with "1" as the default passed to PrefsUtil. A
     * successful model reaches observers of both loginResult and userData, as they are one
     * instance.
     */
    public final void requestLogin(LifecycleOwner lifecycleOwner) {
        HashMap params = new HashMap<>();
        params.put("active", PrefsUtil.getString(BaseApplication.context, "user_active", "1"));
        Observable source = ApiClients.api().login(params);
        BaseResponseMapper mapper = new BaseResponseMapper(3);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        ApiObserver observer = new ApiObserver(this) {
            @Override public final void onResponse(Object data) {
                BaseResponse<LoginResponse> response = (BaseResponse<LoginResponse>) data;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    LoginResponse model = response.getModel();
                    if (model != null) {
                        loginResult.postValue(model);
                    }
                } else {
                    errorResult.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        obs.as(context).subscribe(observer);
    }

    /** The names the screens reload the signed-in user's info by: all are requestLogin. */
    public final void getUserInfo(LifecycleOwner lifecycleOwner) {
        // All four names call requestLogin directly, so a change to its parameters or observer
        // applies to every one.
        requestLogin(lifecycleOwner);
    }

    public final void loadUserInfo(LifecycleOwner lifecycleOwner) {
        requestLogin(lifecycleOwner);
    }

    public final void refresh(LifecycleOwner lifecycleOwner) {
        requestLogin(lifecycleOwner);
    }

    public final void reload(LifecycleOwner lifecycleOwner) {
        requestLogin(lifecycleOwner);
    }

    /** Reloads the VIP state (userRich) after a payment. */
    public final void refreshUserInfo(LifecycleOwner lifecycleOwner) {
        requestUserRich(lifecycleOwner);
    }

    /** Fetches the speech-recognition token (nuiResult). */
    public final void init(LifecycleOwner lifecycleOwner) {
        // The constructor does not call this; the token is only requested when a screen calls
        // init.
        requestNui(lifecycleOwner);
    }

    /** The translation screen's list of common parameters (the type names, typeNames). */
    public final void loadCommonParams(LifecycleOwner lifecycleOwner) {
        requestTypes(lifecycleOwner);
    }

    /** Binds the inviter with code pid; the whole response goes to bindPid. */
    public final void bindInviteCode(LifecycleOwner lifecycleOwner, String pid) {
        queryChildren(lifecycleOwner, pid);
    }

    /**
     * Deletes the signed-in account. The caller passes no lifecycle owner, so the request is not
     * tied to one; on success MembershipFlagHandler posts true to paySuccess, which closes the
     * log-off screen.
     */
    public final void doCancelAccount() {
        HashMap<String, Object> params = new HashMap<>();
        Observable source = ApiClients.api().logOff(params);
        ResponseParser mapper = new ResponseParser(11);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // subscribe(Observer) returns nothing, so there is no handle to dispose; the request runs
        // to completion and its handler runs even if the screen that started it is gone.
        obs.subscribe(new MembershipFlagHandler(this, this));
    }

    /**
     * The VIP plans and prices. The account's creation time goes out as ctime and its VIP type as
     * isvip, as for the retention coupons. VipPricesHandler posts them to vipPrices.
     */
    public final void requestVipInfo(LifecycleOwner lifecycleOwner, String ctime, String isvip) {
        HashMap params = new HashMap<>();
        params.put("ctime", ctime);
        params.put("isvip", isvip);
        Observable source = ApiClients.api().getVipPrices(params);
        CallbackDispatcher mapper = new CallbackDispatcher(18);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        obs.as(context).subscribe(new VipPricesHandler(this, this));
    }

    /** The app's start-up configuration; AppBootUpCallback posts it to bootUpResult. */
    public final void requestAppBootUp(LifecycleOwner lifecycleOwner) {
        HashMap<String, Object> params = new HashMap<>();
        Observable source = ApiClients.api().appBootUp(params);
        CallbackDispatcher mapper = new CallbackDispatcher(19);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        obs.as(context).subscribe(new AppBootUpCallback(this, this));
    }

    /** The answer sources the tools offer; VoiceListCallback posts them to answers. */
    public final void requestAnswers(LifecycleOwner lifecycleOwner) {
        HashMap<String, Object> params = new HashMap<>();
        Observable source = ApiClients.api().getAnswers(params);
        CallbackDispatcher mapper = new CallbackDispatcher(16);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        obs.as(context).subscribe(new VoiceListCallback(this, this));
    }

    /** The word counts and tones offered for writing; WriteConfigCallback posts them to writeConfig. */
    public final void requestWriteConfig(LifecycleOwner lifecycleOwner) {
        HashMap<String, Object> params = new HashMap<>();
        Observable source = ApiClients.api().getWriteConfig(params);
        ResponseParser mapper = new ResponseParser(4);
        Observable<Object> obs = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> context = LifecycleDisposables.from(lifecycleOwner);
        obs.as(context).subscribe(new WriteConfigCallback(this, this));
    }

    /**
     * The audio-to-text screens call these on this model, but observe the recognition results on
     * their AudioViewModel, so each hands on to that model: recognition of the uploaded audio,
     * then polling its task id.
     */
    public final void recognizeAudio(AudioToTextFragment fragment, String mp3url) {
        // Reads transferViewModel from the fragment, so it must be set before this call or a
        // NullPointerException is thrown.
        fragment.transferViewModel.recognizeAudio(fragment, mp3url);
    }

    public final void startExtract(AudioToTextFragment fragment, String asyncId) {
        fragment.transferViewModel.processText(fragment, asyncId);
    }

    public final void recognizeMp3(VideoLinkToTextFragment fragment, String mp3url) {
        // Uses the fragment's sentenceViewModel instead; the same precondition holds.
        fragment.sentenceViewModel.recognizeAudio(fragment, mp3url);
    }

    public final void processText(VideoLinkToTextFragment fragment, String asyncId) {
        fragment.sentenceViewModel.processText(fragment, asyncId);
    }
}
