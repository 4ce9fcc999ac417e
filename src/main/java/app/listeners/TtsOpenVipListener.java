/*
 * Handles the two buttons of the VIP prompt on the TTS screen. Both close the prompt and record
 * the click event "tts_save_open_vip_click" with a btnName label. onCancel also opens
 * OpenVipActivity with analytics_source set to "配音".
 */
package app.listeners;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import java.util.HashMap;

import app.dialog.VipPromptFragment;

/**
 * VIP提示弹窗的监听器，实现OpenVipListener接口
 * 用于处理用户对VIP开通的选择操作
 */
public final class TtsOpenVipListener implements VipPromptFragment.OpenVipListener {
    public final TtsActivity activity;
    /**
     * The dialog is dismissed first in both callbacks, before any event is recorded.
     */
    public final VipPromptFragment dialog;

    public TtsOpenVipListener(TtsActivity activity, VipPromptFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOpenVip() {
        // 关闭弹窗
        dialog.dismiss();
        // This path records btnName "取消" and opens no screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("btnName", "取消");
        MobclickAgent.onEventObject(BaseApplication.appContext, "tts_save_open_vip_click", map);
    }

    @Override
    public void onCancel() {
        // 关闭弹窗
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("analytics_source", "配音");
        // The Bundle goes to launchActivity together with OpenVipActivity, carrying "配音" under
        // analytics_source; btnName "去开通" is recorded afterwards.
        activity.launchActivity(OpenVipActivity.class, bundle);
        HashMap<String, Object> map = new HashMap<>();
        map.put("btnName", "去开通");
        MobclickAgent.onEventObject(BaseApplication.appContext, "tts_save_open_vip_click", map);
    }
}
