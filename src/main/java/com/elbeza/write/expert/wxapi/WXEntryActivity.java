/*
 * Receives WeChat SDK callbacks for this app. initApi creates the API with the application's
 * WeChat id and hands it the launch intent, and onNewIntent re-dispatches later intents, so both
 * paths end in onResp. A successful type 1 response carries a code that bindWeChat posts to the
 * backend, marked as bind or login by the stored preference, with the reply handled through the
 * account view model. Most other cases close the page. observeViewModel must run before an auth
 * response arrives, because bindWeChat uses the view model it stores.
 */
package com.elbeza.write.expert.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import aide.CaseObserver;
import aide.ResultObserver;
import aide.SwitchObserver;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;

import androidx.viewbinding.ViewBinding;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.listeners.MultiTypeCallback;

import io.reactivex.Observable;

import utils.PrefsUtil;


import com.uber.autodispose.AutoDisposeConverter;

import transcode.TaggedValue;

import toast.ToastUtil;

import app.viewmodel.AccountViewModel;
import app.viewmodel.LoginSuccessHandler;

import io.reactivex.schedulers.Schedulers;

/**
 * 微信登录/分享 回调Activity。
 *
 * 流程：用户在微信内点击授权/分享后，微信SDK 通过 Intent 回调此 Activity。
 *   - 授权成功：取出授权 code，按登录或绑定提交给后端。
 *   - 用户取消授权：提示后关闭页面。
 *   - 分享：直接关闭页面。
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final int NO_CODE = 0;
    /** 微信开放平台 API 入口。 */
    public IWXAPI api;
    /** 登录（"login"）还是绑定（"bind"），取自偏好设置中的 "login_or_bind_wx"。 */
    public String loginOrBind;
    /** loginOrBind as the login-result observer reads it: "bind" or "login". */
    public String loginType;
    /**
     * Set by observeViewModel and read without a check in bindWeChat, so it must be set before any
     * login request.
     */
    public AccountViewModel accountViewModel;

    /**
     * Inflates activity_wxentry without a parent and wraps its root in a TaggedValue of kind 4.
     * That root must be a RelativeLayout, and the wrapper's getRoot returns it.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_wxentry, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new TaggedValue(4, (RelativeLayout) view);
    }

    @Override
    public final void observeViewModel() {
        // A plain factory builds AccountViewModel through its no-argument constructor, and the
        // activity's store keeps that one instance.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        AccountViewModel viewModel = new ViewModelProvider(store, factory).get(AccountViewModel.class);
        this.accountViewModel = viewModel;

        // Each result stream gets its own observer bound to this activity.
        accountViewModel.loginResult.observe(this, new ResultObserver(8, this));
        accountViewModel.userResult.observe(this, new CaseObserver(6, this));
        accountViewModel.authResult.observe(this, new SwitchObserver(3, this));
    }

    @Override
    public final void initApi() {
        // Must run before onNewIntent, which reuses this api field. handleIntent parses the launch
        // intent and calls onReq or onResp on this activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, BaseApplication.wxAppId);
        this.api = api;
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void initEvents() {
    }

    /**
     * Shows the loading toast, then posts the code with isbind "1" or "0" to weChatLogin. The
     * request runs on the io scheduler, and the mapped result is delivered on the main thread to a
     * LoginSuccessHandler built on the view model. The subscription is disposed when the activity
     * is destroyed.
     */
    public final void bindWeChat(String isBind, String code) {
        ToastUtil.showLoading(this, getResources().getString(R.string.login_loding));
        AccountViewModel viewModel = this.accountViewModel;
        // Throws NullPointerException here, before any request, if observeViewModel has not stored
        // the view model.
        viewModel.getClass();
        HashMap params = utils.MapUtils.of("isbind", isBind, "code", code);
        Observable source = ApiClients.service().weChatLogin(params);
        MultiTypeCallback mapper = new MultiTypeCallback(19);
        source.getClass();
        Observable<Object> observable = source.map(mapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(this);
        LoginSuccessHandler handler = new LoginSuccessHandler(viewModel, viewModel);
        observable.as(requestContext).subscribe(handler);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the callback being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        int type = baseResp.getType();
        int status = baseResp.errCode;
        if (status == BaseResp.ErrCode.ERR_OK) {
            // Type 2 closes at once. Type 1 is treated as the auth response, as the cast to
            // SendAuth.Resp shows. Any other type leaves the page open.
            if (type == 2) {
                closePage();
            } else if (type == 1) {
                String code = ((SendAuth.Resp) baseResp).code;
                // A missing preference counts as login. For example, an unset key leads to
                // bindWeChat("0", code).
                String bindMode = PrefsUtil.getString(context, "login_or_bind_wx", "login");
                this.loginOrBind = bindMode;
                // loginOrBind and loginType both take the same stored value.
                loginType = bindMode;
                if ("bind".equals(bindMode)) {
                    bindWeChat("1", code);
                } else {
                    bindWeChat("0", code);
                }
            }
        } else {
            // -2 is a user cancel, -1 a communication error and -4 an auth denial. Any other error
            // code closes the page.
            if (status != -2) {
                if (status != -1) {
                    if (status != -4) {
                        closePage();
                        return;
                    }
                    closePage();
                } else {
                    // On a communication error the page closes whatever the response type.
                    if (type == 2) {
                        closePage();
                        return;
                    } else {
                        closePage();
                        return;
                    }
                }
            } else if (type == 2) {
                closePage();
            } else if (type == 1) {
                // Only type 1 shows the cancel toast before closing. A cancel with a type other
                // than 1 or 2 leaves the page open.
                ToastUtil.showToast(this, getResources().getString(R.string.wechat_auth_cancel));
                closePage();
            }
        }
    }

    /**
     * Requests started from WeChat are ignored, and only responses are acted on.
     */
    @Override
    public final void onReq(BaseReq baseReq) {
    }
}
