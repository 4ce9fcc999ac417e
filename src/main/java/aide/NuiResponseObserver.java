/*
 * Reacts to LiveData emissions for LocalVideoToTextFragment, with the constructor's type choosing
 * the branch: 0 takes an authorization response and initializes the fragment's NativeNui engine, 1
 * takes an upload result and starts recognition of the uploaded MP3, and any other value shows an
 * error message. Each branch casts the emitted value to the type it expects, so an instance must
 * only observe a source that emits that type. Case 0 first writes the token and app key into
 * fragment fields, and the initialization JSON reads them back. Case 1 hands the work to
 * fileViewModel and does not dismiss the loading it shows.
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

public final class NuiResponseObserver implements Observer {
    public final int type;
    public final LocalVideoToTextFragment fragment;

    public NuiResponseObserver(LocalVideoToTextFragment audioToTextFragment2, int type) {
        this.type = type;
        this.fragment = audioToTextFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                LocalVideoToTextFragment audioToTextFragment2 = this.fragment;
                NuiResponse nuiResponse = (NuiResponse) value;
                audioToTextFragment2.getClass();
                // The token is stored in audioUrl and the app key in resultUrl. An empty or null
                // token skips the whole engine setup and ends at the failure toast at the bottom
                // of this case.
                audioToTextFragment2.audioUrl = nuiResponse.getToken();
                audioToTextFragment2.resultUrl = nuiResponse.getAppkey();
                if (!TextUtils.isEmpty(audioToTextFragment2.audioUrl)) {
                    // copyAssetsData must succeed before the model path is used as the engine
                    // workspace. If it returns false, the branch returns without initializing and
                    // without showing anything.
                    if (CommonUtils.copyAssetsData(audioToTextFragment2.context)) {
                        String modelPath = CommonUtils.getModelPath(audioToTextFragment2.context);
                        // Each initialization gets its own debug directory under the external
                        // cache dir, named debug_ plus the current time in milliseconds.
                        String debugPath = audioToTextFragment2.context.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
                        ClipboardUtils.createDir(debugPath);
                        NativeNui nativeNui = audioToTextFragment2.nativeNui;
                        BaseActivity baseActivity = audioToTextFragment2.context;
                        String params = "";
                        // A device id that was never stored is sent as an empty string.
                        String deviceId = PrefsUtil.getString(baseActivity, "did", "");
                        String initParams;
                        try {
                            JSONObject initObject = new JSONObject();
                            initObject.put("app_key", audioToTextFragment2.resultUrl);
                            initObject.put("token", audioToTextFragment2.audioUrl);
                            initObject.put("url", audioToTextFragment2.getResources().getString(2131755482));
                            initObject.put("device_id", deviceId);
                            initObject.put("workspace", modelPath);
                            initObject.put("debug_path", debugPath);
                            initParams = initObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            initParams = "";
                        }
                        // hasSelection is set only when initialize returns 0. On any other return
                        // it keeps its previous value, and setParams below still runs.
                        if (nativeNui.initialize(audioToTextFragment2, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE) == 0) {
                            audioToTextFragment2.hasSelection = true;
                        }
                        NativeNui paramsNui = audioToTextFragment2.nativeNui;
                        try {
                            // On success setParams receives an object whose only entry is an empty
                            // nls_config, that is {"nls_config":{}}. A JSON failure leaves params
                            // as the empty string.
                            JSONObject nlsConfig = new JSONObject();
                            JSONObject paramsObject = new JSONObject();
                            paramsObject.put("nls_config", nlsConfig);
                            params = paramsObject.toString();
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        paramsNui.setParams(params);
                        return;
                    }
                    return;
                }
                audioToTextFragment2.showToast("音频识别鉴权失败，请稍后重试");
                return;
            case 1:
                LocalVideoToTextFragment uploadFragment = this.fragment;
                UploadMp3Response uploadMp3Response = (UploadMp3Response) value;
                uploadFragment.getClass();
                String mp3url = uploadMp3Response.getMp3url();
                // This branch leaves the loading indicator up; the default branch below is the one
                // that dismisses loading before it shows an error.
                uploadFragment.showLoading("文字识别中...");
                uploadFragment.fileViewModel.recognizeAudio(uploadFragment, mp3url);
                return;
            default:
                BaseFragment baseFragment = this.fragment;
                ErrorBean errorBean = (ErrorBean) value;
                baseFragment.getClass();
                // Loading is dismissed first so that an error arriving after case 1's showLoading
                // does not leave the indicator on screen behind the toast.
                ToastUtil.dismissLoading();
                baseFragment.showToast(errorBean.getErrorMsg());
                return;
        }
    }
}
