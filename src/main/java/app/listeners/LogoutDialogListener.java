/*
 * Confirm handler for the logout dialog. It ends the analytics profile session, clears the stored
 * user data, refreshes the settings screen and posts UpdateUserInfoEvent(false) on the default
 * EventBus for subscribers. Cancel does nothing.
 */
package app.listeners;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;

import app.dialog.TwoButtonDialog;
import org.greenrobot.eventbus.EventBus;
import utils.PrefsUtil;

public final class LogoutDialogListener implements TwoButtonDialog.TwoButtonListener {
    private final SettingsActivity activity;

    public LogoutDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        MobclickAgent.onProfileSignOff();
        SettingsActivity a = activity;
        a.getClass();
        PrefsUtil.clearUser(a.context);
        activity.refresh();
        EventBus.getDefault().post(new UpdateUserInfoEvent(false));
    }

    @Override
    public final void onCancel() {
    }
}
