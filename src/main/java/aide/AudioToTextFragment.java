/*
 * Turns a user-picked local audio file into text with NativeNui file transcription and opens the
 * text as an article. The picked file comes back through onActivityResult as JSON, and the two
 * view models drive setup and requests through their observers. The native callback reports the
 * final result or error, which is moved to the UI thread and handled by handleTransResult or
 * handleTransError. A background HandlerThread is started only for logged-in users. onDestroy
 * posts cleanup to that thread while a transfer is running, then stops the thread and releases the
 * native engine. isTransferring is the shared flag that the callback clears and onDestroy checks.
 */
package aide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.model.AudioToTextBean;
import com.elbeza.write.expert.mvvm.model.FlashResultBean;
import com.elbeza.write.expert.mvvm.model.SentencesBean;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.base.ClickDispatcher;
import databinding.AudioToTextBinding;
import app.dispatch.ClickListener;
import app.dispatch.ResultDispatchRunnable;
import app.listeners.CleanupTask;
import app.listeners.ClickHandler;
import app.listeners.DispatchRunnable;
import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import app.viewmodel.AudioViewModel;
import app.viewmodel.WriteViewModel;
import toast.ToastUtil;

public final class AudioToTextFragment extends BaseFragment<AudioToTextBinding> implements INativeFileTransCallback {
    public static final String TAG = AudioToTextFragment.class.getSimpleName();
    public WriteViewModel viewModel;
    public AudioViewModel transferViewModel;
    public ArrayList<String> pendingItems = new ArrayList<>();
    public Handler processHandler;
    public HandlerThread processThread;
    public NativeNui nativeNui = new NativeNui();
    public boolean isReady = false;
    public boolean isTransferring = false;
    public int pageIndex = 0;
    public AudioFileBean audioFile;
    public String taskId;
    public String taskName;
    public String lastFileName;
    public String token;
    public String appKey;
    public boolean initialized;
    public int pollCount;
    public String extractUrl;

    @Override
    public final AudioToTextBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return AudioToTextBinding.inflate(inflater, parent);
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);
        transferViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(AudioViewModel.class);
        viewModel.nuiResult.observe(this, new LocalAudioNuiResponseObserver(this, 0));
        viewModel.initResult.observe(this, new LocalAudioExtractObserver(this, 0));
        viewModel.processStateResult.observe(this, new ProcessStateObserver(this, 0));
        transferViewModel.uploadResult.observe(this, new LocalAudioNuiResponseObserver(this, 1));
        transferViewModel.mp3Url.observe(this, new LocalAudioExtractObserver(this, 1));
        transferViewModel.asyncResult.observe(this, new ProcessStateObserver(this, 1));
        transferViewModel.loadResult.observe(this, new LocalAudioNuiResponseObserver(this, 2));
    }

    @Override
    public final void initData() {
        // The worker thread and its handler exist only after initData runs for a logged-in user.
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that has not started.
        if (PrefsUtil.isLoggedIn(activity)) {
            processThread = new HandlerThread("process_thread");
            processThread.start();
            processHandler = new Handler(processThread.getLooper());
            viewModel.requestNui(this);
        }
    }

    @Override
    public final void initListeners() {
        binding.selectArea.setOnClickListener(new ClickHandler(29, this));
        binding.startButton.setOnClickListener(new ClickListener(25, this));
        binding.retryButton.setOnClickListener(new ClickDispatcher(26, this));
    }

    @Override
    public final void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int i, int i2, AsrResult asrResult, String str) {
        // Connection and upload events are progress only and are ignored. Only the final result
        // and an ASR error end the transfer; any other event is dropped with no state change.
        if (nuiEvent != Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED && nuiEvent != Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
            if (nuiEvent == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
                isTransferring = false;
                // Handling is moved to the UI thread with runOnUiThread because it shows toasts
                // and starts an activity.
                activity.runOnUiThread(new DispatchRunnable(5, this, asrResult));
            } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
                isTransferring = false;
                activity.runOnUiThread(new ResultDispatchRunnable(3, this, asrResult));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup is posted only when the engine is ready and a transfer is in flight. It is
        // posted before quitSafely so the queued task still runs before the looper stops.
        if (isReady && isTransferring) {
            processHandler.post(new CleanupTask(5, this));
        }
        if (processThread != null) {
            processThread.quitSafely();
        }
        NativeNui nativeNui = this.nativeNui;
        if (nativeNui != null) {
            nativeNui.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 400 with result code 401 carries a picked file, as JSON under
        // "audioFileBeanStr". Any other result, an empty extra or JSON that parses to null leaves
        // the current selection unchanged.
        if (i == 400 && intent != null) {
            if (i2 == 401) {
                String stringExtra = intent.getStringExtra("audioFileBeanStr");
                if (!TextUtils.isEmpty(stringExtra)) {
                    AudioFileBean audioFileBean = (AudioFileBean) new Gson().fromJson(stringExtra, AudioFileBean.class);
                    audioFile = audioFileBean;
                    if (audioFileBean != null) {
                        // The picker area gives way to the file info area, which shows the name
                        // and the file date formatted to minute precision.
                        binding.selectArea.setVisibility(8);
                        binding.fileInfoArea.setVisibility(0);
                        binding.fileNameText.setText(audioFile.getFileName());
                        binding.fileDateText.setText(AudioTimeUtil.formatDate(audioFile.getFileDate(), AudioTimeUtil.TimeFormat.ONLY_MINUTE));
                    }
                }
            }
        }
    }

    public static void handleTransResult(AudioToTextFragment audioToTextFragment, AsrResult asrResult) {
        audioToTextFragment.getClass();
        ToastUtil.cancel();
        // Only a parsed body with status 20000000 continues. Anything else returns silently, since
        // errors are reported through handleTransError.
        AudioToTextBean audioToTextBean = (AudioToTextBean) new Gson().fromJson(asrResult.asrResult, new AudioToTextBeanTypeToken().b);
        if (audioToTextBean == null || audioToTextBean.getStatus() != 20000000) {
            return;
        }
        FlashResultBean flash_result = audioToTextBean.getFlash_result();
        if (flash_result != null) {
            List<SentencesBean> sentences = flash_result.getSentences();
            if (sentences != null) {
                StringBuilder sb = new StringBuilder();
                // Text from channel 0 sentences is joined with no separator; for sentences (0,
                // "Hello "), (1, "x"), (0, "world") the article is "Hello world". If that yields
                // no text, nothing opens.
                for (SentencesBean sentencesBean : sentences) {
                    if (sentencesBean.getChannel_id() == 0) {
                        sb.append(sentencesBean.getText());
                    }
                }
                if (sb.length() == 0) {
                    return;
                }
                String article = sb.toString();
                // Articles longer than 20000 characters are cut to their first 20000 before being
                // put in the bundle.
                if (article.length() > 20000) {
                    article = article.substring(0, 20000);
                }
                // The result page receives a fixed title and the article text under the keys
                // "title" and "article".
                Bundle bundle = new Bundle();
                bundle.putString("title", "文案提取");
                bundle.putString("article", article);
                audioToTextFragment.startActivity(CreateResultActivity.class, bundle);
            }
        }
    }

    public static void handleTransError(AudioToTextFragment audioToTextFragment, AsrResult asrResult) {
        audioToTextFragment.getClass();
        ToastUtil.cancel();
        AudioToTextBean audioToTextBean = (AudioToTextBean) new Gson().fromJson(asrResult.asrResult, new AudioToTextBeanToken().b);
        // A body that does not parse gives the generic failure toast. Known statuses map to
        // specific messages: 40000005 to too many requests, 40270001 to unsupported format,
        // 40270002 to no usable text; any other status gives the generic failure.
        if (audioToTextBean == null) {
            audioToTextFragment.showToast("文案提取失败");
        } else if (audioToTextBean.getStatus() == 40000005) {
            audioToTextFragment.showToast("当前请求数量过多，请稍后重试");
        } else if (audioToTextBean.getStatus() == 40270001) {
            audioToTextFragment.showToast("格式不支持");
        } else if (audioToTextBean.getStatus() == 40270002) {
            audioToTextFragment.showToast("没有提取出有效文本");
        } else {
            audioToTextFragment.showToast("文案提取失败");
        }
    }

    /**
     * Builds the transcription parameters as {"file_path": path, "nls_config": {"format": f}}. f
     * comes from the first of the aac, mp3, opus and wav checks that accepts the file name; a name
     * none accept leaves nls_config as an empty object.
     */
    public final String buildDialogParams(AudioFileBean bean) {
        String filePath = bean.getFilePath();
        String fileName = bean.getFileName();
        String str;
        try {
            JSONObject params = new JSONObject();
            params.put("file_path", filePath);
            JSONObject nlsConfig = new JSONObject();
            if (ClipboardUtils.isAac(fileName)) {
                nlsConfig.put("format", "aac");
            } else if (ClipboardUtils.isMp3(fileName)) {
                nlsConfig.put("format", "mp3");
            } else if (ClipboardUtils.isOpus(fileName)) {
                nlsConfig.put("format", "opus");
            } else if (ClipboardUtils.isWav(fileName)) {
                nlsConfig.put("format", "wav");
            }
            params.put("nls_config", nlsConfig);
            str = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            str = "";
        }
        Log.i(TAG, "dialog params: " + str);
        return str;
    }
}
