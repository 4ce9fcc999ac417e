/*
 * Handles the close and refuse buttons of a PolicyDialog, chosen by kind. The non-zero path
 * assumes the dialog's listener is an AideItemClickListener whose owner is a LoginActivity. It
 * ticks that activity's agreement checkbox, then branches on the listener's position to one of
 * three login paths in that activity.
 */
package app.dialog;

import android.view.View;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;

import toast.ToastUtil;
import utils.PrefsUtil;
import app.util.WechatSdkHelper;
import databinding.LoginBinding;
import app.listeners.AideItemClickListener;
import app.listeners.LoginResultListener;

/**
 * Click handler for PolicyDialog buttons. Kind 0 only calls dismiss(). Every other kind also
 * starts the login flow held by the dialog's listener.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final PolicyDialog owner;

    public final int kind;

    public DialogClickListener(PolicyDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.owner.dismiss();
                return;
            default: {
                PolicyDialog dialog = this.owner;
                dialog.dismiss();
                PolicyDialog.PolicyListener listener = dialog.agreeListener;
                if (listener != null) {
                    // Any other listener type fails this cast with ClassCastException.
                    AideItemClickListener policyListener = (AideItemClickListener) listener;
                    LoginActivity activity = (LoginActivity) policyListener.owner;
                    int loginType = policyListener.position;
                    ((LoginBinding) activity.binding).agreementCheckBox.setChecked(true);
                    // Position 1 runs phone login; 2 stores "login" under login_or_bind_wx and
                    // sends a login request with the app id; 3 depends on authReady. Any other
                    // value stops after the checkbox is ticked.
                    if (loginType != 1) {
                        if (loginType != 2) {
                            if (loginType == 3) {
                                // When not ready, the auth listener is set to null and a toast is
                                // shown. When ready, a new LoginResultListener is registered
                                // before getLoginToken is called with 5000, so the callback is in
                                // place before the request starts.
                                if (!activity.authReady) {
                                    activity.authHelper.setAuthListener(null);
                                    ToastUtil.show(activity, activity.getResources().getString(2131755470));
                                } else {
                                    LoginResultListener resultListener = new LoginResultListener(activity);
                                    activity.authHelper.setAuthListener(resultListener);
                                    activity.authHelper.getLoginToken(activity, 5000);
                                }
                            }
                        } else {
                            PrefsUtil.putString(activity.context, "login_or_bind_wx", "login");
                            WechatSdkHelper.sendLoginRequest(activity.context, BaseApplication.appId);
                        }
                    } else if (!activity.loginFlag) {
                        activity.phoneLogin("0", activity.phone, activity.code);
                    } else {
                        activity.phoneLogin("1", activity.phone, activity.code);
                    }
                }
                return;
            }
        }
    }
}
