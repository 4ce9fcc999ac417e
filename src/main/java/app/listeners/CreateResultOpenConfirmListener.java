/*
 * Handles the two buttons of the open-membership prompt on the creation result screen. Cancel
 * dismisses the prompt for members but refreshes the screen for everyone else. Open starts
 * OpenVipActivity with the screen's source attached, then refreshes. When the source equals the
 * smart-writing label, either button also sends the same MobclickAgent event, with a btnName
 * parameter naming the button pressed.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;

import java.util.HashMap;

import app.dialog.OpenConfirmFragment;
import utils.PrefsUtil;

public final class CreateResultOpenConfirmListener implements OpenConfirmFragment.OpenConfirmListener {
    private final CreateResultActivity activity;

    public CreateResultOpenConfirmListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        BaseActivity act = activity;
        // Membership is read from preferences at click time, so it reflects any change made since
        // the prompt appeared.
        if (PrefsUtil.isVip(act.context)) {
            activity.confirmOpenDialog.dismiss();
        } else {
            activity.refresh();
        }
        if ("智能写作".equals(activity.source)) {
            HashMap params = new HashMap<>(java.util.Collections.singletonMap("btnName", "取消"));
            Context ctx = BaseApplication.context;
            MobclickAgent.onEventObject(ctx, "smart_create_open_vip_click_2", params);
        }
    }

    @Override
    public final void onOpen() {
        Bundle b = new Bundle();
        // The source travels under the analytics_source key in the bundle passed to startActivity.
        b.putString("analytics_source", activity.source);
        activity.startActivity(OpenVipActivity.class, b);
        if ("智能写作".equals(activity.source)) {
            HashMap params = new HashMap<>(java.util.Collections.singletonMap("btnName", "去开通"));
            Context ctx = BaseApplication.context;
            MobclickAgent.onEventObject(ctx, "smart_create_open_vip_click_2", params);
        }
        activity.refresh();
    }
}
