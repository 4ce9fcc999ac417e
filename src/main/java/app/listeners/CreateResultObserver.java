/*
 * Feeds LiveData results into a CreateResultActivity, with one handler per kind value fixed at
 * construction. Kind 0 saves login data to preferences, and kind 1 and the default both show an
 * ErrorBean's message. Kind 2 reacts to a save result by showing a toast, opening MainActivity and
 * posting two EventBus events. Each kind expects its own value type and casts it unchecked.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;

import toast.ToastUtil;
import utils.PrefsUtil;

public final class CreateResultObserver
        implements androidx.lifecycle.Observer {

    public CreateResultObserver(CreateResultActivity createResultActivity, int i) {
        this.kind = i;
        this.activity = createResultActivity;
    }

    /**
     * Chooses the handler in onChanged; each instance serves exactly one kind.
     */
    public final int kind;
    public final CreateResultActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                // Does the same storage as the login handler in ChatActivityObserver. user_active
                // becomes "0", and uid, did and the two Gson JSON strings are each written only
                // when non-empty, leaving older values otherwise.
                LoginResponse loginResponse = (LoginResponse) obj;
                int i = CreateResultActivity.DEFAULT_INDEX;
                PrefsUtil.put(baseActivity.context, "user_active", "0");
                String uid = loginResponse.getUserinfo().getUid();
                String did = loginResponse.getUserinfo().getDid();
                String json = new Gson().toJson(loginResponse.getUserinfo());
                String json2 = new Gson().toJson(loginResponse.getUserrich());
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.put(baseActivity.context, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.put(baseActivity.context, "did", did);
                }
                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.put(baseActivity.context, "user_info", json);
                }
                if (!TextUtils.isEmpty(json2)) {
                    PrefsUtil.put(baseActivity.context, "user_rich", json2);
                }
                return;
            }
            case 1: {
                CreateResultActivity createResultActivity = this.activity;
                ErrorBean errorBean = (ErrorBean) obj;
                ToastUtil.show(createResultActivity, errorBean.getErrorMsg());
                return;
            }
            case 2: {
                BaseActivity baseActivity2 = this.activity;
                Boolean value = (Boolean) obj;
                // Unboxing requires a non-null Boolean. A false value does nothing, so this
                // handler shows no message for it.
                if (value) {
                    ToastUtil.show(baseActivity2, "\u4fdd\u5b58\u6210\u529f");
                    // MainActivity is started with an empty Bundle. After that call,
                    // RefreshRecordEvent("create") and KeyboardEvent("show") are posted to any
                    // subscribers.
                    baseActivity2.startActivity(MainActivity.class, new Bundle());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyboardEvent("show"));
                }
                return;
            }
            default: {
                CreateResultActivity createResultActivity2 = this.activity;
                ErrorBean errorBean2 = (ErrorBean) obj;
                ToastUtil.show(createResultActivity2, errorBean2.getErrorMsg());
                return;
            }
        }
    }
}
