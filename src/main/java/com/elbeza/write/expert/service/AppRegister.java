/*
 * Broadcast receiver that, on each broadcast it gets, creates an IWXAPI for
 * BaseApplication.wxAppId through the WeChat OpenSDK factory and registers that app id.
 */
package com.elbeza.write.expert.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbeza.write.expert.base.BaseApplication;

public class AppRegister extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApplication.wxAppId, true);
        api.registerApp(BaseApplication.wxAppId);
    }
}
