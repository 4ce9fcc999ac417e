/*
 * Handles three LiveData streams of the video-link-to-text screen, chosen by caseIndex. Case 0
 * receives a token and initializes the owner's speech recognition engine, and case 1 shows errors.
 * Any other index processes polling results of an asynchronous text extraction: a finished result
 * opens CreateResultActivity with the extracted text, while a pending one schedules another poll,
 * up to a limit counted in the owner's wordCount.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.NuiResponse;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import toast.ToastUtil;
import app.listeners.ViewEventDispatcher;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class NuiStateObserver implements Observer {
    public final VideoLinkToTextFragment owner;
    public final int caseIndex;

    public NuiStateObserver(VideoLinkToTextFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object objValue) {
        switch (caseIndex) {
            case 0: {
                NuiResponse response = (NuiResponse) objValue;
                // The loading indicator is closed as soon as any token response arrives, before
                // the token is checked.
                ToastUtil.dismissLoading();
                owner.token = response.getToken();
                owner.appKey = response.getAppkey();
                if (!TextUtils.isEmpty(owner.token)) {
                    // The engine is set up only when copying the model assets succeeds; otherwise
                    // nothing further happens and no message is shown.
                    if (CommonUtils.copyAssetsData(owner.activity)) {
                        String modelPath = CommonUtils.getModelPath(owner.activity);
                        // A timestamp in the name gives each session its own debug directory,
                        // which is created before the engine is initialized.
                        String debugPath = owner.activity.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
                        ClipboardUtils.ensureDir(debugPath);

                        // 初始化识别引擎
                        String initParams = "";
                        String did = PrefsUtil.getString(owner.activity, "did", "");
                        try {
                            JSONObject object = new JSONObject();
                            object.put("app_key", owner.appKey);
                            object.put("token", owner.token);
                            object.put("url", owner.getResources().getString(R.string.get_nui_token));
                            object.put("device_id", did);
                            object.put("workspace", modelPath);
                            object.put("debug_path", debugPath);
                            // If building the JSON fails, initParams stays empty and is still
                            // passed to initialize.
                            initParams = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        int ret = owner.nuiEngine.initialize(owner, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE);
                        // Only a return of 0 marks the owner as recognizing; setParams below runs
                        // whatever the result.
                        if (ret == 0) {
                            owner.isRecognizing = true;
                        }

                        String config = "";
                        try {
                            JSONObject params = new JSONObject();
                            JSONObject cfg = new JSONObject();
                            params.put("nls_config", cfg);
                            config = params.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        owner.nuiEngine.setParams(config);
                    }
                } else {
                    owner.showMessage("音频识别鉴权失败，请稍后重试");
                }
                break;
            }
            case 1: {
                BaseFragment f = owner;
                ErrorBean error = (ErrorBean) objValue;
                ToastUtil.dismissLoading();
                f.showMessage(error.getErrorMsg());
                break;
            }
            default: {
                VideoLinkToTextFragment f = owner;
                AsyncProcessResponse response = (AsyncProcessResponse) objValue;
                if (response != null) {
                    String processState = response.getProcessState();
                    if ("0".equals(processState)) {
                        // A still-processing state schedules another poll while wordCount is below
                        // 72. For example, starting from 0, 72 more polls run, and the 73rd
                        // pending result gives up with a failure message.
                        if (f.wordCount < 72) {
                            f.wordCount++;
                            // Work built by CallbackDispatcher(14) runs on an IO thread and is
                            // delivered to ViewEventDispatcher(17) for this fragment on the main
                            // thread; the loading indicator stays shown meanwhile.
                            io.reactivex.Observable.create(new CallbackDispatcher(14))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ViewEventDispatcher(17, f));
                        } else {
                            ToastUtil.dismissLoading();
                            f.showMessage("文案提取失败，请稍后重试");
                        }
                    } else if ("2".equals(processState)) {
                        ToastUtil.dismissLoading();
                        // 跳转到文案处理页面，并传递 ttsText
                        String ttsText = response.getProcessText();
                        // An empty result text closes loading but opens nothing and shows no
                        // message.
                        if (!TextUtils.isEmpty(ttsText)) {
                            // 限制文本长度，最大20000字符
                            if (ttsText.length() > 20000) {
                                // Example: a 25000-character result is cut to its first 20000
                                // characters.
                                ttsText = ttsText.substring(0, 20000);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "文案提取");
                            bundle.putString("article", ttsText);
                            f.startPage(CreateResultActivity.class, bundle);
                        }
                    } else {
                        // Any state other than "0" or "2", null included, is treated as failure.
                        ToastUtil.dismissLoading();
                        f.showMessage("文案提取失败，请稍后再试");
                    }
                } else {
                    // A null response also counts as failure.
                    f.showMessage("文案提取失败，请稍后再试");
                    ToastUtil.dismissLoading();
                }
                break;
            }
        }
    }
}
