/*
 * Reacts to LiveData values for an AiResultFragment, and the int passed at construction decides
 * how each value is handled. A login response is written to shared preferences, and an error bean
 * becomes a toast. A true save flag shows a toast, opens MainActivity and posts record-refresh and
 * keyboard events. The fragment and type are fixed when the observer is built, so one instance
 * handles one kind of value.
 */
package aide;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;

import app.base.BaseFragment;
import utils.PrefsUtil;

public final class ActionObserver implements Observer {

    public final int type;
    public final AiResultFragment fragment;

    /**
     * type must match what the observed LiveData emits, because each branch casts obj without
     * checking and a mismatch throws ClassCastException.
     */
    public ActionObserver(AiResultFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                LoginResponse loginResponse = (LoginResponse) obj;
                // The active flag is reset before any user field is looked at, so it is written
                // even when every field below is empty.
                PrefsUtil.putString(baseFragment.context, "user_active", "0");
                String uid = loginResponse.getUserinfo().getUid();
                String did = loginResponse.getUserinfo().getDid();
                String userInfoJson = new Gson().toJson(loginResponse.getUserinfo());
                String userRichJson = new Gson().toJson(loginResponse.getUserrich());
                // Each key is stored only when its value is non-empty, so an empty uid or did
                // leaves the previously saved value in place.
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.putString(baseFragment.context, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.putString(baseFragment.context, "did", did);
                }
                if (!TextUtils.isEmpty(userInfoJson)) {
                    PrefsUtil.putString(baseFragment.context, "user_info", userInfoJson);
                }
                if (!TextUtils.isEmpty(userRichJson)) {
                    PrefsUtil.putString(baseFragment.context, "user_rich", userRichJson);
                    return;
                }
                return;
            case 1:
                BaseFragment baseFragment2 = this.fragment;
                baseFragment2.showToast(((ErrorBean) obj).getErrorMsg());
                return;
            case 2:
                BaseFragment baseFragment3 = this.fragment;
                // A false flag returns with no feedback at all.
                if (((Boolean) obj).booleanValue()) {
                    baseFragment3.showToast("保存成功");
                    baseFragment3.openActivity(MainActivity.class, new Bundle());
                    EventBus.getDefault().post(new RefreshRecordEvent("create"));
                    EventBus.getDefault().post(new KeyboardEvent("show"));
                    return;
                }
                return;
            // Any type other than 0, 1 or 2 treats the value as an ErrorBean, exactly like type 1.
            default:
                BaseFragment baseFragment4 = this.fragment;
                baseFragment4.showToast(((ErrorBean) obj).getErrorMsg());
                return;
        }
    }
}
