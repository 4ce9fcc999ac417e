/*
 * Lets the user pick a local video, shows its name and modification time, and turns NativeNui
 * file-transcription results into either a result screen or an error toast. When the user is
 * logged in, initData starts a worker HandlerThread and asks textViewModel for engine credentials.
 * initViewModels registers observers on the streams of two view models, reusing each observer
 * class with a different kind code. The fragment itself is the engine's file-transcription
 * callback. Result and error events clear isTranscribing and move the AsrResult to the UI thread.
 * onDestroy may post a last task to the worker thread, then stops the thread and releases the
 * engine.
 */
package aide;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import app.base.BaseFragment;
import app.base.ClickDispatcher;
import androidx.viewbinding.ViewBinding;
import databinding.AudioToTextBinding;
import app.dispatch.ClickListener;
import app.dispatch.ExportDispatchRunnable;
import toast.ToastUtil;
import app.imageloader.ImageLoader;
import app.listeners.BackgroundTaskRunnable;
import app.listeners.DispatchRunnable;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;
import app.util.AudioTimeUtil;
import utils.FileUtils;
import utils.PrefsUtil;
import utils.UriUtils;
import app.viewmodel.AudioViewModel;
import app.viewmodel.WriteViewModel;

public final class LocalVideoToTextFragment extends BaseFragment implements INativeFileTransCallback {
    public AudioViewModel fileViewModel;
    public WriteViewModel textViewModel;
    public static final String TAG = LocalVideoToTextFragment.class.getSimpleName();
    /**
     * processThread and processHandler are created only in initData while logged in; otherwise
     * both stay null.
     */
    public HandlerThread processThread;
    public Handler processHandler;
    public String saveDir = FileUtils.DEFAULT_DIR;
    public NativeNui nativeNui = new NativeNui();
    public ArrayList<String> pendingFiles = new ArrayList<>();
    public boolean hasSelection = false;
    public boolean isTranscribing = false;
    public int taskState = 0;
    /**
     * Set by showSelectedFile to the path of the picked video.
     */
    public String selectedPath;
    public String resultUrl;
    public String audioUrl;
    public String shareChannel;
    public String pendingPath;
    public String pendingName;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return AudioToTextBinding.inflate(inflater, container);
    }

    @Override
    public final void onDestroy() {
        // A last task goes to the worker thread only while a selection is held and transcription
        // is still running. The result and error callbacks clear isTranscribing. processHandler
        // exists only if initData ran while logged in.
        if (hasSelection && isTranscribing) {
            processHandler.post(new BackgroundTaskRunnable(3, this));
        }
        if (processThread != null) {
            // quitSafely still lets messages that are already due run, so the task posted above
            // can run before the looper stops. The engine is released whether or not anything was
            // posted.
            processThread.quitSafely();
        }
        NativeNui nativeNui = this.nativeNui;
        if (nativeNui != null) {
            nativeNui.release();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // textViewModel is assigned in initViewModels, which must have run before this method.
        boolean isLoggedIn = PrefsUtil.isLoggedIn(this.activity);
        if (isLoggedIn) {
            HandlerThread handlerThread = new HandlerThread("process_thread");
            this.processThread = handlerThread;
            handlerThread.start();
            Looper looper = this.processThread.getLooper();
            this.processHandler = new Handler(looper);

            // The credentials reply arrives on textViewModel.nuiResult, which initViewModels pairs
            // with NuiResponseObserver kind 0.
            textViewModel.requestNui(this);
        }
    }

    @Override
    public void bindListeners() {
        ((AudioToTextBinding) binding).pickButton.setOnClickListener(new ClickListener(27, this));
        ((AudioToTextBinding) binding).exportButton.setOnClickListener(new DelegatingClickListener(this, 1));
        ((AudioToTextBinding) binding).startButton.setOnClickListener(new ClickDispatcher(28, this));
    }

    @Override
    public void initViewModels() {
        textViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);
        fileViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(AudioViewModel.class);

        // The same observer classes are registered with different kind codes, one code per stream,
        // so each stream keeps its own handling.
        textViewModel.nuiResult.observe(this, new NuiResponseObserver(this, 0));
        textViewModel.extractResult.observe(this, new TextExtractObserver(this, 0));
        textViewModel.extractState.observe(this, new ExtractStateObserver(this, 0));

        fileViewModel.uploadResult.observe(this, new NuiResponseObserver(this, 1));
        fileViewModel.mp3Url.observe(this, new TextExtractObserver(this, 1));
        fileViewModel.asyncResult.observe(this, new ExtractStateObserver(this, 1));
        fileViewModel.audioResult.observe(this, new NuiResponseObserver(this, 2));
    }

    public final void pickVideo() {
        if (Build.VERSION.SDK_INT >= 33) {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            intent.setType("video/*");
            startActivityForResult(intent, 800);
        } else {
            Matisse picker = Matisse.from(this);
            java.util.Set types = MimeType.ofVideo();
            SelectionCreator builder = picker.choose(types);
            builder.restrictOrientation(3);
            builder.maxSelectable(1);
            builder.imageEngine(new ImageLoader(20));
            builder.thumbnailScale(0.85F);
            builder.showSingleMediaType(true);
            builder.capture(false);
            builder.countable(false);
            builder.forResult(300);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 300:
                if (data != null) {
                    // Matisse returns the chosen paths in this extra. Only the first is used,
                    // which matches maxSelectable(1).
                    ArrayList selection = data.getStringArrayListExtra("extra_result_selection_path");
                    if (selection.size() > 0) {
                        String path = (String) selection.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            showSelectedFile(path);
                        }
                    }
                }
                break;
            case 800:
                if (data != null) {
                    Uri uri = data.getData();
                    // The system picker returns a Uri, which is resolved to a file path. An empty
                    // result is ignored and the screen stays unchanged.
                    String path = UriUtils.getFilePath(this.activity, uri);
                    if (!TextUtils.isEmpty(path)) {
                        showSelectedFile(path);
                    }
                }
                break;
        }

    }

    public final void showSelectedFile(String path) {
        selectedPath = path;

        // File.lastModified returns 0 for a path with no file, and that 0 is still formatted and
        // shown. Only selectedPath and the file card views change here; nothing is uploaded or
        // transcribed.
        File audioFile = new File(path);
        long lastModified = audioFile.lastModified();
        String time = AudioTimeUtil.format(lastModified, AudioTimeUtil.TimeFormat.ONLY_MINUTE);
        ((AudioToTextBinding) binding).pickButton.setVisibility(View.GONE);
        ((AudioToTextBinding) binding).fileLayout.setVisibility(View.VISIBLE);
        ((AudioToTextBinding) binding).fileNameText.setText(audioFile.getName());
        ((AudioToTextBinding) binding).timeText.setText(time);
    }

    @Override
    public void onFileTransEventCallback(Constants.NuiEvent event, int ret, int retCode, AsrResult asrResult, String taskId) {
        // Runs on the engine's thread. Only the result and error events clear isTranscribing and
        // pass the AsrResult to the UI thread; every other event is ignored.
        if (event == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
            isTranscribing = false;
            activity.runOnUiThread(new ExportDispatchRunnable(3, this, asrResult));
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            isTranscribing = false;
            activity.runOnUiThread(new DispatchRunnable(6, this, asrResult));
        }
    }

    /**
     * file_path comes from the bean and nls_config.format is fixed to "mp3". If building the JSON
     * throws, the empty string is returned and logged.
     */
    public final String buildDialogParams(AudioFileBean dialogBean) {
        String fileUrl = dialogBean.getFilePath();
        JSONObject dialogParam = new JSONObject();

        String dialogStr = "";
        try {
            dialogParam.put("file_path", fileUrl);
            JSONObject nls_config = new JSONObject();
            nls_config.put("format", "mp3");
            dialogParam.put("nls_config", nls_config);
            dialogStr = dialogParam.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "dialog params: " + dialogStr);
        return dialogStr;
    }

    public static void handleExtractSuccess(LocalVideoToTextFragment fragment, AsrResult result) {
        // Loading is hidden first, so every outcome ends the indicator, including a null bean or a
        // different status.
        ToastUtil.hideLoading();
        Gson gson = new Gson();
        AudioToTextBean response = gson.fromJson(
                result.asrResult,
                new AudioToTextToken().getType()
        );

        // Only status 20000000 can open the result screen. A null bean, another status, or a
        // missing flash_result or sentence list ends with no message.
        if (response != null && response.getStatus() == 20000000) {
            FlashResultBean flash_result = response.getFlash_result();
            if (flash_result != null) {
                List<SentencesBean> sentences = flash_result.getSentences();
                if (sentences != null) {
                    StringBuilder resultLast = new StringBuilder();
                    //拼接声道0的句子结果
                    for (SentencesBean sentencesBean : sentences) {
                        if (sentencesBean.getChannel_id() == 0) {
                            String text = sentencesBean.getText();
                            resultLast.append(text);
                        }
                    }
                    // Nothing opens when the channel 0 sentences join to an empty string.
                    if (resultLast.length() != 0) {
                        String lastArticle = resultLast.toString();
                        String article;
                        // For example, a joined text of 25000 chars passes chars 0 to 19999, and
                        // one of 800 chars passes whole.
                        if (lastArticle.length() > 20000) {
                            article = lastArticle.substring(0, 20000);//前20000个字
                        } else {
                            article = lastArticle;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "文案提取");
                        bundle.putString("article", article);
                        // The result screen receives a fixed title and the possibly shortened
                        // article.
                        fragment.openActivity(CreateResultActivity.class, bundle);
                    }
                }
            }
        }
    }

    // 工具方法：显示错误信息
    public static void handleExtractError(LocalVideoToTextFragment fragment, AsrResult result) {
        // The reply is parsed with a different type token than the success path. Three statuses
        // map to specific toasts; any other status, or a null bean, gets the generic failure
        // toast.
        ToastUtil.hideLoading();
        Gson gson = new Gson();
        AudioToTextBean bean = gson.fromJson(
                result.asrResult,
                new AudioToTextListToken().getType()
        );
        if (bean != null) {
            if (bean.getStatus() == 40000005) {
                fragment.showToast("当前请求数量过多，请稍后重试");
            } else if (bean.getStatus() == 40270001) {
                fragment.showToast("格式不支持");
            } else if (bean.getStatus() == 40270002) {
                fragment.showToast("没有提取出有效文本");
            } else {
                fragment.showToast("文案提取失败");
            }
        } else {
            fragment.showToast("文案提取失败");
        }
    }
}
