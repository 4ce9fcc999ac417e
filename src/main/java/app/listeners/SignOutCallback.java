/*
 * Signs the user out when the two-button dialog on the user info screen is confirmed; cancelling
 * does nothing.
 */
package app.listeners;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;

import app.dialog.TwoButtonDialog;
import utils.PrefsUtil;

public final class SignOutCallback
        implements TwoButtonDialog.TwoButtonListener {
    public SignOutCallback(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // The analytics sign-off runs first. All preferences are then cleared before logout() and
        // the UpdateUserInfoEvent(false) broadcast, so subscribers that read preferences already
        // find them empty.
        MobclickAgent.onProfileSignOff();
        BaseActivity baseActivity = this.activity;
        int i = UserInfoActivity.defaultCode;
        PrefsUtil.clear(baseActivity.context);
        this.activity.logout();
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(false));
    }

    public final UserInfoActivity activity;
}
