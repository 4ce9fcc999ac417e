/*
 * LiveData observer for the settings screen, with kind choosing the handling. Kind 0 takes a login
 * response, writes "0" to "user_active", and saves uid, did, and JSON copies of the user info and
 * user rich data to preferences. Any other kind only dismisses the loading indicator.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;

import toast.ToastUtil;
import utils.PrefsUtil;

public final class SettingsObserver implements Observer<Object> {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsObserver(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                LoginResponse response = (LoginResponse) o;
                PrefsUtil.putString(activity.context, "user_active", "0");
                String uid = response.getUserinfo().getUid();
                String did = response.getUserinfo().getDid();
                String json = new Gson().toJson(response.getUserinfo());
                String richText = new Gson().toJson(response.getUserrich());

                // Each value is stored only when it is non-empty, so an empty field leaves the
                // previously saved preference unchanged.
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.putString(activity.context, "uid", uid);
                }

                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.putString(activity.context, "did", did);
                }

                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.putString(activity.context, "user_info", json);
                }

                if (!TextUtils.isEmpty(richText)) {
                    PrefsUtil.putString(activity.context, "user_rich", richText);
                }
                return;
            default:
                Boolean b = (Boolean) o;
                ToastUtil.dismissLoading();
                return;
        }
    }
}
