/*
 * Screen for extracting text from audio. The user types or imports content, and results from a
 * native file transcription engine open a result page. initData creates two fragment-scoped view
 * models and wires their LiveData to observer classes selected by an int type. initView needs the
 * flashViewModel that initData assigns; when PrefsUtil reports ready, it starts a background
 * handler thread and initialises that view model with this fragment. Engine events arrive in
 * onFileTransEventCallback, which clears isTranscribing and posts result or error work to the UI
 * thread. onDestroy may post one last task, then releases the engine and quits the thread.
 */
package aide;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import toast.ToastUtil;
import databinding.AudioToText3Binding;
import dispatch.ErrorRunnable;
import dispatch.ResultRunnable;
import dispatch.TaskRunnable;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;
import app.viewmodel.AudioViewModel;
import app.viewmodel.WriteViewModel;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.model.AudioToTextBean;
import com.elbeza.write.expert.mvvm.model.FlashResultBean;
import com.elbeza.write.expert.mvvm.model.SentencesBean;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import java.util.ArrayList;
import java.util.List;

public final class VideoLinkToTextFragment extends BaseFragment implements INativeFileTransCallback
{
    public static final String TAG = VideoLinkToTextFragment.class.getSimpleName();
    public String defaultTitle = FileUtils.defaultTitle;
    public String defaultText = FileUtils.defaultText;
    public WriteViewModel flashViewModel;
    public AudioViewModel sentenceViewModel;
    public Handler processHandler;
    public HandlerThread processThread;
    public NativeNui nuiEngine = new NativeNui();
    public String filePath;
    public ArrayList<String> audioList = new ArrayList<>();
    public String fileName;
    /**
     * Number of characters left after stripBlank in the edit box, recomputed on every text change.
     */
    public int charCount;
    /**
     * isRecognizing and isTranscribing together decide whether onDestroy posts TaskRunnable(5).
     * isTranscribing is cleared by the engine's result and error events.
     */
    public boolean isRecognizing = false;
    public boolean isTranscribing = false;
    public int wordCount = 0;
    public String taskId;
    public String resultText;
    public String errorText;
    public String recordTag;
    public String sentenceText;
    public String requestTag;
    public String token;
    public String appKey;
    public String savePath;
    public String mp3Path;
    public String mp3Dir = FileUtils.MP3_DIR;
    public String workDir = FileUtils.WORK_DIR;
    public String outputDir = FileUtils.MP3_DIR;
    public String extractedText;
    public String videoTitle;
    public String videoUrl;

    /**
     * Hides the loading toast, then parses the engine JSON into AudioToTextBean using the type
     * token from AudioToTextHistoryCache. Only status 20000000, with a flash result containing
     * channel-0 text, opens CreateResultActivity.
     */
    public static void handleTransResult(VideoLinkToTextFragment fragment, AsrResult result) {
        ToastUtil.hideLoading();
        AudioToTextBean bean = (AudioToTextBean) (new Gson()).fromJson(result.asrResult, (new AudioToTextHistoryCache()).b);
        if (bean == null) return;
        if (bean.getStatus() == 20000000) {
            FlashResultBean flashResult = bean.getFlash_result();
            if (flashResult == null) return;
            List<SentencesBean> sentences = flashResult.getSentences();
            if (sentences != null) {
                StringBuilder builder = new StringBuilder();
                // Only channel-0 sentences are joined, with no separator between them. Text from
                // any other channel is dropped.
                for (SentencesBean sentence : sentences) {
                    if (sentence.getChannel_id() == 0)
                        builder.append(sentence.getText());
                }
                // Nothing opens when no channel-0 text was found. The loading toast has already
                // been hidden.
                if (builder.length() == 0) return;
                String text;
                text = builder.toString();
                String article = text;
                // Long text is cut to its first 20000 characters. For example, 25000 characters
                // yield the first 20000, while exactly 20000 are kept whole.
                if (text.length() > 20000) {
                    article = text.substring(0, 20000);
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "文案提取");
                bundle.putString("article", article);
                fragment.openActivityWithExtras(CreateResultActivity.class, bundle);
            }
        }
    }

    /**
     * Maps the error JSON's status to a toast: 40000005 means too many requests, 40270001 an
     * unsupported format, and 40270002 no usable text. Any other status, or a null bean, shows the
     * generic failure message. This method uses the AudioToTextTaskCache type token.
     */
    public static void handleTransError(VideoLinkToTextFragment fragment, AsrResult result) {
        ToastUtil.hideLoading();
        AudioToTextBean bean = (AudioToTextBean) (new Gson()).fromJson(result.asrResult, (new AudioToTextTaskCache()).b);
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

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout and looks up each required child in turn. missingId is set before
        // each lookup, so the exception names the first view that is absent.
        View root = inflater.inflate(2131427521, container, false);
        // 依次查找必需的子视图，缺失时抛出带资源名的异常
        int missingId = 2131230996;
        EditText contentEdit = (EditText) util.Analytics.findChildViewById(2131230996, root);
        if (contentEdit != null) {
            missingId = 2131231545;
            TextView clearText = (TextView) util.Analytics.findChildViewById(2131231545, root);
            if (clearText != null) {
                missingId = 2131231585;
                TextView extractText = (TextView) util.Analytics.findChildViewById(2131231585, root);
                if (extractText != null) {
                    missingId = 2131231641;
                    TextView importText = (TextView) util.Analytics.findChildViewById(2131231641, root);
                    if (importText != null) {
                        missingId = 2131231750;
                        TextView wordCountText = (TextView) util.Analytics.findChildViewById(2131231750, root);
                        if (wordCountText != null) {
                            missingId = 2131231761;
                            // This sixth view is only checked for presence and is not passed into
                            // the binding.
                            if (util.Analytics.findChildViewById(2131231761, root) != null) {
                                return new AudioToText3Binding((ConstraintLayout) root, contentEdit, clearText, extractText, importText, wordCountText);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The worker thread and view-model initialisation happen only when PrefsUtil reports
        // ready. Otherwise processThread and processHandler stay null.
        if (PrefsUtil.isReady(activity)) {
            this.processThread = new HandlerThread("process_thread");
            this.processThread.start();
            // processHandler runs posted work on processThread's looper, off the main thread.
            this.processHandler = new Handler(this.processThread.getLooper());
            this.flashViewModel.init(this);
        }
    }

    @Override
    public final void initListener() {
        ((AudioToText3Binding) binding).contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts what remains after stripBlank. Above 5000 the counter switches to the
                // over-limit colour, and the format string receives the count and the limit 5000.
                // The clear button's ViewClickListener below has a non-zero type, so it takes the
                // branch that casts to this fragment.
                charCount = ClipboardUtils.stripBlank(editable.toString()).length();
                if (charCount > 5000) {
                    ((AudioToText3Binding) binding).wordCountText
                            .setTextColor(getResources().getColor(R.color.word_count_over));
                } else {
                    ((AudioToText3Binding) binding).wordCountText
                            .setTextColor(getResources().getColor(R.color.word_count_color));
                }
                ((AudioToText3Binding) binding).wordCountText
                        .setText(String.format(getResources().getString(R.string.create_content_word_length), charCount, 5000));
            }
        });

        ((AudioToText3Binding) binding).importText.setOnClickListener(new DelegatingClickListener(this, 3));
        ((AudioToText3Binding) binding).clearText.setOnClickListener(new ViewClickListener(this, 1));
        ((AudioToText3Binding) binding).extractText.setOnClickListener(new VideoLinkClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // The task is posted before the engine is released and the thread quits. quitSafely still
        // lets messages already due, such as this one, run before the looper stops.
        if (isRecognizing && isTranscribing) {
            processHandler.post(new TaskRunnable(5, this));
        }
        // nuiEngine is created at field initialisation, so this check fails only if the field was
        // later set to null.
        if (nuiEngine != null) {
            this.nuiEngine.release();
        }
        if (processThread != null) {
            this.processThread.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public final void initData() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // Both view models live in this fragment's ViewModelStore and are built with the
        // no-argument factory.
        this.flashViewModel = new ViewModelProvider(getViewModelStore(), factory).get(WriteViewModel.class);
        ViewModelProvider.NewInstanceFactory factory2 = new ViewModelProvider.NewInstanceFactory();
        this.sentenceViewModel = new ViewModelProvider(getViewModelStore(), factory2).get(AudioViewModel.class);
        // Each observer class takes (fragment, type), and the type chooses its branch. For
        // example, NuiStateObserver uses 0 for nuiResult, 1 for flashViewModel.errorResult and 2
        // for asyncResult.
        this.flashViewModel.nuiResult.observe(this, new NuiStateObserver(this, 0));
        this.flashViewModel.watermark.observe(this, new VideoLinkResultObserver(this, 0));
        this.flashViewModel.activated.observe(this, new ConvertObserver(this, 0));
        this.flashViewModel.errorResult.observe(this, new NuiStateObserver(this, 1));
        this.sentenceViewModel.uploadResult.observe(this, new VideoLinkResultObserver(this, 1));
        this.sentenceViewModel.mp3Url.observe(this, new ConvertObserver(this, 1));
        this.sentenceViewModel.asyncResult.observe(this, new NuiStateObserver(this, 2));
        this.sentenceViewModel.errorResult.observe(this, new VideoLinkResultObserver(this, 2));
    }

    @Override
    public void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int taskId, AsrResult asrResult, String errorMsg) {
        // Connected and uploaded events are ignored, as is any event not listed here.
        if (event == Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED || event == Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
        } else if (event == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
            // The flag is cleared before the result work is posted to the UI thread.
            isTranscribing = false;
            activity.runOnUiThread(new ResultRunnable(6, this, asrResult));
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            isTranscribing = false;
            activity.runOnUiThread(new ErrorRunnable(5, this, asrResult));
        }
    }

    /**
     * Builds the request JSON with file_path taken from the bean and an nls_config object whose
     * format is mp3. If a JSONException occurs, it returns an empty string.
     */
    public final String buildRequestParams(AudioFileBean audioFileBean) {
        String path = audioFileBean.getFilePath();
        String params = "";
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("file_path", path);
            JSONObject nlsConfig = new JSONObject();
            nlsConfig.put("format", "mp3");
            jsonParams.put("nls_config", nlsConfig);
            params = jsonParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            params = "";
        }
        // The built parameters, or the empty string, are logged under TAG before being returned.
        Log.i(TAG, "dialog params: " + params);
        return params;
    }

}
