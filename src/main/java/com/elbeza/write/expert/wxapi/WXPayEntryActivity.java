/*
 * Receives WeChat pay results. onCreate and onNewIntent hand each intent to the SDK API, which
 * calls back onResp. For responses of type 5, success, communication error and user cancel each
 * call the matching method on every listener in PayManager.listeners, in list order, and then
 * finish the page. Auth denial finishes without notifying anyone.
 */
package com.elbeza.write.expert.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pay.PayManager;
import pay.PayResultListener;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbeza.write.expert.base.BaseApplication;

/**
 * 微信支付回调页面。
 *
 * 微信SDK 通过 onResp(BaseResp) 回调支付结果：
 *   - ERR_OK          → 支付成功
 *   - ERR_COMM        → 支付失败
 *   - ERR_USER_CANCEL → 用户取消
 *   - ERR_AUTH_DENIED → 直接关闭页面
 *
 * 支付结果通知给 CallbackDispatcher 中登记的所有监听者。
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /** 微信开放平台 API 入口，在 onCreate 中初始化。 */
    public IWXAPI api;

    /**
     * 创建时初始化微信API并处理启动时的 Intent。
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, BaseApplication.wxAppId);
        this.api = api;
        // Handling the launch intent here is what delivers the first onResp, and it sets the api
        // field that onNewIntent reuses.
        api.handleIntent(getIntent(), this);
    }

    /**
     * 收到新 Intent 时同步更新 Intent 并重新分发给 api，触发 onResp 回调。
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 微信支付结果回调入口。errCode 含义见 BaseResp.ErrCode。
     */
    @Override
    public final void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        int type = baseResp.getType();
        int status = baseResp.errCode;
        // A type other than 5 notifies no listener and leaves the page open, whatever the status.
        // An error code outside the four checked here also leaves the page open.
        if (status == BaseResp.ErrCode.ERR_OK) {
            // 支付成功：通知所有监听者
            if (type == 5) {
                PayManager.getInstance().getClass();
                // Listeners run one after another. An exception from one stops the loop before the
                // rest are called and before finish.
                for (PayResultListener callback : PayManager.listeners) {
                    callback.onPaySuccess();
                }
                finish();
            }
        } else if (status == BaseResp.ErrCode.ERR_COMM) { // -1
            // 支付失败：通知所有监听者
            if (type == 5) {
                PayManager.getInstance().getClass();
                for (PayResultListener callback : PayManager.listeners) {
                    callback.onPayFailed();
                }
                finish();
            }
        } else if (status == BaseResp.ErrCode.ERR_USER_CANCEL) { // -2
            // 用户取消：通知所有监听者
            if (type == 5) {
                PayManager.getInstance().getClass();
                for (PayResultListener callback : PayManager.listeners) {
                    callback.onPayCancel();
                }
                finish();
            }
        } else if (status == BaseResp.ErrCode.ERR_AUTH_DENIED) { // -4
            finish();
        }
    }

    /**
     * WeChat requests are ignored here.
     */
    @Override
    public final void onReq(BaseReq baseReq) {
    }
}
