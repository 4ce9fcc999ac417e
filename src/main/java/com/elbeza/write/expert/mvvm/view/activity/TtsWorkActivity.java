/*
 * Shows one finished text-to-speech work. The work's fields come from the launching intent and
 * fill the detail views, and a MediaPlayer is prepared on the work's audio URL so that the play,
 * loop and seek controls can drive it. While audio plays, a self-reposting runnable and a
 * ProgressHandler move the seek bar and the time label. Each download button checks storage
 * permission and audio expiry, records outputFormat and opens a share dialog. The chosen channel
 * then starts either subtitle extraction or an MP3 download through WorksViewModel, whose results
 * return through the LiveData observers registered in initViewModel. bindListeners relies on
 * initViews having already created the player.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import common.StringUtils;
import toast.ToastUtil;

import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.util.AppInstallUtils;
import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.ReeditWorksEvent;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.EventBus;
import com.arthenica.ffmpegkit.FFmpegKit;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import databinding.ActivityTtsWorkBinding;

import app.base.CallbackDispatcher;
import app.base.DispatchCallback;

import app.listeners.DismissDialogListener;
import app.listeners.TtsWorkDownloadCallback;
import app.listeners.TtsCompletionListener2;
import app.listeners.TtsExportObserver;
import app.listeners.TtsPreparedListener2;
import app.listeners.TtsWorkConsumer;
import app.listeners.TtsWorkObserver;
import app.listeners.TtsWorkProcessObserver;

import app.dialog.SavedPathDialog;
import app.dialog.ShareDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.WorkNameFragment;

import app.viewmodel.WorksViewModel;
import com.bumptech.glide.Glide;

/**
 * One onClick method serves all eight buttons and tells them apart by view id.
 */
public class TtsWorkActivity extends BaseActivity implements View.OnClickListener {

    public static final int ZERO = 0;
    /**
     * The intent extra overwrites this default in initViews. A missing extra gives null, which
     * takes the plain-title branch. Only "make" adds the right-hand title action and greys out the
     * re-edit button.
     */
    public String source = "make";
    public String wkId;
    public String wkName;
    public String wkUrl;
    public String ttsText;
    public String speakerHead;
    public String speakerName;
    public String speakerCode;
    public String speakerId;
    /**
     * These voice and music settings are only read from the intent here. reedit hands them back
     * unchanged to TtsActivity.
     */
    public int speakerSpeed;
    public int speakerPitch;
    public String bgMusicName;
    public String bgMusicUrl;
    public double speakerVolume;
    public double bgVolume;
    public int speakerDelayTime;
    public int bgDelayTime;
    public String extType;
    /**
     * Every play, loop and download action first passes this to AudioTimeUtil.isExpired. An
     * expired work gets the re-synthesis dialog instead of the action.
     */
    public long audioUTime;
    /**
     * Holds "mp3", "mp4", "mp4srt" or "srt", set by the download button pressed. "srt" makes the
     * share dialog extract subtitles, and every other value downloads the MP3 first. exportMp4
     * uses "mp4srt" to choose exportDir over videoDir.
     */
    public String outputFormat = "mp3";
    /**
     * Holds "local", "weChat" or "QQ" after the share dialog and is always copied into shareTarget
     * at the same time.
     */
    public String shareChannel = "local";
    /** shareChannel as the subtitle-video export result reads it. */
    public String shareTarget = "local";
    public String cacheDir = FileUtils.cacheDir;
    /** The directory subtitle files are saved in (cacheDir), and the name of the last one. */
    public String subtitleDir = FileUtils.cacheDir;
    public String subtitleName;
    public String audioDir = FileUtils.audioDir;
    /**
     * Set by downloadAudio. exportMp4 reads it both for the duration and as the FFmpeg audio
     * input, so the MP3 download has to come first.
     */
    public String audioFile;
    public String exportDir = FileUtils.exportDir;
    public String videoDir = FileUtils.videoDir;
    /**
     * Set by exportMp4 to the output path of the MP4 it is about to write.
     */
    public String videoFile;
    public String cachePath;
    public String subtitlePath;
    public String tempPath;
    public String outputPath;
    public WorksViewModel viewModel;
    /** The same view model as viewModel, as the save dialog and the subtitle observer name it. */
    public WorksViewModel workViewModel, worksViewModel;
    /** The work's id (wkId) as the save dialog passes it on. */
    public String workContent;
    public MediaPlayer mediaPlayer;
    /**
     * Reset to zero at the start of every subtitle extraction.
     */
    public int pollCount = 0;

    /**
     * Created during field initialisation, so the no-argument Handler constructor binds it to the
     * looper of the thread building the activity.
     */
    public ProgressHandler progressHandler = new ProgressHandler(this);
    /**
     * Milliseconds between seek bar refreshes during playback.
     */
    public int progressInterval = 500;

    /**
     * Reposts itself only while the player is playing. After a pause, completion or release it
     * stops on its next tick, and only startPlayback starts it again.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // 100 is the only message code ProgressHandler acts on.
                progressHandler.sendEmptyMessage(100);
                progressHandler.postDelayed(this, progressInterval);
            }
        }
    };

    @Override
    public final ViewBinding createBinding() {

        return ActivityTtsWorkBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // Each string extra is null when absent, and the defaulted reads below fall back to the
        // given values.
        source = getIntent().getStringExtra("source");
        wkId = getIntent().getStringExtra("wkId");
        // workContent mirrors wkId for the save dialog.
        workContent = wkId;
        wkName = getIntent().getStringExtra("wkName");
        wkUrl = getIntent().getStringExtra("wkUrl");
        ttsText = getIntent().getStringExtra("ttsText");
        speakerHead = getIntent().getStringExtra("speakerHead");
        speakerName = getIntent().getStringExtra("speakerName");
        speakerCode = getIntent().getStringExtra("speakerCode");
        speakerId = getIntent().getStringExtra("speakerId");
        speakerSpeed = getIntent().getIntExtra("speakerSpeed", 0);
        speakerPitch = getIntent().getIntExtra("speakerPitch", 0);
        bgMusicName = getIntent().getStringExtra("bgMusicName");
        bgMusicUrl = getIntent().getStringExtra("bgMusicUrl");
        // Defaults apply when the launcher omits a value: voice volume 1.0, music 0.6, both delays
        // 5, speed and pitch 0.
        speakerVolume = getIntent().getDoubleExtra("speakerVolume", 1.0);
        bgVolume = getIntent().getDoubleExtra("bgVolume", 0.6);
        speakerDelayTime = getIntent().getIntExtra("speakerDelayTime", 5);
        bgDelayTime = getIntent().getIntExtra("bgDelayTime", 5);
        getIntent().getStringExtra("extType");
        audioUTime = getIntent().getLongExtra("audioUTime", 0L);

        // 设置标题栏
        if ("make".equals(source)) {
            // The second argument is the right-hand action text, shown only for freshly made
            // works.
            initTitleWithRight("作品详情", "完成");
            // 禁用重新编辑按钮
            ((ActivityTtsWorkBinding) binding).btnReproduce.setEnabled(false);
            
            // 重新编辑图标改为灰色
            androidx.core.widget.ImageViewCompat.setImageTintList(((ActivityTtsWorkBinding) binding).ivReproduce, 
                android.content.res.ColorStateList.valueOf(0xFF999999));
            
            // 重新编辑文字改为灰色
            ((ActivityTtsWorkBinding) binding).tvReproduce.setTextColor(getResources().getColor(2131034468));
        } else {
            initTitle("作品详情");
        }

        // 设置作品信息
        if (!TextUtils.isEmpty(wkName)) {
            ((ActivityTtsWorkBinding) binding).tvWorkName.setText(wkName);
        } else {
            ((ActivityTtsWorkBinding) binding).tvWorkName.setText("未知");
        }

        // 设置配音文字
        if (!TextUtils.isEmpty(ttsText)) {
            ((ActivityTtsWorkBinding) binding).tvTtsText.setText(ttsText);
            ((ActivityTtsWorkBinding) binding).tvWordCount.setText(ttsText.length() + "字");
        } else {
            ((ActivityTtsWorkBinding) binding).tvWordCount.setText("0字");
        }

        // 加载发言人头像
        if (!TextUtils.isEmpty(speakerHead)) {
            // The same drawable is used as both placeholder and error image. circleCrop follows
            // centerCrop, and RESOURCE caches the transformed bitmap on disk instead of the source
            // image.
            Glide.with(this)
                    .load(speakerHead)
                    .centerCrop()
                    .placeholder(2131558620)
                    .error(2131558620)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(((ActivityTtsWorkBinding) binding).ivSpeakerHead);
        }

        // 设置发言人名称
        if (!TextUtils.isEmpty(speakerName)) {
            ((ActivityTtsWorkBinding) binding).tvSpeakerName.setText(speakerName);
        } else {
            ((ActivityTtsWorkBinding) binding).tvSpeakerName.setText("未知");
        }

        // 初始化播放器
        initAudio(wkUrl);
    }

    /**
     * Every button goes to onClick. The seek bar gets its own listener below.
     */
    @Override
    public final void bindListeners() {
        ((ActivityTtsWorkBinding) binding).btnSave.setOnClickListener(this);
        ((ActivityTtsWorkBinding) binding).btnReproduce.setOnClickListener(this);
        ((ActivityTtsWorkBinding) binding).btnRepeat.setOnClickListener(this);
        ((ActivityTtsWorkBinding) binding).btnPlay.setOnClickListener(this);
        ((ActivityTtsWorkBinding) binding).btnDownloadMp3.setOnClickListener(this);
        ((ActivityTtsWorkBinding) binding).btnDownloadMp4.setOnClickListener(this);
        ((ActivityTtsWorkBinding) binding).btnDownloadSrtMp4.setOnClickListener(this);
        ((ActivityTtsWorkBinding) binding).btnDownloadSrt.setOnClickListener(this);

        // 进度条拖动
        ((ActivityTtsWorkBinding) binding).sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by ProgressHandler arrives with fromUser false. The check stops
                // those updates from seeking the player back to where it already is.
                if (fromUser) {
                    if (mediaPlayer != null) {
                        // Seek bar progress is in milliseconds because the handler feeds it
                        // getCurrentPosition values.
                        mediaPlayer.seekTo(progress);
                    }
                    ((ActivityTtsWorkBinding) binding).tvCurrentTime.setText(ClipboardUtils.formatTime(progress));
                    // Dragging while paused also resumes playback from the new position.
                    if (!mediaPlayer.isPlaying()) {
                        startPlayback();  // 手动调用开始播放逻辑
                    }
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // This is the player initAudio created in initViews. Registering these listeners before
        // that call would have no player to attach to.
        mediaPlayer.setOnPreparedListener(new TtsPreparedListener2(this, 1));

        mediaPlayer.setOnCompletionListener(new TtsCompletionListener2(this, 1));
    }

    @Override
    public final void initViewModel() {
        // 初始化ViewModel
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WorksViewModel.class);
        // Both aliases point at the same object, so the observers and the save dialog share one
        // state.
        workViewModel = viewModel;
        worksViewModel = viewModel;
        // 观察回调监听
        viewModel.worksUpdated.observe(this, new TtsWorkObserver(TtsWorkActivity.this, 0));
        viewModel.audioUrl.observe(this, new TtsExportObserver(TtsWorkActivity.this, 0));
        viewModel.asyncProcess.observe(this, new TtsWorkProcessObserver(TtsWorkActivity.this, 0));
        viewModel.downloadSuccess.observe(this, new TtsWorkObserver(TtsWorkActivity.this, 1));
        viewModel.downloadFinished.observe(this, new TtsExportObserver(TtsWorkActivity.this, 1));
        viewModel.status.observe(this, new TtsWorkProcessObserver(TtsWorkActivity.this, 1));
    }

    @Override
    public final void returnToMain() {
        // Opens MainActivity with an empty bundle, then posts the show event for listeners on the
        // default EventBus.
        openActivity(MainActivity.class, new Bundle());
        // 返回主页后发送显示事件
        EventBus.getDefault().post(new KeyboardEvent("show"));
    }

    /**
     * Static so listener objects can start a download given only the activity. It writes audioFile
     * on that activity for exportMp4 to read later.
     */
    public static void downloadAudio(TtsWorkActivity activity) {
        // The directory is created before the URL check, so it exists even when the download is
        // refused.
        if (!FileUtils.exists(activity.audioDir)) {
            FileUtils.mkdirs(activity.audioDir);
        }
        if (TextUtils.isEmpty(activity.wkUrl) || TextUtils.isEmpty(activity.wkName)) {
            ToastUtil.showToast(activity, "音频找不到了，无法下载");
            return;
        }
        // The path is built from audioDir, a slash, wkName and the .mp3 suffix. Two works with the
        // same name therefore share one file path.
        activity.audioFile = StringUtils.concat(new StringBuilder().append(activity.audioDir).append("/"), activity.wkName, ".mp3");
        // 下载文件
        ToastUtil.showLoading(activity, "下载中...");
        activity.viewModel.downloadFile(activity, activity.wkUrl, activity.audioFile);
    }

    /**
     * Builds a still-image video: a PNG in exportDir named after the work is looped for the length
     * of the downloaded MP3.
     */
    public final void exportMp4() {
        // 判断导出目录是否存在，不存在创建导出目录
        if (!FileUtils.exists(exportDir)) {
            FileUtils.mkdirs(exportDir);
        }
        // 判断视频目录是否存在，不存在创建视频目录
        if (!FileUtils.exists(videoDir)) {
            FileUtils.mkdirs(videoDir);
        }
        if (TextUtils.isEmpty(wkUrl) || TextUtils.isEmpty(wkName)) {
            ToastUtil.showToast(this, "音频找不到了，无法下载");
            return;
        }
        // 获取时长
        int duration = (int) Math.ceil(ClipboardUtils.getDuration(audioFile) / 1000.0);
        // mp4srt导出直接生成到导出目录
        if ("mp4srt".equals(outputFormat)) {
            // "mp4srt" output goes straight to exportDir, and plain MP4 output goes to videoDir.
            videoFile = StringUtils.concat(new StringBuilder().append(exportDir).append("/"), wkName, ".mp4");
        } else {
            videoFile = StringUtils.concat(new StringBuilder().append(videoDir).append("/"), wkName, ".mp4");
        }
        // 生成视频文件
        // 图片路径
        final String filePath = StringUtils.concat(new StringBuilder().append(exportDir).append("/"), wkName, ".png");
        final String imageArg = quoteArgument(filePath);
        final String audioArg = quoteArgument(audioFile);
        final String videoArg = quoteArgument(videoFile);
        // A path that quoteArgument cannot wrap, or a failed FileUtils.isReady check, ends in the
        // failure toast and runs no FFmpeg command.
        if (imageArg != null && audioArg != null && videoArg != null && FileUtils.isReady(filePath, wkName)) {
            if ("mp4srt".equals(outputFormat)) {
                ToastUtil.showLoading(this, "MP4生成中...");
            } else {
                ToastUtil.showLoading(this, "MP4导出中...");
            }
            // -y overwrites an existing file, -f image2 with -loop 1 repeats the single image, and
            // -t caps the length at duration seconds. yuv420p with libx264 gives a broadly
            // playable H.264 stream. Completion goes to TtsWorkDownloadCallback, while the two
            // other objects fill FFmpegKit's log and statistics callback slots.
            FFmpegKit.executeAsync(String.format(
                            " -y -f image2 -loop 1 -i %s -i %s -pix_fmt yuv420p -t %s -vcodec libx264 %s",
                            imageArg,
                            audioArg,
                            duration,
                            videoArg),
                    new TtsWorkDownloadCallback(this, 0),
                    new CallbackDispatcher(9),
                    new DispatchCallback(6)
            );
        } else {
            ToastUtil.showToast(this, "MP4导出失败，请稍后再试");
        }
    }

    // 将路径包裹为单个命令参数，避免空格等字符拆分参数
    private static String quoteArgument(String value) {
        String text = String.valueOf(value);
        if (text.indexOf('"') < 0) {
            return "\"" + text + "\"";
        }
        if (text.indexOf('\'') < 0) {
            return "'" + text + "'";
        }
        return null;
    }

    /**
     * The parameter source is the audio URL and shadows the field of the same name.
     */
    private void initAudio(String source) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // 播放器设置
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.setLooping(false);
        mediaPlayer.setScreenOnWhilePlaying(true);

        try {
            // reset returns a reused player to the idle state, the only state in which
            // setDataSource is allowed.
            mediaPlayer.reset();

            mediaPlayer.setDataSource(source);
            // Prepares without blocking the UI thread. Completion reaches the prepared listener
            // set in bindListeners. An IOException is only printed, and the player stays
            // unprepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs every voice setting and the given id into the parcelable event and reopens the editor.
     * The expiry dialog passes wkId, while the re-edit button passes an empty string.
     */
    public final void reedit(String id) {
        // 配音重新编辑
        ReeditWorksEvent reeditWorks = new ReeditWorksEvent(ttsText, speakerHead, speakerName, speakerCode, speakerId,
                speakerSpeed, speakerPitch, bgMusicName, bgMusicUrl, speakerVolume, bgVolume,
                speakerDelayTime, bgDelayTime, id);
        Bundle bundle = new Bundle();
        bundle.putParcelable("reeditWorks", reeditWorks);
        bundle.putString("source", "配音");
        openActivity(TtsActivity.class, bundle);
    }

    // 显示提示对话框
    public final void showSaveDialog(String message) {
        // The message must be assigned before show so the dialog displays it.
        SavedPathDialog dialog = new SavedPathDialog(context);
        dialog.message = message;
        dialog.setOnClickBottomListener(new DismissDialogListener(dialog, 0));
        dialog.show();
    }

    /**
     * All three choices set shareChannel and shareTarget to the same tag, then branch on
     * outputFormat. The two app-based choices return early when the app is missing, leaving the
     * previous channel in place.
     */
    public final void showShareDialog() {
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.setOnShareClickListener(new ShareDialog.ShareListener() {
            @Override
            public final void onPrimaryClick() {
                // Local saving needs no installed-app check.
                shareChannel = "local";
                shareTarget = shareChannel;
                // 如果导出格式是srt
                if ("srt".equals(outputFormat)) {
                    // 提取字幕
                    extractSubtitle(wkUrl);
                } else {
                    // 下载文件
                    downloadAudio(TtsWorkActivity.this);
                }
            }

            @Override
            public final void onSecondaryClick() {
                if (!AppInstallUtils.isWeChatInstalled(context)) {
                    ToastUtil.showToast(TtsWorkActivity.this, "您还没有安装微信");
                    return;
                }
                shareChannel = "weChat";
                shareTarget = shareChannel;
                if ("srt".equals(outputFormat)) {
                    // 提取字幕
                    extractSubtitle(wkUrl);
                } else {
                    // 下载文件
                    downloadAudio(TtsWorkActivity.this);
                }
            }

            @Override
            public final void onTertiaryClick() {
                if (!AppInstallUtils.isQqInstalled(context)) {
                    ToastUtil.showToast(TtsWorkActivity.this, "您还没有安装QQ");
                    return;
                }
                shareChannel = "QQ";
                shareTarget = shareChannel;
                if ("srt".equals(outputFormat)) {
                    // 提取字幕
                    extractSubtitle(wkUrl);
                } else {
                	// 下载文件
                	downloadAudio(TtsWorkActivity.this);
                }
            }
        });
        // The tag names this fragment in the support FragmentManager.
        shareDialog.show(getSupportFragmentManager(), "ShareDialogFragment");
    }

    /**
     * Confirming re-synthesises under the current work's id. Cancelling just closes the dialog.
     */
    public final void showReeditDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.messageText = "该作品保留时长已过期，需要重新合成再进行操作。";
        dialog.confirmText = "重新合成";
        dialog.cancelText = "取消";
        dialog.setOnClickBottomListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public final void onConfirm() {
                reedit(wkId);
            }

            @Override
            public final void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Restores the play button and hides the loader that onClick showed.
     */
    public final void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            ((ActivityTtsWorkBinding) binding).btnPlay.setImageResource(2131558613);
            ((ActivityTtsWorkBinding) binding).btnPlay.setVisibility(View.VISIBLE);
            ((ActivityTtsWorkBinding) binding).pbLoading.setVisibility(View.GONE);
            // Removing pending runs before reposting keeps repeated calls from running two
            // progress loops at once.
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.postDelayed(progressRunnable, progressInterval);
        }
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued messages do not keep a
     * destroyed activity reachable.
     */
    public static final class ProgressHandler extends Handler {
        public WeakReference<TtsWorkActivity> activityRef;

        public ProgressHandler(TtsWorkActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            TtsWorkActivity activity = activityRef.get();
            // Messages are ignored after the activity is collected, and any code other than 100 is
            // ignored.
            if (activity != null && msg.what == 100) {
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                    int currentPos = activity.mediaPlayer == null ? 0 : activity.mediaPlayer.getCurrentPosition();
                    ((ActivityTtsWorkBinding) activity.binding).sbProgress.setProgress(currentPos);
                    // 更新当前播放时间
                    ((ActivityTtsWorkBinding) activity.binding).tvCurrentTime.setText(ClipboardUtils.formatTime(currentPos));
                }
            }
        }
    }

    // 提取字幕
    public final void extractSubtitle(String mp3Url) {
        pollCount = 0;
        ToastUtil.showLoading(this, "提取字幕中...");
        viewModel.fetchMp3Url(this, mp3Url);
    }

    // 视图点击事件处理方法
    @Override
    public void onClick(View view) {
        // Play and loop check expiry before the player, so an expired work never touches the
        // MediaPlayer.
        int id = view.getId();
        if (id == R.id.btn_play) {
            if (AudioTimeUtil.isExpired(audioUTime)) {
                showReeditDialog();
                return;
            }
            if (mediaPlayer == null) {
                ToastUtil.showToast(this, "播放器初始化失败");
                return;
            }
            // The button is hidden and the loader shown, and startPlayback reverses both right
            // away once start is called.
            if (!mediaPlayer.isPlaying()) {
                // 开始播放
                ((ActivityTtsWorkBinding) binding).btnPlay.setVisibility(View.INVISIBLE);
                ((ActivityTtsWorkBinding) binding).pbLoading.setVisibility(View.VISIBLE);
                if (mediaPlayer != null) {
                    // A normal play turns off any looping left from the loop button.
                    mediaPlayer.setLooping(false);
                }
                startPlayback();
            } else {
                // 暂停播放
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Pausing stops the progress runnable on its next tick, because isPlaying
                    // becomes false.
                    mediaPlayer.pause();
                    ((ActivityTtsWorkBinding) binding).btnPlay.setImageResource(2131558614);
                }
            }
        } else if (id == R.id.btn_repeat) {
            if (AudioTimeUtil.isExpired(audioUTime)) {
                showReeditDialog();
                return;
            }
            if (mediaPlayer == null) {
                ToastUtil.showToast(this, "播放器初始化失败");
                return;
            }
            if (!mediaPlayer.isPlaying()) {
                startPlayback();
            }
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
            }
            ToastUtil.showToast(this, "已开启循环播放");
        } else if (id == R.id.btn_reproduce) {
            // The empty id here differs from the expiry dialog, which passes wkId.
            reedit("");
        } else if (id == R.id.btn_save) {
            String workName = wkName;
            // 创建并显示对话框
            WorkNameFragment dialogFragment = new WorkNameFragment();
            Bundle args = new Bundle();
            args.putString("title", workName);
            dialogFragment.setArguments(args);
            dialogFragment.setOnClickBottomListener(new TtsWorkConsumer(this));
            dialogFragment.show(getSupportFragmentManager(), "SaveTtsFragment");
        } else if (id == R.id.btn_download_mp3) {
            // When permission is missing and the "refuse_storage" preference shows an earlier
            // refusal, an explanation dialog appears instead of a new request. All four download
            // buttons repeat this check and differ only in the format they record.
            if (!ClipboardUtils.checkPermission(context)) {
                if (PrefsUtil.getBoolean(context, "refuse_storage", false)) {
                    showPermissionDialog(getResources().getString(2131755057));
                } else {
                    requestStoragePermission();
                }
                return;
            }
            if (AudioTimeUtil.isExpired(audioUTime)) {
                showReeditDialog();
                return;
            }
            // The format must be recorded before the dialog opens, because the share callbacks
            // read it.
            outputFormat = "mp3";
            showShareDialog();
        } else if (id == R.id.btn_download_mp4) {
            if (!ClipboardUtils.checkPermission(context)) {
                if (PrefsUtil.getBoolean(context, "refuse_storage", false)) {
                    showPermissionDialog(getResources().getString(2131755057));
                } else {
                    requestStoragePermission();
                }
                return;
            }
            if (AudioTimeUtil.isExpired(audioUTime)) {
                showReeditDialog();
                return;
            }
            outputFormat = "mp4";
            showShareDialog();
        } else if (id == R.id.btn_download_srt_mp4) {
            if (!ClipboardUtils.checkPermission(context)) {
                if (PrefsUtil.getBoolean(context, "refuse_storage", false)) {
                    showPermissionDialog(getResources().getString(2131755057));
                } else {
                    requestStoragePermission();
                }
                return;
            }
            if (AudioTimeUtil.isExpired(audioUTime)) {
                showReeditDialog();
                return;
            }
            outputFormat = "mp4srt";
            showShareDialog();
        } else if (id == R.id.btn_download_srt) {
            if (!ClipboardUtils.checkPermission(context)) {
                if (PrefsUtil.getBoolean(context, "refuse_storage", false)) {
                    showPermissionDialog(getResources().getString(2131755057));
                } else {
                    requestStoragePermission();
                }
                return;
            }
            if (AudioTimeUtil.isExpired(audioUTime)) {
                showReeditDialog();
                return;
            }
            outputFormat = "srt";
            showShareDialog();
        }
    }

    /**
     * Stops and releases the player, then nulls the field so the progress runnable and handler see
     * no player and stop.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
