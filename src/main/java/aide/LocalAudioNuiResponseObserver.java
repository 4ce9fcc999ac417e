/*
 * LiveData observer for an AudioToTextFragment whose kind picks the stream. Kind 0 receives a
 * NuiResponse and sets up the fragment's NativeNui speech engine, kind 1 receives an uploaded MP3
 * URL and starts recognition, and any other kind reports an ErrorBean. Setup copies the engine's
 * assets and builds a JSON init string from the token, the app key, a URL resource, the stored
 * device id, the model path and a new debug directory. It then calls initialize and setParams, in
 * that order.
 */
package aide;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.NativeNui;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.NuiResponse;
import com.elbeza.write.expert.mvvm.model.UploadMp3Response;

import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import app.base.BaseFragment;

public final class LocalAudioNuiResponseObserver implements Observer {
    public final int kind;
    public final AudioToTextFragment presenter;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                AudioToTextFragment fragment = this.presenter;
                NuiResponse response = (NuiResponse) obj;
                // token and appKey are written to the fragment before the check, so an empty token
                // still overwrites the earlier values.
                fragment.token = response.getToken();
                fragment.appKey = response.getAppkey();
                if (!TextUtils.isEmpty(fragment.token)) {
                    // Setup runs only when copyAssetsData reports success; otherwise this branch
                    // ends silently with no toast.
                    if (CommonUtils.copyAssetsData(fragment.activity)) {
                        String modelPath = CommonUtils.getModelPath(fragment.activity);
                        // The current milliseconds in the name give each setup its own debug
                        // directory under the external cache dir.
                        String debugPath = fragment.activity.getExternalCacheDir().getAbsolutePath() + "/debug_"
                                + System.currentTimeMillis();
                        ClipboardUtils.createDir(debugPath);
                        NativeNui nativeNui = fragment.nativeNui;
                        BaseActivity activity = fragment.activity;
                        String params = "";
                        // The device id is read from the preference key "did" and is an empty
                        // string when unset.
                        String deviceId = PrefsUtil.getString(activity, "did", "");
                        String initParams;
                        try {
                            JSONObject object = new JSONObject();
                            object.put("app_key", fragment.appKey);
                            object.put("token", fragment.token);
                            object.put("url", fragment.getResources().getString(2131755482));
                            object.put("device_id", deviceId);
                            object.put("workspace", modelPath);
                            object.put("debug_path", debugPath);
                            initParams = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If the JSON cannot be built, the engine is initialized with an empty
                            // string.
                            initParams = "";
                        }
                        // initialized becomes true only for a return code of 0; setParams below
                        // runs whatever the result.
                        if (nativeNui.initialize(fragment, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE) == 0) {
                            fragment.initialized = true;
                        }
                        NativeNui nui = fragment.nativeNui;
                        try {
                            JSONObject nlsConfig = new JSONObject();
                            JSONObject paramsObject = new JSONObject();
                            // Produces {"nls_config":{}}; if building it fails, params stays the
                            // empty string set above.
                            paramsObject.put("nls_config", nlsConfig);
                            params = paramsObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        nui.setParams(params);
                    }
                } else {
                    fragment.showToast("\u97f3\u9891\u8bc6\u522b\u9274\u6743\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
                return;
            }
            case 1: {
                AudioToTextFragment fragment = this.presenter;
                UploadMp3Response response = (UploadMp3Response) obj;
                String mp3url = response.getMp3url();
                // Loading is shown before the recognizeAudio request starts; the error branch
                // hides it.
                fragment.showLoading("\u6587\u5b57\u8bc6\u522b\u4e2d...");
                fragment.viewModel.recognizeAudio(fragment, mp3url);
                return;
            }
            default: {
                BaseFragment fragment = this.presenter;
                ErrorBean bean = (ErrorBean) obj;
                // Loading is hidden before the ErrorBean's message is shown as a toast.
                ToastUtil.hideLoading();
                fragment.showToast(bean.getErrorMsg());
                return;
            }
        }
    }

    public LocalAudioNuiResponseObserver(AudioToTextFragment audioToTextFragment, int i) {
        this.kind = i;
        this.presenter = audioToTextFragment;
    }
}
