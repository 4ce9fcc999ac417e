/*
 * Saves splash-time responses into preferences. Mode 0 keeps the device id from a device-info
 * response. Any other mode stores a smart-info response as a JSON string. Empty ids and null
 * responses are skipped, so earlier stored values stay in place.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.DeviceInfoResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import utils.PrefsUtil;

public final class SplashInfoObserver implements Observer<Object> {
    public final int mode;
    public final SplashActivity activity;

    public SplashInfoObserver(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0 -> {
                DeviceInfoResponse response = (DeviceInfoResponse) object;
                String did = response.getDid();
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.putString(activity.context, "did", did);
                }
            }
            default -> {
                SmartInfoResponse response = (SmartInfoResponse) object;
                if (response != null) {
                    // The whole response is serialized with Gson, so the stored string mirrors its
                    // fields and can be read back with fromJson.
                    String json = new Gson().toJson(response);
                    PrefsUtil.putString(activity.context, "default_smart", json);
                }
            }
        }
    }
}
