/*
 * Turns typed text into a spoken audio work. The text is synthesized on a server, either whole or
 * in pieces split at [x秒] pause marks when the speaker lacks pause support; the pieces are
 * downloaded, delayed and joined with FFmpegKit, then mixed with optional background music into
 * one file. Audition mode plays that file, while make-works mode uploads it with the OSS client
 * and then posts the work's details to the API. Results return to the main thread as
 * MessageHandler codes 200, 300, 400, 500 and 999, and the activity's public fields hold the
 * shared state (text, speaker, volumes, delays, paths, segment counters) that the listener and
 * callback objects read and write. Intermediate files sit in workDir and are named by MD5 hashes
 * of the text and settings, so repeating a request with the same inputs reuses files already on
 * disk.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.KeyboardObserver;
import utils.PrefsUtil;

import toast.ToastUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.greendao.entity.SpeakerParamEntity;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ConcatMusicModel;
import com.elbeza.write.expert.mvvm.model.ContentModel;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.MakeWorksRequest;
import com.elbeza.write.expert.mvvm.model.ReeditWorksEvent;
import com.elbeza.write.expert.mvvm.model.SettingParamsResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.model.SyncTtsResponse;
import com.elbeza.write.expert.mvvm.model.TypedPart;
import com.elbeza.write.expert.mvvm.view.adapter.DefaultSpeakerAdapter;

import com.arthenica.ffmpegkit.FFmpegKit;

import com.arthenica.ffmpegkit.FFmpegSession;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.ActionDispatcher;
import app.base.CallbackDispatcher;
import app.base.DispatchCallback;
import app.base.OssSignerCredentials;

import q7.SpeakerParamRepository;

import app.listeners.BackgroundTaskRunnable;
import app.listeners.TtsCallback;
import app.listeners.QrCodeTask;
import app.listeners.ExportCallback;
import app.listeners.NoOpCallback;
import app.listeners.LiveDataObserver;
import app.listeners.MultiTypeCallback;
import app.listeners.NoOpDialogCallback;
import app.listeners.TtsActivityDialogCallback;
import app.listeners.TtsCancelListener;
import app.listeners.TtsClickListener;
import app.listeners.TtsCompletionListener;
import app.listeners.TtsCompletionListener2;
import app.listeners.TtsDownloadCallback;
import app.listeners.TtsLayoutCallback;
import app.listeners.TtsOpenVipListener;
import app.listeners.TtsPreparedListener;
import app.listeners.TtsPreparedListener2;
import app.listeners.TtsSpeakerObserver;
import app.listeners.TtsSpeakerTypeObserver;

import app.dialog.AuditionTimesZeroFragment;
import app.dialog.ConfirmDialog;
import app.dialog.ProgressDialog;
import app.dialog.TitleInputFragment;
import dialog.SettingsFragment;
import app.dialog.TwoButtonDialog;
import app.dialog.VipPromptFragment;

import app.viewmodel.MakeWorksListCallback;
import app.viewmodel.WorksViewModel;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.viewbinding.ViewBinding;
import databinding.TtsBinding;
import util.Analytics;

/**
 * Screen for text-to-speech works: click handling, scroll handling for the edit box and the whole
 * synthesis, mix and upload pipeline live here, and mode decides whether a finished mix is played
 * or uploaded.
 */
public class TtsActivity extends BaseActivity<TtsBinding> implements View.OnClickListener, View.OnTouchListener {

    public static final int DEFAULT_ID = 0;

    /**
     * Values of mode: in AUDITION the finished mix is played; in MADE a title dialog appears once
     * synthesis finishes, and a cached mix is uploaded instead of played.
     */
    private static final int AUDITION = 0;//试听
    private static final int MADE = 1;//生成作品

    public String text;//待转语音的文字
    /**
     * MD5 of text + speakerId + speed + pitch, set in startSynthesis; audioPath and originPath are
     * built from it, so changing any of those four inputs gives a new file.
     */
    public String textHash;//待转语音的文字hash，合成音频文件名
    public String audioPath;//合成的音频文件

    /**
     * mixKey hashes every setting that affects the mix; mixFilePath is workDir/mix<key>.mp3 and is
     * reused whenever it already exists and is non-empty.
     */
    public String mixFilePath, mixKey;
    /**
     * Volume multipliers written into FFmpeg volume filters: 1.0 leaves the voice at its level,
     * 0.6 lowers the music to 60 percent.
     */
    public double speakerVolume = 1.0, bgVolume = 0.6;

    public OSS ossClient;//阿里云OSS
    public ProgressDialog progressDialog;

    public int speed = 0;//语速
    public int pitch = 0;//语调
    public String pauseFlag = "0";//是否支持停顿
    public String pitchFlag = "0";//是否变调

    public int mode;//0：合成试听音频 1：生成作品
    public boolean hasBgMusic = false;//是否有背景音乐
    public boolean loopBgMusic = false;//循环使用背景音乐
    public boolean enableFade = true;//淡化背景音乐
    /**
     * Seconds of music before each voice repeat when loopBgMusic is on; prepareMix delays the
     * voice by loopSeconds * 1000 ms, so 5 becomes 5000 ms.
     */
    public int loopSeconds = 5;
    public int repeatCount = 0;//背景音乐重复次数
    /**
     * With no background music and the blank audio file present, true makes prepareMix append that
     * blank audio to the voice before the volume step.
     */
    public boolean repeatFlag = true;
    public int speakerDelayTime = 5;//发音延迟时间
    public int bgDelayTime = 5;//背景音乐延迟时间

    /**
     * Volume level sent as a string with every synthesis request; it is copied from the selected
     * speaker's vol field.
     */
    public int speakerVolumeLevel = 95;//发音音量
    public String audioRate = "16K";//音频采样率
    /**
     * Extra parameters passed unchanged into every synthesis request, whole-text or segment.
     */
    public String ttsParamA = "0";
    public String ttsParamB = "2";
    /**
     * Durations are whole seconds: prepareMix rounds the voice up and the background music down,
     * and totalDuration adds both delays to the voice.
     */
    public int totalDuration;//总时长
    public int voiceDuration;//语音时长
    public int bgMusicDuration;//背景音乐时长
    public String uploadedUrl;//上传成功的地址
    public String originPath;//合成音频原始文件
    public String worksId;//作品标题

    public String vipFlag = "0";//是否为会员：0非会员 1会员

    public SettingParamsResponse settingParams;

    public String audioUrl;//合成音频原始地址
    public String bgMusicUrl = "";//背景音乐远端地址
    public String bgMusicPath = "";//背景音乐本地地址

    public String bgMusicName = "";//背景音乐名字
    /**
     * These four, with speed and pitch, come from the chosen SpeakerBean or from a re-edit event
     * and are sent with both the synthesis requests and the make-works request.
     */
    public String speakerName, speakerHead, speakerId, speakerCode;//当前选择的发音人
    public SpeakerBean selectedSpeaker;
    /**
     * Speaker grid contents; after a pick from the speaker screen selectSpeaker keeps at most
     * four, with the chosen one first.
     */
    public List<SpeakerBean> speakers = new ArrayList<>();
    public DefaultSpeakerAdapter speakerAdapter;//默认音色列表适配器

    /**
     * player plays synthesized auditions and finished mixes; previewPlayer plays speaker samples.
     * Both are created in initData and released in onDestroy.
     */
    public MediaPlayer player, previewPlayer;
    /** The speaker-preview player (previewPlayer), as the speaker list's click handler names it. */
    public MediaPlayer auditionPlayer;
    /** The selected speaker's id (speakerId), as the speaker list's click handler reads it. */
    public String currentSpeakerId;
    /**
     * Set true by playAudio and false by stopPlayback; while true, a click on the audition button
     * stops playback instead of starting a new synthesis.
     */
    public boolean playing = false;

    public WorksViewModel viewModel;

    public String bgMusicDir;//背景音乐存放目录
    public String workDir;//作品存放目录

    public SpeakerParamRepository speakerRepo;
    /**
     * Subscription of the latest synthesis request; each new request overwrites it, and onDestroy
     * disposes it if it is still live.
     */
    public Disposable requestDisposable;

    /**
     * Single-thread executor for the background task started after a successful whole-text
     * synthesis; made on demand and shut down in onDestroy.
     */
    public ExecutorService executor;

    public int maxTextLength = 5000;//最大文本长度

    /**
     * Number of characters a non-VIP user may audition; startSynthesis cuts longer text to this
     * length. Read from prefs audition_number in initData.
     */
    public int auditionLimit = 100;//试听最大字符数
    /**
     * Paging values passed to loadSpeakers when a saved work is re-edited.
     */
    public int pageNum = 1, pageSize = 10;
    /**
     * Length of the pause mark inserted at the cursor, set from the seek bar in steps of 0.1 s.
     */
    public float pauseSeconds = 0.5F;//停顿时间
    /**
     * HH:mm:ss form of totalDuration, used as the -t length when cutting the background music.
     */
    public String totalTimeText;//总时长文字

    /**
     * Blank audio appended to the voice when no music is used; the joined result goes to
     * addWhiteVoicePath.
     */
    public String whiteVoicePath;

    public String addWhiteVoicePath;//音频加上空白
    /**
     * -1 means no speaker preview is playing; stopAudition resets it every time it runs.
     */
    public int playingIndex = -1;

    /**
     * Main-thread sink for the synthesis pipeline's results. It holds the activity weakly so
     * queued messages don't keep a finished activity in memory, and it drops any message that
     * arrives after the activity is gone.
     */
    public static final class MessageHandler extends Handler {
        public WeakReference<TtsActivity> activityRef;

        public MessageHandler(TtsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            TtsActivity activity = activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    // 200: the voice file is ready. The counters reset, then audition goes
                    // straight to mixing while make-works first asks for a title.
                    case 200:
                        activity.totalSegments = 0;
                        activity.doneSegments = 0;
                        if (activity.mode == AUDITION) {
                            activity.prepareMix();
                        } else {
                            // Default title is the first five characters of the filtered text
                            // followed by the formatted current time.
                            String title = ClipboardUtils.filterText(activity.text);
                            if (title.length() > 5) {
                                title = title.substring(0, 5);
                            }
                            title += ClipboardUtils.formatTime(System.currentTimeMillis());
                            //保存作品
                            TitleInputFragment dialogFragment = TitleInputFragment.newInstance(title);
                            dialogFragment.setOnClickBottomListener(new ActionDispatcher(13, activity));
                            dialogFragment.show(activity.getSupportFragmentManager(), "SaveArticleFragment");
                        }
                        break;
                    // 300: progress is doneSegments / totalSegments as a percent, e.g. 3 of 4
                    // gives 75, and stays 0 until a segment is done. A full 100 is shown as 99,
                    // and the dialog is only touched while showing.
                    case 300: {
                        //刷新合成进度
                        int progress = 0;
                        int done = activity.doneSegments;
                        if (done > 0) {
                            int total = activity.totalSegments;
                            if (total > 0) {
                                progress = (int) ((float) done / total * 100.0F);
                            }
                        }
                        ProgressDialog dialog = activity.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            if (progress == 100) {
                                activity.progressDialog.setProgress(99);
                            } else {
                                activity.progressDialog.setProgress(progress);
                            }
                        }
                        break;
                    }
                    // 400: synthesis was interrupted; the progress dialog closes and a dialog
                    // explains the interruption, with a listener that does nothing.
                    case 400: {
                        activity.dismissProgress();
                        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity.mContext);
                        twoButtonDialog.title = "制作中断";
                        twoButtonDialog.message = activity.getResources().getString(R.string.make_interrupted);
                        twoButtonDialog.setOnClickBottomListener(new NoOpCallback());
                        twoButtonDialog.show();
                        break;
                    }
                    // 500: the upload finished and msg.obj holds its URL. vipFlag is set from the
                    // current VIP state and the work is posted as a one-element JSON list.
                    case 500: {
                        ToastUtil.hideLoading();
                        activity.uploadedUrl = (String) msg.obj;
                        activity.vipFlag = "0";
                        if (PrefsUtil.isVip(activity.mContext)) {
                            activity.vipFlag = "1";
                        }
                        ArrayList list = new ArrayList<>();
                        // Argument order must match the MakeWorksRequest constructor; numeric
                        // settings such as speed, volumes, delays and pitch go as strings, and the
                        // re-edit fields come last.
                        list.add(new MakeWorksRequest("1", activity.worksId, activity.speakerHead, activity.speakerName,
                                activity.speakerCode, String.valueOf(activity.speed), activity.bgMusicName,
                                activity.bgMusicUrl, activity.text, String.valueOf(activity.speakerVolume),
                                String.valueOf(activity.bgVolume), String.valueOf(activity.speakerDelayTime),
                                String.valueOf(activity.bgDelayTime), String.valueOf(activity.pitch),
                                activity.uploadedUrl, "", "", "", activity.vipFlag, activity.speakerId, "", "",
                                activity.oldWorkId, activity.reeditFlag));
                        String json = new Gson().toJson(list);
                        WorksViewModel viewModel = activity.viewModel;
                        String did = PrefsUtil.getString(BaseApplication.appContext, "did", null);
                        String uid = PrefsUtil.getString(BaseApplication.appContext, "uid", null);
                        Observable<Object> observable;
                        // With neither a device id nor a user id no request is made; the
                        // observable comes from DispatchCallback code 15 instead, and the same
                        // subscriber is attached to it.
                        if (TextUtils.isEmpty(did) && TextUtils.isEmpty(uid)) {
                            ToastUtil.showToast(BaseApplication.appContext, "该设备无法识别，请登录后再操作");
                            DispatchCallback errorSupplier = new DispatchCallback(15);
                            observable = Observable.create(errorSupplier);
                        } else {
                            HashMap map = new HashMap();
                            map.put("make_works_request", json);
                            // The request body is one field, make_works_request, holding the JSON
                            // list; the work runs on the IO scheduler and results arrive on the
                            // main thread.
                            Observable source = ApiClients.getApi().makeWorks(map);
                            ResponseParser mapper = new ResponseParser(5);
                            observable = source.map(mapper).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                        // AutoDispose ties the subscription to the activity's lifecycle, and
                        // MakeWorksListCallback feeds the response to the view model.
                        AutoDisposeConverter<Object> context = LifecycleDisposables.bind(activity);
                        MakeWorksListCallback callback = new MakeWorksListCallback(viewModel, viewModel);
                        observable.as(context).subscribe(callback);
                        break;
                    }
                    // 999: an audio step failed; the loading view hides and a retry toast appears.
                    case 999:
                        ToastUtil.hideLoading();
                        ToastUtil.showToast(activity, "音频操作失败了，请稍后再试！");
                        break;
                }
            }
        }
    }

    /**
     * Created with the activity; onDestroy clears its whole queue.
     */
    public MessageHandler handler = new MessageHandler(this);

    /**
     * totalSegments is the number of text pieces, or the server's ttstime for whole-text
     * synthesis; doneSegments counts finished pieces. Message 200 resets both to 0.
     */
    public int totalSegments = 0, doneSegments = 0;
    /**
     * contentModels holds the spoken text pieces with the silence before each; concatModels holds
     * their downloaded files, in order, for concatSegments to join.
     */
    public ArrayList contentModels = new ArrayList<>();
    public ArrayList concatModels = new ArrayList<>();

    /**
     * Set only from a re-edit event, which also makes reeditFlag "1"; both are sent with the
     * make-works request.
     */
    public String oldWorkId = "";//作品id
    public String reeditFlag = "0";//作品是否已经再编辑：0否 1是

    /**
     * Fixed scratch files in workDir; every FFmpeg command passes -y, so each run overwrites them.
     */
    public String textVolumeMusicPath;
    public String cuttingBgMusicPath;
    public String fadeBgMusicPath;
    public String concatBgMusicPath;
    public String textDelayMusicPath;
    public String concatTextMusicPath;

    /**
     * All paths are fixed at construction from FileUtils directories, so every run of the pipeline
     * uses the same scratch file names.
     */
    public TtsActivity() {
        workDir = FileUtils.audioDir;
        bgMusicDir = FileUtils.bgMusicDir;
        whiteVoicePath = FileUtils.whiteVoicePath;
        addWhiteVoicePath = workDir + "/addWhiteVoice.mp3";
        textVolumeMusicPath = workDir + "/textVolumeMusic.mp3";
        cuttingBgMusicPath = workDir + "/cuttingBgMusic.mp3";
        fadeBgMusicPath = workDir + "/fadeBgMusic.mp3";
        concatBgMusicPath = workDir + "/concatBgMusic.mp3";
        textDelayMusicPath = workDir + "/textDelayMusic.mp3";
        concatTextMusicPath = workDir + "/concatTextMusic.mp3";
    }

    /**
     * Inflates the layout and looks up each required child in turn. id always holds the view being
     * checked, so when a lookup returns null the nested checks fall through and the exception
     * names that view's resource. Several views are only checked for presence and are not kept in
     * the binding.
     */
    @Override
    public final TtsBinding createViewBinding() {
        View view = getLayoutInflater().inflate(2131427404, null, false);
        int id = 2131230891;
        ConstraintLayout layout = (ConstraintLayout) Analytics.findChildViewById(2131230891, view);
        if (layout != null) {
            id = 2131230897;
            ConstraintLayout layout1 = (ConstraintLayout) Analytics.findChildViewById(2131230897, view);
            if (layout1 != null) {
                id = 2131230996;
                EditText etContent = (EditText) Analytics.findChildViewById(2131230996, view);
                if (etContent != null) {
                    id = 2131231084;
                    if ((ImageView) Analytics.findChildViewById(2131231084, view) != null) {
                        id = 2131231088;
                        ImageView ivClear = (ImageView) Analytics.findChildViewById(2131231088, view);
                        if (ivClear != null) {
                            id = 2131231125;
                            if ((ImageView) Analytics.findChildViewById(2131231125, view) != null) {
                                id = 2131231141;
                                if ((ImageView) Analytics.findChildViewById(2131231141, view) != null) {
                                    id = 2131231170;
                                    LinearLayout llBgMusic = (LinearLayout) Analytics.findChildViewById(2131231170, view);
                                    if (llBgMusic != null) {
                                        id = 2131231211;
                                        LinearLayout llVoiceSelect = (LinearLayout) Analytics.findChildViewById(2131231211, view);
                                        if (llVoiceSelect != null) {
                                            id = 2131231239;
                                            LinearLayout llVoiceSetting = (LinearLayout) Analytics.findChildViewById(2131231239, view);
                                            if (llVoiceSetting != null) {
                                                id = 2131231363;
                                                RecyclerView rvSpeakers = (RecyclerView) Analytics.findChildViewById(2131231363, view);
                                                if (rvSpeakers != null) {
                                                    id = 2131231370;
                                                    SeekBar sbPause = (SeekBar) Analytics.findChildViewById(2131231370, view);
                                                    if (sbPause != null) {
                                                        id = 2131231532;
                                                        TextView tvAudition = (TextView) Analytics.findChildViewById(2131231532, view);
                                                        if (tvAudition != null) {
                                                            id = 2131231538;
                                                            TextView tvBgMusic = (TextView) Analytics.findChildViewById(2131231538, view);
                                                            if (tvBgMusic != null) {
                                                                id = 2131231643;
                                                                if ((TextView) Analytics.findChildViewById(2131231643, view) != null) {
                                                                    id = 2131231644;
                                                                    if ((TextView) Analytics.findChildViewById(2131231644, view) != null) {
                                                                        id = 2131231667;
                                                                        TextView tvMakeWorks = (TextView) Analytics.findChildViewById(2131231667,
                                                                                view);
                                                                        if (tvMakeWorks != null) {
                                                                            id = 2131231680;
                                                                            if ((TextView) Analytics.findChildViewById(2131231680, view)
                                                                                    != null) {
                                                                                id = 2131231691;
                                                                                TextView tvPause = (TextView) Analytics.findChildViewById(2131231691,
                                                                                        view);
                                                                                if (tvPause != null) {
                                                                                    id = 2131231701;
                                                                                    TextView tvPreview = (TextView) Analytics.findChildViewById(2131231701,
                                                                                            view);
                                                                                    if (tvPreview != null) {
                                                                                        id = 2131231743;
                                                                                        if ((TextView) Analytics.findChildViewById(2131231743, view)
                                                                                                != null) {
                                                                                            id = 2131231750;
                                                                                            TextView tvCount = (TextView) Analytics.findChildViewById(2131231750,
                                                                                                    view);
                                                                                            if (tvCount != null) {
                                                                                                return new TtsBinding((LinearLayout) view, layout,
                                                                                                        layout1, etContent, ivClear, llBgMusic, llVoiceSelect,
                                                                                                        llVoiceSetting, rvSpeakers, sbPause, tvAudition, tvBgMusic,
                                                                                                        tvMakeWorks, tvPause, tvPreview, tvCount);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setToolbarTitle("文字转语音");//设置标题
        //初始化音色参数仓库
        if (SpeakerParamRepository.instance == null) {
            synchronized (SpeakerParamRepository.class) {
                if (SpeakerParamRepository.instance == null) {
                    SpeakerParamRepository.instance = new SpeakerParamRepository();
                }
            }
        }
        speakerRepo = SpeakerParamRepository.instance;
        //初始化音频播放器
        initBgPlayer();
        initPreviewPlayer();
        //获取待转语音的文字
        text = PrefsUtil.getString(mContext, "make_words", null);
        refreshTextLimit();

        BaseApplication application = BaseApplication.getInstance();
        // The OSS client is built once and kept on the application object, so later openings of
        // this screen reuse it: 30 s connect and socket timeouts, at most 5 concurrent requests, 2
        // retries, and the endpoint from prefs end_point with a default.
        if (application.ossClient == null) {
            OssSignerCredentials credentialProvider = new OssSignerCredentials();
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(30000);
            configuration.setSocketTimeout(30000);
            configuration.setMaxConcurrentRequest(5);
            configuration.setMaxErrorRetry(2);
            OSSLog.enableLog();
            application.ossClient = new OSSClient(application,
                    PrefsUtil.getString(BaseApplication.appContext, "end_point", app.api.ApiConfig.url("http://storage.example/")),
                    credentialProvider, configuration);
        }
        ossClient = application.ossClient;
        //初始化进度条弹窗
        progressDialog = new ProgressDialog(mContext);
        ((TtsBinding) mBinding).rvSpeakers.setLayoutManager(new GridLayoutManager(mContext, 4));
        ((TtsBinding) mBinding).rvSpeakers.setHasFixedSize(true);
        speakerAdapter = new DefaultSpeakerAdapter();
        ((TtsBinding) mBinding).rvSpeakers.setAdapter(speakerAdapter);
        //获取试听字数
        String wordLength = PrefsUtil.getString(mContext, "audition_number", "100");
        // audition_number must be numeric, since Integer.parseInt throws NumberFormatException on
        // other text; an empty string keeps the default 100.
        if (!TextUtils.isEmpty(wordLength)) {
            auditionLimit = Integer.parseInt(wordLength);
        }

        speakersJson = PrefsUtil.getString(mContext, "make_speakers", null);
        // The saved default speakers fill the grid and the first one is selected without
        // rebuilding the list.
        if (!TextUtils.isEmpty(speakersJson)) {
            speakers = new Gson().fromJson(speakersJson, new SpeakerListTypeToken().type);
            if (speakers != null && speakers.size() > 0) {
                speakerAdapter.setNewInstance(speakers);//设置音色列表
                selectSpeaker(speakers.get(0), false);
            }
        }

        //作品再编辑
        ReeditWorksEvent reeditWorksEvent = (ReeditWorksEvent) getIntent().getParcelableExtra("reeditWorks");
        // Re-edit: the saved work's fields replace what was restored above, including the text and
        // the speaker, and its id is kept so it can be sent with the new request.
        if (reeditWorksEvent != null) {
            text = reeditWorksEvent.getTtsText();//文本内容
            speakerHead = reeditWorksEvent.getSpeakerHead();//发音人头像
            speakerName = reeditWorksEvent.getSpeakerName();//发音人名称
            speakerCode = reeditWorksEvent.getSpeakerCode();//发音人编码
            speakerId = reeditWorksEvent.getSpeakerId();//发音人id
            currentSpeakerId = speakerId;
            speed = reeditWorksEvent.getSpeakerSpeed();//语速
            pitch = reeditWorksEvent.getSpeakerPitch();//音调
            bgMusicName = reeditWorksEvent.getBgMusicName();//背景音乐名称
            bgMusicUrl = reeditWorksEvent.getBgMusicUrl();//背景音乐远端地址
            speakerVolume = reeditWorksEvent.getSpeakerVolume();//发音人音量
            bgVolume = reeditWorksEvent.getBgVolume();//背景音乐音量
            speakerDelayTime = reeditWorksEvent.getSpeakerDelayTime();//发音延迟时间
            bgDelayTime = reeditWorksEvent.getBgDelayTime();//背景音乐延迟时间
            oldWorkId = reeditWorksEvent.getOldwkid();//作品id
            reeditFlag = "1";
            // Speed and pitch outside -100..100 fall back to 0; e.g. a stored speed of 150 becomes
            // 0.
            if (speed < -100 || speed > 100) {//语速
                speed = 0;
            }
            if (pitch < -100 || pitch > 100) {//音调
                pitch = 0;
            }
            refreshTextLimit();
            if (!TextUtils.isEmpty(bgMusicUrl)) {
                if (!FileUtils.exists(bgMusicDir)) {
                    FileUtils.createDir(bgMusicDir);
                }
                // The music file is named by the MD5 of its name, so a track maps to the same
                // local file and is downloaded only when that file is absent.
                String fileName = Analytics.md5(bgMusicName);
                bgMusicPath = bgMusicDir + "/" + fileName + ".mp3";
                hasBgMusic = true;
                ((TtsBinding) mBinding).tvBgMusic.setText(bgMusicName);
                if (!FileUtils.exists(bgMusicPath)) {
                    // viewModel comes from initViewModel, which must have run before initData
                    // reaches this point.
                    viewModel.downloadBgMusic(this, bgMusicUrl, bgMusicPath);
                }
            } else {
                hasBgMusic = false;
                ((TtsBinding) mBinding).tvBgMusic.setText("背景音");
            }
            // Requests details for the work's speaker; the results arrive in the observers
            // registered in initViewModel.
            viewModel.loadSpeakers(this, pageNum, pageSize, "", speakerId, "");
        } else {
            // With no saved speaker list, the default speakers are requested from the server.
            if (speakers == null || speakers.size() == 0) {
                viewModel.loadDefaultSpeakers(this);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {
        KeyboardObserver.observe(this, new TtsLayoutCallback(this));

        //给 content 添加 touch 事件，内容可以滚动
        ((TtsBinding) mBinding).etContent.setOnTouchListener(this);
        ((TtsBinding) mBinding).etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is 8000 characters when the user's rich info marks a valid svip,
                // otherwise 5000. Oversized input is cut and the cursor moved to the end; that
                // setText re-enters this method with the shorter text, which then passes the check
                // and updates the counter.
                int length = s.length();
                boolean isValid = false;
                LoginResponse.UserRichBean userRichBean = PrefsUtil.getUserRich(mContext);
                if (userRichBean != null) {
                    isValid = "1".equals(userRichBean.getIsvalidsvip());
                }
                if (isValid) {
                    maxTextLength = 8000;
                } else {
                    PrefsUtil.isVip(mContext);
                    //普通用户
                    maxTextLength = 5000;
                }
                if (length > maxTextLength) {
                    //超出字数--仅显示前字数
                    ((TtsBinding) mBinding).etContent.setText(s.toString().substring(0, maxTextLength));
                    ((TtsBinding) mBinding).etContent.setSelection(maxTextLength);
                }
                ((TtsBinding) mBinding).tvCount.setText(((TtsBinding) mBinding).etContent.getText().length() + "/" + maxTextLength);
            }
        });

        ((TtsBinding) mBinding).ivClear.setOnClickListener(this);
        ((TtsBinding) mBinding).llVoiceSelect.setOnClickListener(this);
        ((TtsBinding) mBinding).llVoiceSetting.setOnClickListener(this);

        ((TtsBinding) mBinding).llBgMusic.setOnClickListener(this);
        ((TtsBinding) mBinding).tvAudition.setOnClickListener(this);
        ((TtsBinding) mBinding).tvMakeWorks.setOnClickListener(this);
        ((TtsBinding) mBinding).tvPause.setOnClickListener(this);

        ((TtsBinding) mBinding).tvPreview.setOnClickListener(this);

        ((TtsBinding) mBinding).sbPause.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Seek progress maps to tenths of a second starting at 0.1: progress 0 gives
                    // 0.1 s, 4 gives 0.5 s. Only user moves change it.
                    pauseSeconds = (progress + 1) / 10F;
                    ((TtsBinding) mBinding).tvPause.setText("停顿" + String.format(Locale.CHINA, "%.1f", pauseSeconds) + "s");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //试听播放监听
        player.setOnPreparedListener(new TtsPreparedListener(this));

        //播放完毕回调,重置播放状态
        player.setOnCompletionListener(new TtsCompletionListener(this));

        //发音人试听播放监听
        previewPlayer.setOnPreparedListener(new TtsPreparedListener2(this, 0));

        //播放完毕回调,重置播放状态
        previewPlayer.setOnCompletionListener(new TtsCompletionListener2(this, 0));

        //发音人默认列表点击监听
        speakerAdapter.setOnItemClickListener(new TtsClickListener(this, 3));
        progressDialog.setOnCancelListener(new TtsCancelListener(this));
    }

    /**
     * Raw JSON of the saved default speaker list, from prefs make_speakers.
     */
    public String speakersJson;

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(WorksViewModel.class);
        viewModel.speakerPage.observe(this, new TtsSpeakerObserver(this, 0));
        viewModel.speakerDetail.observe(this, new TtsSpeakerTypeObserver(this, 0));
        viewModel.makeWorksResult.observe(this, new LiveDataObserver(21, this));
        viewModel.downloadResult.observe(this, new TtsSpeakerObserver(this, 1));
        viewModel.defaultSpeakers.observe(this, new TtsSpeakerTypeObserver(this, 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_text: {//清空文本
                // Confirmation is asked only when there is text; TtsCallback handles the answer.
                text = ((TtsBinding) mBinding).etContent.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(mContext);
                twoButtonDialog.message = "确定清空文字？";
                twoButtonDialog.setOnClickBottomListener(new TtsCallback(this));
                twoButtonDialog.show();
                break;
            }
            case R.id.ll_bg_music_select: {//选择背景音乐
                // Without storage permission the screen either explains an earlier refusal or asks
                // again, and music selection waits.
                if (!ClipboardUtils.hasStoragePermission(mContext)) {
                    if (PrefsUtil.getBoolean(mContext, "refuse_storage", false)) {
                        showPermissionDialog(getResources().getString(R.string.permission_refuse_storage));
                    } else {
                        requestStoragePermission();
                    }
                    return;
                }
                // The current music is handed to the picker, or empty strings when none is chosen;
                // the result returns through request code 200.
                Bundle bundle = new Bundle();
                if (TextUtils.isEmpty(bgMusicName)) {
                    bundle.putString("bg_music_name", "");
                    bundle.putString("bg_music_url", "");
                    bundle.putString("bg_music_path", "");
                } else {
                    bundle.putString("bg_music_name", bgMusicName);
                    bundle.putString("bg_music_url", bgMusicUrl);
                    bundle.putString("bg_music_path", bgMusicPath);
                }
                Intent intent = new Intent(this, BgMusicActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
                break;
            }
            case R.id.ll_voice_select://选择发音人
                // The chosen speaker returns as JSON through request code 100.
                startActivityForResult(new Intent(this, SpeakerActivity.class), 100);
                break;
            case R.id.ll_voice_setting: {//声音设置
                // The settings dialog gets a JSON snapshot of the current values; its
                // more-settings button reports to TtsClickListener code 0.
                settingParams = new SettingParamsResponse(
                        hasBgMusic, speed, pitch, speakerVolume,
                        bgVolume, loopSeconds, speakerDelayTime,
                        bgDelayTime, loopBgMusic, enableFade, repeatFlag
                );

                String settingParamsJson = new Gson().toJson(settingParams);
                SettingsFragment settingFragment = new SettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("setting_params", settingParamsJson);
                settingFragment.setArguments(bundle);
                settingFragment.setOnMoreSettingClickListener(new TtsClickListener(this, 0));
                settingFragment.show(getSupportFragmentManager(), "VoiceSettingFragment");
                break;
            }
            case R.id.fl_audition://试听
                // For one stored channel value the user must be logged in and have an open id
                // bound; otherwise login or binding opens and nothing is synthesized. Other
                // channels, including the default, skip this check.
                if ("130812".equals(PrefsUtil.getString(mContext, "channel", "130810"))) {
                    if (!PrefsUtil.isLoggedIn(this)) {
                        toLogin();
                        return;
                    } else {
                        String openID = PrefsUtil.getOpenId(mContext);
                        if (TextUtils.isEmpty(openID)) {
                            Bundle bnd = new Bundle();
                            bnd.putBoolean("isBind", true);
                            bnd.putBoolean("isSkip", false);
                            openActivity(LoginActivity.class, bnd);
                            return;
                        }
                    }
                }
                stopAudition();
                mode = AUDITION;
                // The button toggles: while an audition is playing, a click stops it and nothing
                // is synthesized.
                if (playing) {
                    stopPlayback();
                } else {
                    text = ((TtsBinding) mBinding).etContent.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.showToast(this, "请输入文本内容");
                        return;
                    }
                    // Text that filterText reduces to nothing is rejected.
                    if (ClipboardUtils.filterText(text).length() == 0) {
                        ToastUtil.showToast(this, "文本内容必须包含文字");
                        return;
                    }
                    // Text over 2000 characters for either of two particular speaker ids needs
                    // confirmation first; confirming saves it and continues to startSynthesis.
                    if (!TextUtils.isEmpty(speakerId) && text.length() > 2000 && (speakerId.equals("a0e21652e632971e") || speakerId.equals("38e2da0d70b3940f"))) {
                        showOverLimitDialog();
                    } else {
                        PrefsUtil.putString(mContext, "make_words", text);
                        startSynthesis();
                    }
                }
                break;
            case R.id.tv_audition://生成作品
                if ("130812".equals(PrefsUtil.getString(mContext, "channel", "130810"))) {
                    if (!PrefsUtil.isLoggedIn(this)) {
                        toLogin();
                        return;
                    } else {
                        String openID = PrefsUtil.getOpenId(mContext);
                        if (TextUtils.isEmpty(openID)) {
                            Bundle bnd = new Bundle();
                            bnd.putBoolean("isBind", true);
                            bnd.putBoolean("isSkip", false);
                            openActivity(LoginActivity.class, bnd);
                            return;
                        }
                    }
                }
                // Making a work needs storage permission and VIP; non-VIP users get the VIP prompt
                // and an analytics event instead.
                if (ClipboardUtils.hasStoragePermission(mContext)) {
                    if (PrefsUtil.isVip(mContext)) {
                        stopAudition();
                        mode = MADE;
                        text = ((TtsBinding) mBinding).etContent.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showToast(this, "请输入文本内容");
                            return;
                        }
                        if (ClipboardUtils.filterText(text).length() == 0) {
                            ToastUtil.showToast(this, "文本内容必须包含文字");
                            return;
                        }
                        if (!TextUtils.isEmpty(speakerId) && text.length() > 2000 && (speakerId.equals("a0e21652e632971e") || speakerId.equals("38e2da0d70b3940f"))) {
                            showOverLimitDialog();
                        } else {
                            //保存文本以便下次显示
                            PrefsUtil.putString(mContext, "make_words", text);
                            //合成作品音频
                            startSynthesis();
                        }
                    } else {
                        //打开会员弹窗
                        VipPromptFragment dialogFragment = VipPromptFragment.newInstance();
                        dialogFragment.setCancelable(true);
                        dialogFragment.setOnOpenVipClickListener(new TtsOpenVipListener(this, dialogFragment));
                        dialogFragment.show(getSupportFragmentManager(), "OpenVipDialog");
                        Analytics.onEvent("配音");
                    }
                } else {
                    if (PrefsUtil.getBoolean(mContext, "refuse_storage", false)) {
                        showPermissionDialog(getResources().getString(R.string.permission_refuse_storage));
                    } else {
                        requestStoragePermission();
                    }
                }
                break;
            case R.id.ll_pause_bar: {//插入停顿
                // Inserts a mark such as [0.5秒] at the cursor; startSynthesis turns these marks
                // into silence when the speaker lacks pause support.
                String mark = "[" + String.format(Locale.CHINA, "%.1f", pauseSeconds) + "秒]";
                int cursor = ((TtsBinding) mBinding).etContent.getSelectionStart();
                ((TtsBinding) mBinding).etContent.getText().insert(cursor, mark);
                break;
            }
            case R.id.tv_preview_audition://收起键盘后试听
                if ("130812".equals(PrefsUtil.getString(mContext, "channel", "130810"))) {
                    if (!PrefsUtil.isLoggedIn(this)) {
                        toLogin();
                        return;
                    } else {
                        String openID = PrefsUtil.getOpenId(mContext);
                        if (TextUtils.isEmpty(openID)) {
                            Bundle bnd = new Bundle();
                            bnd.putBoolean("isBind", true);
                            bnd.putBoolean("isSkip", false);
                            openActivity(LoginActivity.class, bnd);
                            return;
                        }
                    }
                }
                // Same checks as the audition click, but the keyboard is hidden first and a
                // playing audition is not toggled off.
                stopAudition();
                Analytics.hideSoftInput(mContext, ((TtsBinding) mBinding).etContent);
                mode = AUDITION;
                text = ((TtsBinding) mBinding).etContent.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(this, "请输入文本内容");
                    return;
                }
                if (ClipboardUtils.filterText(text).length() == 0) {
                    ToastUtil.showToast(this, "文本内容必须包含文字");
                    return;
                }
                if (!TextUtils.isEmpty(speakerId) && text.length() > 2000 && (speakerId.equals("a0e21652e632971e") || speakerId.equals("38e2da0d70b3940f"))) {
                    showOverLimitDialog();
                } else {
                    PrefsUtil.putString(mContext, "make_words", text);
                    startSynthesis();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Speaker picker result: the JSON is parsed and selected with refresh, so the grid is
        // rebuilt around the new speaker.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String selSpeaker = data.getStringExtra("speaker");
            if (!TextUtils.isEmpty(selSpeaker)) {
                SpeakerBean tempSpeaker = new Gson().fromJson(selSpeaker, SpeakerBean.class);
                selectSpeaker(tempSpeaker, true);
            }

        } else if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            // Music picker result: an empty name turns background music off and restores the
            // default label.
            bgMusicName = data.getStringExtra("bg_music_name");
            bgMusicPath = data.getStringExtra("bg_music_path");
            bgMusicUrl = data.getStringExtra("bg_music_url");
            if (!TextUtils.isEmpty(bgMusicName)) {
                hasBgMusic = true;
                ((TtsBinding) mBinding).tvBgMusic.setText(bgMusicName);
            } else {
                hasBgMusic = false;
                ((TtsBinding) mBinding).tvBgMusic.setText("背景音");
            }
        }
    }

    /**
     * 选择发音人
     *
     * @param refresh 是否刷新默认发音人列表
     */
    public final void selectSpeaker(SpeakerBean selectSpeaker, boolean refresh) {
        // Settings come from the bean first, then saved per-speaker values override speed, pitch
        // and volume; without saved values the volume resets to 1.0.
        selectedSpeaker = selectSpeaker;
        speakerName = selectedSpeaker.getSpeakername();//名称
        speakerHead = selectedSpeaker.getZbcover();//头像
        speakerCode = selectedSpeaker.getSpeakercode();//主播编码
        speakerId = selectedSpeaker.getZbid();//主播id
        currentSpeakerId = speakerId;
        speed = selectedSpeaker.getSpeed();//语速
        pitch = selectedSpeaker.getPitch();//语调
        speakerVolumeLevel = selectedSpeaker.getVol();//发音音量
        pauseFlag = selectedSpeaker.getPause();//是否支持停顿
        pitchFlag = selectedSpeaker.getIspitch();//是否支持变调
        selectedSpeaker.getPolyphonic();

        SpeakerParamEntity paramEntity = speakerRepo.findParam(speakerId);
        if (paramEntity != null) {
            speed = paramEntity.getSpeakerSpeed();
            pitch = paramEntity.getSpeakerPitch();
            speakerVolume = paramEntity.getSpeakerVolume();
        } else {
            speakerVolume = 1.0;
        }

        // The choice is persisted under selected_speaker.
        String selSpeaker = new Gson().toJson(selectSpeaker);
        PrefsUtil.putString(mContext, "selected_speaker", selSpeaker);
        if (refresh) {
            speakersJson = PrefsUtil.getString(mContext, "make_speakers", null);
            if (!TextUtils.isEmpty(speakersJson)) {
                speakers = new Gson().fromJson(speakersJson, new SelectedSpeakerListTypeToken().type);
                // Rebuilds the grid as at most four speakers: the chosen one first, then stored
                // speakers with a different code, in stored order. E.g. stored A,B,C,D,E and
                // choosing C gives C,A,B,D. Play status is cleared and the result replaces
                // make_speakers.
                List<SpeakerBean> tmpList = new ArrayList<>();
                selectedSpeaker.setSelected(true);
                selectedSpeaker.setPlayStatus(0);
                tmpList.add(selectedSpeaker);
                for (int i = 0; i < speakers.size(); i++) {
                    if (tmpList.size() < 4 && !speakerCode.equals(speakers.get(i).getSpeakercode())) {
                        speakers.get(i).setSelected(false);
                        speakers.get(i).setPlayStatus(0);
                        tmpList.add(speakers.get(i));
                    }
                }
                List<SpeakerBean> spList = new ArrayList<>();
                spList.addAll(tmpList);
                speakers = spList;
                speakerAdapter.setNewInstance(speakers);
                //更新默认发音人
                PrefsUtil.putString(mContext, "make_speakers", new Gson().toJson(speakers));
            }
        }
    }

    @Override
    public final void onStop() {
        // Leaving the screen stops both the speaker preview and any audition.
        super.onStop();
        //播放停止
        stopAudition();
        stopPlayback();
    }

    @Override
    public final void onDestroy() {
        // Releases both players and the executor, disposes the latest request and removes every
        // queued handler message.
        super.onDestroy();

        dismissProgress();

        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        //释放发音人试听音频播放器
        if (previewPlayer != null) {
            previewPlayer.stop();
            previewPlayer.reset();
            previewPlayer.release();
            previewPlayer = null;
        }

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        //取消请求
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        //取消 Handler 延迟消息
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Creates the audition player if needed and sets full volume, no looping and screen kept on
     * while playing.
     */
    public final void initBgPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        player.setVolume(1, 1);
        // 设置不循环播放
        player.setLooping(false);
        // 播放时保持屏幕常亮
        player.setScreenOnWhilePlaying(true);
    }

    public final void initPreviewPlayer() {
        if (previewPlayer == null) {
            previewPlayer = new MediaPlayer();
        }
        previewPlayer.setVolume(1, 1);
        // 设置不循环播放
        previewPlayer.setLooping(false);
        // 播放时保持屏幕常亮
        previewPlayer.setScreenOnWhilePlaying(true);
        // auditionPlayer is the same object as previewPlayer, not a second player.
        auditionPlayer = previewPlayer;
    }

    public final void initAuditionPlayer() {
        initPreviewPlayer();
    }

    /** Stops the synthesized audition before a speaker preview starts. */
    public final void stopTts() {
        stopPlayback();
    }

    /** The voice with the blank audio appended goes on to the volume step, as a voice without it does. */
    public final void onAudioSaved(String path) {
        applyVolume(path);
    }

    //刷新文本限制长度
    public final void refreshTextLimit() {
        // Runs only for non-empty text; applies the same 5000/8000 limit as the text watcher, then
        // shows the text with the cursor at its end.
        if (!TextUtils.isEmpty(text)) {
            LoginResponse.UserRichBean userRichBean = PrefsUtil.getUserRich(mContext);

            boolean isValid = false;
            if (userRichBean != null) {
                isValid = "1".equals(userRichBean.getIsvalidsvip());
            }
            if (isValid) {
                maxTextLength = 8000;
            } else {
                PrefsUtil.isVip(mContext);
                //普通用户
                maxTextLength = 5000;
            }
            if (text.length() > maxTextLength) {
                //超出字数--仅显示前字数
                text = text.substring(0, maxTextLength);
            }
            ((TtsBinding) mBinding).etContent.setText(text);
            ((TtsBinding) mBinding).etContent.setSelection(text.length());
            ((TtsBinding) mBinding).tvCount.setText(text.length() + "/" + maxTextLength);
        }
    }

    /**
     * prepareAsync returns before the file is ready, so playing and the button label change at
     * once. An IOException from setDataSource is only logged and leaves both unchanged.
     */
    public final void playAudio(String audioPath) {
        try {
            if (player == null) {
                initBgPlayer();
            }
            // MediaPlayer takes a new data source only after reset, so a player used before must
            // be reset here.
            player.reset();
            player.setDataSource(audioPath);
            player.prepareAsync();
            playing = true;
            updateAuditionButton(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void updateAuditionButton(int status) {
        if (status == 1) {
            ((TtsBinding) mBinding).tvAudition.setText("暂停");
        } else {
            ((TtsBinding) mBinding).tvAudition.setText("合成试听");
        }
    }

    /**
     * Confirming saves the text and starts synthesis anyway; cancelling does nothing.
     */
    public final void showOverLimitDialog() {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(mContext);
        twoButtonDialog.message = getResources().getString(R.string.over_limit);
        twoButtonDialog.setOnClickBottomListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void onConfirm() {
                PrefsUtil.putString(mContext, "make_words", text);
                startSynthesis();
            }

            @Override
            public void onCancel() {
            }
        });
        twoButtonDialog.show();
    }

    //停止播放
    public final void stopPlayback() {
        // Acts only while playing, so calling it when idle leaves the player and the label alone.
        if (player != null && playing) {
            player.stop();
            player.reset();
            playing = false;
            updateAuditionButton(0);
        }
    }

    /**
     * Synthesizes the whole text in one request. Progress starts at 0 of 1, and the request key is
     * the MD5 of uid, did, text, speaker id, speed and pitch. text must not be null, since it is
     * trimmed first.
     */
    public final void synthesizeSync() {
        if (TextUtils.isEmpty(this.text.trim())) {
            ToastUtil.showToast(this, "请输入文本内容");
            return;
        }
        String did = PrefsUtil.getString(mContext, "did", null);
        String uid = PrefsUtil.getString(mContext, "uid", null);
        String md5Text = Analytics.md5(uid + did + this.text + speakerId + speed + pitch);
        BaseActivity context = mContext;
        String vipLevel = PrefsUtil.isVip(context) ? PrefsUtil.getVipLevel(context) : "0";
        totalSegments = 1;
        doneSegments = 0;
        if (progressDialog != null) {
            progressDialog.message = "正在合成";
            progressDialog.show();
            progressDialog.setProgress(0);
        }
        ResponseParser.synthesizeVoice(this.text, this.speakerId, String.valueOf(this.speakerVolumeLevel), String.valueOf(this.speed), String.valueOf(this.pitch), this.audioRate, this.ttsParamA, this.ttsParamB, md5Text, this.text, vipLevel).subscribe(new io.reactivex.Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                requestDisposable = d;
            }

            @Override
            public void onNext(Object value) {
                // Code 0 downloads the audio. 1704 shows a service-or-text error dialog, 1705 and
                // 1706 the audition-limit dialog, 1201 the login dialog, 1701 and 1707 only close
                // progress, and any other code shows a retry toast.
                BaseResponse response = (BaseResponse) value;
                String BASE_RC = response.getRc();
                if ("0".equals(BASE_RC)) {
                    SyncTtsResponse obj = (SyncTtsResponse) response.getModel();
                    if (obj != null) {
                        // totalSegments takes the server's ttstime, a background task starts, and
                        // the audio URL is downloaded to originPath with type zt.
                        totalSegments = obj.getTtstime();
                        // The Thread object is only used as a Runnable; the executor runs it on
                        // its own worker thread.
                        Thread thread = new Thread(new BackgroundTaskRunnable(2, TtsActivity.this));
                        // A shut-down executor takes no tasks, so a new one is made.
                        if (executor == null || executor.isShutdown()) {
                            executor = Executors.newSingleThreadExecutor();
                        }
                        executor.execute(thread);

                        this.onGetTtsBaseDataSuccess(obj);
                    }

                } else if ("1704".equals(BASE_RC)) {
                    dismissProgress();
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(mContext);
                    twoButtonDialog.message = "服务异常或文本有误\n请联系客服或检查文本";
                    twoButtonDialog.setOnClickBottomListener(new NoOpDialogCallback());
                    twoButtonDialog.show();

                } else if ("1705".equals(BASE_RC) || "1706".equals(BASE_RC)) {
                    dismissProgress();
                    showAuditionTimesZeroDialog(TtsActivity.this);
                } else if ("1701".equals(BASE_RC)) {
                    dismissProgress();
                } else if ("1201".equals(BASE_RC)) {
                    dismissProgress();
                    showLoginDialog(TtsActivity.this);
                } else if ("1707".equals(BASE_RC)) {
                    dismissProgress();
                } else {
                    dismissProgress();
                    ToastUtil.showToast(TtsActivity.this, "合成失败，请重试！");
                }
            }

            void onGetTtsBaseDataSuccess(SyncTtsResponse syncTtsResponseData) {
                audioUrl = syncTtsResponseData.getAudiourl();
                downloadAudio(TtsActivity.this, audioUrl, originPath, "zt", "");
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing error only closes the progress dialog, with no message.
                e.printStackTrace();
                dismissProgress();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shows the audition-limit dialog; its button clicks go to TtsClickListener code 2.
     */
    public static void showAuditionTimesZeroDialog(TtsActivity activity) {
        AuditionTimesZeroFragment auditionTimesZeroFragment = new AuditionTimesZeroFragment();
        auditionTimesZeroFragment.setArguments(new Bundle());
        auditionTimesZeroFragment.setOnAuditionTimesZeroClickListener(new TtsClickListener(activity, 2));
        auditionTimesZeroFragment.show(activity.getSupportFragmentManager(), "AuditionTimesZeroFragment");
    }

    /**
     * Offers login with a confirm button labelled 去登录; TtsActivityDialogCallback handles the
     * answer.
     */
    public static void showLoginDialog(TtsActivity activity) {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity.mContext);
        twoButtonDialog.title = "未登录";
        twoButtonDialog.message = "使用当前主播需要先登录";
        twoButtonDialog.confirmText = "去登录";
        twoButtonDialog.setOnClickBottomListener(new TtsActivityDialogCallback(activity));
        twoButtonDialog.show();
    }

    /**
     * Entry point for both modes. It checks the text's language, trims audition text, reuses a
     * cached voice file, or starts segmented or whole-text synthesis.
     */
    public final void startSynthesis() {
        //英语主播不能合成中文
        if (speakerName != null && speakerName.contains("英语")) {
            // English speakers: the text is scanned for CJK ideographs, CJK or general punctuation
            // and full-width forms, with 秒 removed first so pause marks like [1.0秒] don't count.
            // Curly quotes and full-width commas also count. Any hit shows a dialog and stops.
            boolean containsChinese = false;
            if (text != null) {
                char[] chars = (text.contains("秒") ? text.replace("秒", "") : text).toCharArray();
                for (char c : chars) {
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
                    if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                            || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                            || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                            || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                        containsChinese = true;
                        break;
                    }
                }
            }
            if (containsChinese) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.content = "英语主播无法合成中文，请修改文本或者重新选择主播。";
                confirmDialog.confirmText = "确定";
                confirmDialog.setCancelable(false);
                confirmDialog.setOnClickBottomListener(new EmptyBottomListener());
                confirmDialog.show();
                return;
            }
        }
        // 普通用户试听长度限制
        if (mode == AUDITION && !PrefsUtil.isVip(mContext)) {
            if (text.length() > auditionLimit) {
                text = text.substring(0, auditionLimit);
            }
        }
        if (!FileUtils.exists(workDir)) {
            FileUtils.createDir(workDir);
        }

        //根据文本获取音频文件名
        textHash = Analytics.md5(text + speakerId + speed + pitch);
        audioPath = workDir + "/" + textHash + ".mp3";
        originPath = workDir + "/origin-" + textHash + ".mp3";

        //音频已经存在
        if (FileUtils.exists(this.audioPath) && new File(this.audioPath).length() > 0) {
            Message message = Message.obtain();
            message.what = 200;
            handler.sendMessage(message);
            return;
        }

        //发音人不支持停顿时，按 [x秒] 分段合成
        if ("0".equals(pauseFlag) || "".equals(pauseFlag)) {
            // Matches a bracketed number followed by 秒, e.g. [1.5秒] or [2秒]; the number is group
            // 1.
            Pattern pattern = Pattern.compile("\\[(\\d+\\.?\\d*)秒]");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                List<TypedPart> parts = new ArrayList<>();
                int lastEnd = 0;
                // Walks the marks in order. E.g. 你好[1.5秒]世界 gives normal 你好, silence 1.5, normal
                // 世界. Empty text between adjacent marks adds nothing, and a 0-second mark adds no
                // silence.
                do {
                    int start = matcher.start();
                    int end = matcher.end();
                    float seconds;
                    try {
                        // A number that fails to parse counts as 0, so that mark is dropped.
                        String numStr = matcher.group(1);
                        if (numStr != null) {
                            seconds = Float.parseFloat(numStr);
                        } else {
                            seconds = 0F;
                        }
                    } catch (Exception ignored) {
                        seconds = 0F;
                    }
                    String text__ = text.substring(lastEnd, start);

                    if (text__.length() > 0) {
                        parts.add(TypedPart.normal(text__));
                    }

                    if (seconds > 0) {
                        parts.add(TypedPart.silence(String.valueOf(seconds)));
                    }
                    lastEnd = end;
                } while (matcher.find(lastEnd));
                String rest = text.substring(lastEnd);

                if (rest.length() > 0) {
                    parts.add(TypedPart.normal(rest));
                }
                parts.toString();
                contentModels.clear();
                // Silences add up into the next spoken part's delay in milliseconds: [1秒][0.5秒]好
                // gives 好 with 1500 ms. A part that filters to nothing or is only punctuation is
                // skipped and its delay carries on. Silence after the last spoken part is dropped.
                int delayTime = 0;
                for (TypedPart part : parts) {
                    if (part.type == 1) {//停顿
                        delayTime += (int) (Float.parseFloat(part.text) * 1000F);
                        continue;
                    }
                    String pText = part.text.trim();
                    if (!TextUtils.isEmpty(ClipboardUtils.filterText(pText)) && pText.replaceAll("\\p{P}", "").length() != 0) {
                        ContentModel contentModel = new ContentModel(
                                pText,
                                delayTime,
                                false,
                                ""
                        );
                        contentModels.add(contentModel);
                        delayTime = 0;
                    }
                }

                contentModels.toString();
                // If every part was skipped, totalSegments is 0 and concatSegments only closes the
                // dialog.
                totalSegments = contentModels.size();
                doneSegments = 0;

                if (progressDialog != null) {
                    progressDialog.message = "正在合成";
                    progressDialog.show();
                    progressDialog.setProgress(0);
                }
                // Each segment's file name is the MD5 of its trimmed text, speaker id, speed and
                // pitch, the same name concatSegments rebuilds. The loop requests only the first
                // segment not marked downloaded and stops there; downloadedCount counts the ones
                // before it.
                int downloadedCount = 0;
                for (ContentModel contentModel : (ArrayList<ContentModel>) contentModels) {
                    String cText = contentModel.getFileText().trim();
                    String contentFileName = Analytics.md5(cText + speakerId + speed + pitch);
                    if (TextUtils.isEmpty(contentModel.getFileName())) {
                        contentModel.setFileName(contentFileName);
                    }
                    if (!contentModel.isDownload()) {
                        synthesizeSegment(cText, contentFileName);
                        break;
                    }
                    downloadedCount++;
                }
                doneSegments = downloadedCount;
                handler.sendEmptyMessage(300);
                //全部片段已合成，直接拼接
                if (downloadedCount == contentModels.size()) {
                    concatSegments();
                }
                return;
            }
        }
        synthesizeSync();
    }

    /**
     * Requests one segment and downloads it to workDir/<contentFileName>.mp3 with type fd and the
     * file name as id. The request key still hashes the whole text, and the whole text is passed
     * alongside the segment.
     */
    public final void synthesizeSegment(String segmentText, String contentFileName) {
        String did = PrefsUtil.getString(mContext, "did", null);
        String uid = PrefsUtil.getString(mContext, "uid", null);
        String md5Text = Analytics.md5(uid + did + text + speakerId + speed + pitch);
        BaseActivity context = mContext;
        String vipLevel = PrefsUtil.isVip(context) ? PrefsUtil.getVipLevel(context) : "0";
        String filePath = workDir + "/" + contentFileName + ".mp3";
        ResponseParser.synthesizeVoice(segmentText, this.speakerId, String.valueOf(this.speakerVolumeLevel), String.valueOf(this.speed), String.valueOf(this.pitch), this.audioRate, this.ttsParamA, this.ttsParamB, md5Text, this.text, vipLevel).subscribe(new io.reactivex.Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                requestDisposable = d;
            }

            @Override
            public void onNext(Object value) {
                BaseResponse response = (BaseResponse) value;
                String BASE_RC = response.getRc();
                if ("0".equals(BASE_RC)) {
                    SyncTtsResponse obj = (SyncTtsResponse) response.getModel();
                    if (obj != null) {
                        String audioUrl = obj.getAudiourl();
                        downloadAudio(TtsActivity.this, audioUrl, filePath, "fd", contentFileName);
                    }

                } else if ("1704".equals(BASE_RC)) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(mContext);
                    twoButtonDialog.message = "服务异常或文本有误\n请联系客服或检查文本";
                    twoButtonDialog.setOnClickBottomListener(new NoOpDialogCallback());
                    twoButtonDialog.show();

                } else if ("1705".equals(BASE_RC) || "1706".equals(BASE_RC)) {
                    showAuditionTimesZeroDialog(TtsActivity.this);
                } else if ("1701".equals(BASE_RC)) {
                } else if ("1201".equals(BASE_RC)) {
                    showLoginDialog(TtsActivity.this);
                } else if ("1707".equals(BASE_RC)) {
                } else {
                    ToastUtil.showToast(TtsActivity.this, "合成失败，请重试！");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                ToastUtil.showToast(TtsActivity.this, "合成失败，请重试！");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Joins the downloaded segments into audioPath. Segments are taken in order, and collection
     * stops at the first whose file is absent, so later segments are left out.
     */
    public final void concatSegments() {
        concatModels.clear();
        int size = contentModels.size();
        String contentFileName;
        for (int i = 0; i < size; i++) {
            // Same hash as in startSynthesis, so this path is the file synthesizeSegment wrote.
            contentFileName = Analytics.md5(((ContentModel) contentModels.get(i)).getFileText().trim() + speakerId + speed + pitch);
            String filePath = workDir + "/" + contentFileName + ".mp3";
            if (!FileUtils.exists(filePath)) {
                break;
            }
            ConcatMusicModel concatModel = new ConcatMusicModel(
                    filePath,
                    ((ContentModel) contentModels.get(i)).getDelayTime()
            );
            concatModels.add(concatModel);
        }
        if (concatModels.size() > 0) {
            // One segment: its delay is applied straight into audioPath, synchronously, then
            // message 200 continues the flow.
            if (concatModels.size() == 1) {
                ConcatMusicModel contentModel = (ConcatMusicModel) concatModels.get(0);
                int delayTime = contentModel.getDelayTime();
                String musicPath = contentModel.getFilePath();
                //给单个语句加上延时
                addAudioDelay(contentModel.getDelayTime(), musicPath, audioPath);
                dismissProgress();

                Message message = Message.obtain();
                message.what = 200;
                handler.sendMessage(message);

                return;
            }
            // Each segment is re-encoded with its leading delay into workDir/<index>.mp3.
            // addAudioDelay blocks, so every file exists before the join starts. E.g. delays 0 and
            // 1500 give 0.mp3 with no lead and 1.mp3 with 1.5 s of silence in front.
            for (int i = 0; i < concatModels.size(); i++) {
                ConcatMusicModel concatModel = (ConcatMusicModel) concatModels.get(i);
                long delayTime = concatModel.getDelayTime();
                String outputPath = workDir + "/" + i + ".mp3";//片段延迟音频路径
                addAudioDelay(concatModel.getDelayTime(), concatModel.getFilePath(), outputPath);
            }

            String outputPath = audioPath;
            //拼接所有片段
            int concatSize = concatModels.size();
            // Builds -y -i dir/0.mp3 -i dir/1.mp3 and so on, then a concat filter whose n is the
            // segment count, mapping [a] to audioPath. The join runs asynchronously, and its
            // completion goes to TtsClickListener code 4.
            StringBuilder inputCS = new StringBuilder(" -y");
            for (int j = 0; j < concatSize; j++) {
                inputCS.append(" -i ").append(workDir).append("/").append(j).append(".mp3");
            }
            StringBuilder mulFilterSb = new StringBuilder(" -filter_complex ");
            mulFilterSb.append("[0:0][1:0]");
            mulFilterSb.append("concat=");
            mulFilterSb.append("n=").append(concatSize);//参与拼接的文件个数
            mulFilterSb.append(":v=0:a=1[a]");

            mulFilterSb.append(" -map [a] ");
            mulFilterSb.append(outputPath);
            FFmpegKit.executeAsync(inputCS.append(mulFilterSb.toString()).toString(), new TtsClickListener(this, 4), new MultiTypeCallback(6), new CallbackDispatcher(6));

        } else {
            // No segment file exists, so only the dialog closes.
            dismissProgress();
        }
    }

    /**
     * Turns the voice at audioPath into the final mix at mixFilePath, or reuses a cached one. It
     * takes one of three paths: looped voice over music, music cut or repeated under the voice, or
     * voice alone. Most paths start FFmpeg asynchronously and continue in callbacks.
     */
    public final void prepareMix() {
        // Every setting that affects the result feeds the key, so any change yields a new file
        // name.
        mixKey = Analytics.md5(text + bgMusicName + speakerVolume + bgVolume + speakerDelayTime + bgDelayTime + speakerCode + speed + pitch + hasBgMusic + loopBgMusic + loopSeconds + enableFade + repeatFlag);
        mixFilePath = workDir + "/mix" + mixKey + ".mp3";
        // Voice length rounds up and music length rounds down, in whole seconds: 61.2 s of voice
        // counts as 62, 30.9 s of music as 30.
        voiceDuration = (int) Math.ceil(ClipboardUtils.getAudioDuration(this.audioPath) / 1000.0);
        bgMusicDuration = (int) Math.floor(ClipboardUtils.getAudioDuration(bgMusicPath) / 1000.0);
        // E.g. delays of 5 and 5 with 62 s of voice give 72 s, which formats to 00:01:12.
        totalDuration = speakerDelayTime + voiceDuration + bgDelayTime;
        //总时长格式化为 HH:mm:ss
        StringBuilder durationValue = new StringBuilder();
        int totalTimes = (totalDuration * 1000) / 1000;
        int hourTime = totalTimes / 60 / 60;
        // Each part is padded to two digits; 100 or more hours print in full.
        String hourStr = hourTime < 10 ? durationValue.append("0").append(hourTime).toString() : durationValue.append(hourTime).append("").toString();
        durationValue.setLength(0);
        int minuteTime = totalTimes / 60 % 60;
        String minuteStr = minuteTime < 10 ? durationValue.append("0").append(minuteTime).toString() : durationValue.append(minuteTime).append("").toString();
        durationValue.setLength(0);
        int secondTime = totalTimes % 60;
        String secondStr = secondTime < 10 ? durationValue.append("0").append(secondTime).toString() : durationValue.append(secondTime).append("").toString();
        totalTimeText = hourStr.concat(":")
                .concat(minuteStr)
                .concat(":")
                .concat(secondStr);
        // A cached mix is played in audition mode or uploaded in make-works mode.
        if (FileUtils.exists(mixFilePath) && new File(mixFilePath).length() > 0) {
            //已有混合好的音频
            if (mode == AUDITION) {
                playAudio(mixFilePath);
            } else if (mode == MADE) {
                uploadMix();
            }
            return;
        }
        // Music is used only when it is chosen and its local file exists.
        if (FileUtils.exists(bgMusicPath) && hasBgMusic) {
            if (loopBgMusic) {
                // Loop mode: each repeat is loopSeconds of music then the voice. E.g. a 5 s lead
                // and 20 s of voice need 25 s per repeat, so 60 s of music gives repeatCount 2.
                // Music shorter than one repeat is refused with a toast.
                int modelTime = loopSeconds + voiceDuration;
                if (bgMusicDuration >= modelTime) {
                    repeatCount = bgMusicDuration / modelTime;
                    //文字音频前置延迟
                    String outputPath = textDelayMusicPath;
                    // The voice is delayed by loopSeconds on both channels into
                    // textDelayMusicPath; this runs synchronously, so the file exists before the
                    // next step reads it.
                    int delay = loopSeconds * 1000;
                    String[] cmdLine = FFmpegKitConfig.parseArguments(String.format(" -y -i %s -filter_complex adelay=%s|%s %s", audioPath,
                            Integer.valueOf(delay), Integer.valueOf(delay), outputPath));
                    FFmpegKitConfig.ffmpegExecute(new FFmpegSession(cmdLine, null, null, null, FFmpegKitConfig.getLogRedirectionStrategy()));

                    // One repeat: the music is lowered from loopSeconds to the end of the voice,
                    // and the delayed voice is passed on for mixing. More repeats: the delayed
                    // voice is joined repeatCount times into concatTextMusicPath.
                    if (repeatCount == 1) {
                        String startTime = String.valueOf(loopSeconds);
                        String endTime = String.valueOf((loopSeconds + voiceDuration) * repeatCount);
                        mixBgWithFade(
                                bgMusicPath,//原始音频路径
                                fadeBgMusicPath,//输出音频路径
                                startTime,
                                endTime,
                                outputPath
                        );
                    } else {
                        concatBgMusic(repeatCount, outputPath, concatTextMusicPath);
                    }

                } else {
                    ToastUtil.showToast(this, "背景音乐过短，无法循环文本");
                }
                return;
            }

            //普通播放
            if (bgMusicDuration >= totalDuration) {
                cutBgMusic(bgMusicPath, cuttingBgMusicPath);
            } else {
                //背景音乐拼接
                int calculateTime = (int) Math.ceil((double) totalDuration / bgMusicDuration);
                concatBgMusic(calculateTime, bgMusicPath, concatBgMusicPath);
            }

        } else {
            //没有背景音乐
            if (FileUtils.exists(whiteVoicePath)) {
                if (repeatFlag) {
                    String outputPath = addWhiteVoicePath;
                    ToastUtil.showLoading(this, "制作中");
                    // concat n is 2: the voice, then the blank file.
                    String voiceIndex = "2";
                    FFmpegKit.executeAsync(
                            String.format(" -y -i %s -i %s -filter_complex [0:0][1:0]concat=n=%s:v=0:a=1[a] -map [a] %s",
                                    this.audioPath,
                                    whiteVoicePath,//空白音文件
                                    voiceIndex,
                                    outputPath
                            ), new QrCodeTask(this, outputPath, 0), new MultiTypeCallback(0), new CallbackDispatcher(2));

                } else {
                    applyVolume(audioPath);
                }
            } else {
                if (voiceDuration < 3) {
                    addAudioDelay(2100, audioPath, textVolumeMusicPath);
                }
                applyVolume(voiceDuration < 3 ? textVolumeMusicPath : audioPath);
            }
        }
    }

    /**
     * Last step for a voice-only work: scales the input by speakerVolume and re-encodes it to 44.1
     * kHz, 128 kbit/s stereo at mixFilePath. Completion goes to TtsClickListener code 1.
     */
    public final void applyVolume(String path) {
        ToastUtil.showLoading(this, "作品制作中");
        FFmpegKit.executeAsync(
                String.format(" -y -i %s -af volume=%s -ar 44100 -ab 128k -ac 2 %s",
                        path,
                        Double.valueOf(speakerVolume),
                        mixFilePath
                ), new TtsClickListener(this, 1), new MultiTypeCallback(2), new CallbackDispatcher(4));
    }

    /**
     * Joins voicePath with itself repeatCount times into outputPath, asynchronously, and
     * QrCodeTask code 1 receives outputPath. Both the music repeat and the looped-voice repeat use
     * this.
     */
    public final void concatBgMusic(int repeatCount, String voicePath, String outputPath) {
        ToastUtil.showLoading(this, "背景音乐拼接中(较耗时)");
        StringBuilder inputCS = new StringBuilder(" -y");
        for (int j = 0; j < repeatCount; j++) {
            inputCS.append(" -i ").append(voicePath);
        }
        StringBuilder mulFilterSb = new StringBuilder(" -filter_complex ");
        mulFilterSb.append("[0:0][1:0]");
        mulFilterSb.append("concat=");
        mulFilterSb.append("n=").append(repeatCount);//参与拼接的文件个数
        mulFilterSb.append(":v=0:a=1[a]");

        mulFilterSb.append(" -map [a] ");
        mulFilterSb.append(outputPath);
        FFmpegKit.executeAsync(inputCS.append(mulFilterSb.toString()).toString(), new QrCodeTask(this, outputPath, 1), new MultiTypeCallback(1), new CallbackDispatcher(3));
    }

    /**
     * 裁剪背景音乐
     *
     * @param musicPath 原背景音乐路径
     * @param outPath   裁剪后背景音乐路径
     */
    public final void cutBgMusic(String musicPath, String outPath) {
        // Copies the stream without re-encoding, from 0 for totalTimeText, e.g. 00:01:12 for a 72
        // s work.
        ToastUtil.showLoading(this, "背景音乐裁剪中");
        String cutTime = "00:00:00";
        FFmpegKit.executeAsync(
                String.format(" -y -i \"%s\" -acodec copy -ss %s -t %s %s",
                        musicPath,
                        cutTime,
                        totalTimeText,
                        outPath
                ), new TtsDownloadCallback(this), new DispatchCallback(3), new MultiTypeCallback(3));
    }

    /**
     * Lowers the music while the voice plays. A per-frame volume expression uses the first value
     * between fadeInStart and fadeOutStart seconds and the second elsewhere. With fade on the
     * inner value is a fifth: bgVolume 0.6 gives 0.12 under the voice and 0.6 around it. With fade
     * off both equal bgVolume, so the level stays constant. ExportCallback gets the output and the
     * voice path.
     */
    public final void mixBgWithFade(String input, String out_put, String fadeInStart, String fadeOutStart, String textAudioPath) {
        ToastUtil.showLoading(this, "背景音乐制作中");
        double bgMusicSize = bgVolume;
        if (enableFade) {
            bgMusicSize = bgVolume / 5.0;
        }
        FFmpegKit.executeAsync(
                String.format(" -y -i %s -af volume=\"'if(between(t, %s, %s), %s, %s)'\":eval=frame %s",
                        input,
                        fadeInStart,
                        fadeOutStart,
                        Double.valueOf(bgMusicSize),
                        Double.valueOf(bgVolume),
                        out_put
                ), new ExportCallback(2, this, out_put, textAudioPath), new DispatchCallback(4), new MultiTypeCallback(4));
    }

    /**
     * Mixes two inputs into mixFilePath. Both become stereo float; the second is delayed by
     * speakerDelayTime ms and padded with silence, then amerge joins them and -shortest ends the
     * output with the first input. The first input is scaled by bgVolume, the second by
     * speakerVolume. Completion goes to TtsClickListener code 5.
     */
    public final void mixVoiceWithBg(int speakerDelayTime, String spkAudioPath, String bgAudioPath) {
        ToastUtil.showLoading(this, "音频合成中");
        FFmpegKit.executeAsync(
                String.format(" -y -i %s -i %s -filter_complex \"[0:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=%s[a0];[1:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=%s,adelay=%s|%s|%s,apad[a1];[a0][a1]amerge=inputs=2[aout]\" -shortest -map [aout] -ar 44100 -ab 128k -ac 2 %s",
                        spkAudioPath,
                        bgAudioPath,
                        Double.valueOf(bgVolume),
                        Double.valueOf(speakerVolume),
                        Integer.valueOf(speakerDelayTime),
                        Integer.valueOf(speakerDelayTime),
                        Integer.valueOf(speakerDelayTime),
                        mixFilePath
                ), new TtsClickListener(this, 5), new MultiTypeCallback(7), new CallbackDispatcher(7));
    }

    /**
     * Downloads audioUrl to filePath; downloadType and blackId go to TtsConvertListener with the
     * result, zt for whole text and fd plus the file name for a segment. An empty URL or path
     * shows a toast and stops with no callback.
     */
    public static void downloadAudio(TtsActivity activity, String audioUrl, String filePath, String downloadType, String blackId) {
        if (!FileUtils.exists(activity.workDir)) {
            FileUtils.createDir(activity.workDir);
        }
        if (TextUtils.isEmpty(audioUrl) || TextUtils.isEmpty(filePath)) {
            ToastUtil.showToast(activity, "音频开小差了，合成失败");
            return;
        }
        ResponseParser.sendTts(audioUrl, filePath).subscribe(new TtsConvertListener(activity, downloadType, blackId));
    }

    /**
     * Delays the audio by delay milliseconds on both channels and re-encodes it at 44.1 kHz, 128
     * kbit/s. FFmpeg runs synchronously on the calling thread and returns when done. E.g. 2100
     * builds adelay=2100|2100.
     */
    public static void addAudioDelay(int delay, String oldPath, String newPath) {
        String cmd = String.format(" -y -i %s -ar 44100 -ab 128k -filter_complex adelay=%s|%s %s",
                oldPath,
                Integer.valueOf(delay),
                Integer.valueOf(delay),
                newPath
        );
        String[] cmdLine = FFmpegKitConfig.parseArguments(cmd);
        FFmpegSession session = new FFmpegSession(cmdLine, null, null, null, FFmpegKitConfig.getLogRedirectionStrategy());
        FFmpegKitConfig.ffmpegExecute(session);
    }

    /**
     * Uploads mixFilePath to OSS in parts. The key is <upload_dir>/<formatted time>/<encoded UUID
     * plus millis>.mp3, with upfile and pysq as default folder and bucket, so each upload gets a
     * new name. Progress goes to CallbackDispatcher code 5 and the result to OssUploadCallback
     * with the key.
     */
    public final void uploadMix() {
        ToastUtil.showLoading(this, "正在上传音频...");
        long currentTime = System.currentTimeMillis();

        String fileName = Analytics.encode(UUID.randomUUID().toString() + currentTime) + ".mp3";
        String time = AudioTimeUtil.format(currentTime, AudioTimeUtil.TimeFormat.ALL_TIME_H);
        //上传的文件名
        String objectKey = PrefsUtil.getString(BaseApplication.appContext, "upload_dir", "upfile") + "/" + time + "/" + fileName;
        //分块上传-创建上传请求
        String bucketName2 = PrefsUtil.getString(BaseApplication.appContext, "bucket_name", "pysq");
        MultipartUploadRequest request2 = new MultipartUploadRequest(bucketName2, objectKey, mixFilePath);
        request2.setProgressCallback(new CallbackDispatcher(5));
        //异步分块上传
        ossClient.asyncMultipartUpload(request2, new OssUploadCallback(this, objectKey));
    }

    public final void dismissProgress() {
        // Does nothing when the dialog is null or not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.et_content) {
            EditText et = ((TtsBinding) mBinding).etContent;
            int scrollY = et.getScrollY();
            int scrollRange = et.getLayout().getHeight();
            int viewHeight = et.getHeight() - et.getCompoundPaddingTop() - et.getCompoundPaddingBottom();
            int scrollDifference = scrollRange - viewHeight;
            boolean canScroll = scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
            if (canScroll) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Stops a speaker preview, clears every speaker's play status and refreshes the grid;
     * playingIndex is reset even when nothing is playing.
     */
    public final void stopAudition() {
        playingIndex = -1;
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.stop();
            previewPlayer.reset();
            if (speakers != null && speakers.size() > 0) {
                for (int i = 0; i < speakers.size(); i++) {
                    speakers.get(i).setPlayStatus(0);
                }
                speakerAdapter.notifyDataSetChanged();
            }
        }
    }
}
