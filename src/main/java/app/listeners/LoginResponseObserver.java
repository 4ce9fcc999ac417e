/*
 * Handles login results for LoginActivity. In mode 0 it turns the returned user info and rich data
 * into JSON, stores them with uid and did in preferences, and then finishes the login. Unless the
 * screen is binding a phone, it first posts a registration event for new accounts and signs the
 * uid into analytics. It ends by broadcasting a user-info update. Any other mode treats the value
 * as an ErrorBean and toasts its message.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.event.MarketReportRegEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import toast.ToastUtil;
import utils.PrefsUtil;

public final class LoginResponseObserver implements Observer {
    public final int mode;
    @Override
    public final void onChanged(Object arg) {
        switch (mode) {
            case 0: {
                LoginResponse response = (LoginResponse) arg;
                String userInfo = new Gson().toJson(response.getUserinfo());
                String userRich = new Gson().toJson(response.getUserrich());
                // The response must carry user info: uid, did and isNew are all read straight from
                // it.
                String uid = response.getUserinfo().getUid();
                String did = response.getUserinfo().getDid();
                String isNew = response.getUserinfo().getIsnew();
                // Each value is written only when it is non-empty, so an empty field keeps
                // whatever was stored under that key before.
                if (!TextUtils.isEmpty(userInfo)) {
                    PrefsUtil.putString(host.context, "user_info", userInfo);
                }
                if (!TextUtils.isEmpty(userRich)) {
                    PrefsUtil.putString(host.context, "user_rich", userRich);
                }
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.putString(host.context, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.putString(host.context, "did", did);
                }
                // Registration report and analytics sign-in are skipped in phone binding mode
                if (!host.isBindPhone) {
                    // The registration event is posted only when isnew equals "1". The analytics
                    // sign-in below happens for every login that is not a phone binding.
                    if ("1".equals(isNew)) {
                        EventBus.getDefault().post(new MarketReportRegEvent(true));
                    }
                    MobclickAgent.onProfileSignIn(uid);
                }
                // onLoginSuccess and the UpdateUserInfoEvent come after all preference writes, so
                // anything reacting to them already sees the new user data.
                host.onLoginSuccess();
                EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                break;
            }
            default: {
                ErrorBean bean = (ErrorBean) arg;
                ToastUtil.showToast(host, bean.getErrorMsg());
                break;
            }
        }
    }

    public final LoginActivity host;

    public LoginResponseObserver(LoginActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
