/*
 * Shows the user's works as a paged, pull-to-refresh list, previews their audio with one
 * MediaPlayer, and runs the export and re-synthesis actions. observeViewModel creates
 * WorksViewModel and attaches observers to its LiveData fields. initViews then builds the player,
 * the adapter and the empty view and loads the first page, and bindListeners wires the refresh,
 * load-more, player and row listeners. Paging state lives in pageIndex, pageSize, noMoreData and
 * works, which refresh, event-bus messages and load-more reset or advance. Export keeps its paths
 * in fields: downloadAudio sets mp3Path, and exportMp4 later reads it as the ffmpeg audio input.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.ReeditWorksEvent;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.model.event.RefreshTtsEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.adapter.RecordDubAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClients;
import app.api.ApiConfig;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import app.base.DispatchCallback;
import databinding.FragmentWorksBinding;
import common.StringUtils;
import toast.ToastUtil;
import app.dialog.SavedPathDialog;
import app.dialog.ShareDialog;
import app.dialog.TwoButtonDialog;
import app.listeners.DismissDialogListener;
import app.listeners.ViewEventDispatcher;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.FileUtils;
import app.viewmodel.WorksBeanCallback;
import app.viewmodel.WorksViewModel;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品列表页面
 */
public final class WorksFragment extends BaseFragment implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static final int BASE_INDEX;
    public String mp3Path;
    public String mp4Path;
    public String imagePath;
    public String subtitlePath;
    public String srtPath;
    public String subtitleText;
    public boolean noMoreData;
    public MediaPlayer player;
    public WorksViewModel viewModel;
    public RecordDubAdapter adapter;
    public View emptyView;
    public View footerView;
    public TextView emptyTitle;
    public TextView emptyButton;
    public WorksBean selectedWork;
    public String workId;
    public String workName;
    public long lastClickTime;
    public String audioUrl;
    /**
     * Set to "3" by the confirm button of the expired dialog before submitReedit runs.
     */
    public String operateType;
    public long timestamp;
    public String outputPath;
    public ArrayList<WorksBean> works = new ArrayList<>();
    /**
     * exportMp4 compares this with "mp4srt" to choose workDir instead of mp4Dir as the output
     * folder.
     */
    public String exportType = "mp3";
    public String sourceType = "local";
    public int progressState = 0;
    public String mp3Dir = FileUtils.MP3_DIR;
    public String mp4Dir = FileUtils.MP4_DIR;
    public String workDir = FileUtils.WORK_DIR;
    public String tempDir = FileUtils.TEMP_DIR;
    /**
     * One-based page number. Refresh and events reset it to 1, and load-more increments it.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Index into works of the row being previewed, or -1 when no row is playing.
     */
    public int playingIndex = -1;

    static {
        BASE_INDEX = 0;
    }

    /**
     * Opens the share sheet in the child fragment manager with a WorksShareChannelListener bound
     * to this fragment.
     */
    public static void showShareDialog(WorksFragment fragment) {
        ShareDialog newInstance = ShareDialog.newInstance();
        newInstance.setOnShareClickListener(new WorksShareChannelListener(fragment));
        newInstance.show(fragment.getChildFragmentManager(), "ShareDialogFragment");
    }

    /**
     * Needs audioUrl and workName to be set. The target is mp3Dir plus the sanitized name, so a
     * work named "a/b" becomes mp3Dir/a_b.mp3. The directory is created even when the guard then
     * returns.
     */
    public static void downloadAudio(WorksFragment fragment) {
        if (!FileUtils.exists(fragment.mp3Dir)) {
            FileUtils.createDir(fragment.mp3Dir);
        }

        if (TextUtils.isEmpty(fragment.audioUrl) || TextUtils.isEmpty(fragment.workName)) {
            fragment.showToast("音频找不到了，无法下载");
            return;
        }

        fragment.mp3Path = StringUtils.concat(new StringBuilder().append(fragment.mp3Dir).append("/"), fileName(fragment.workName), ".mp3");
        fragment.showProgress("下载中...");
        fragment.viewModel.downloadFile(fragment, fragment.audioUrl, fragment.mp3Path);
    }

    /**
     * Turns slashes, backslashes and double quotes into underscores, so the name stays a single
     * file name and cannot end a quoted ffmpeg argument early.
     */
    private static String fileName(String name) {
        return name.replace('/', '_').replace('\\', '_').replace('"', '_');
    }

    /**
     * Wraps a path in double quotes so that a path containing spaces stays one ffmpeg argument.
     */
    private static String quote(String path) {
        return "\"" + path + "\"";
    }

    @Override
    public final void onDestroy() {
        // Stops, resets and releases the player, then nulls it so nothing reuses a released
        // instance.
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.player.reset();
            this.player.release();
            this.player = null;
        }

        super.onDestroy();
    }

    @Override
    public final boolean isMenuEnabled() {
        return true;
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_works, viewGroup, false);

        // i tracks the id of the first missing view so that the exception message names it.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) util.Analytics.findChildViewById(R.id.recyclerView, inflate);
        if (recyclerView != null) {
            i = R.id.refreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) util.Analytics.findChildViewById(R.id.refreshLayout, inflate);
            if (smartRefreshLayout != null) {
                return new FragmentWorksBinding((LinearLayout) inflate, recyclerView, smartRefreshLayout);
            }
        }

        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        initPlayer();
        ((FragmentWorksBinding)this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        ((FragmentWorksBinding)this.binding).recyclerView.setHasFixedSize(true);
        // Both views are inflated against the list but not attached to it. The empty view's texts
        // are set here, and its button is wired in bindListeners.
        this.emptyView = LayoutInflater.from(this.context).inflate(R.layout.no_data_view, ((FragmentWorksBinding)this.binding).recyclerView, false);
        this.footerView = LayoutInflater.from(this.context).inflate(R.layout.footer_view, ((FragmentWorksBinding)this.binding).recyclerView, false);
        this.emptyTitle = (TextView) this.emptyView.findViewById(R.id.emptyTitle);
        this.emptyButton = (TextView) this.emptyView.findViewById(R.id.emptyButton);
        this.emptyTitle.setText("暂无作品，去制作配音吧～");
        this.emptyButton.setText("去配音");
        this.adapter = new RecordDubAdapter();
        this.adapter.setEmptyView(this.emptyView);
        ((FragmentWorksBinding) this.binding).recyclerView.setAdapter(this.adapter);

        // loadWorks dereferences viewModel, so observeViewModel must already have run.
        loadWorks();
    }

    @Override
    public final void bindListeners() {
        ((FragmentWorksBinding)this.binding).refreshLayout.setOnRefreshListener(this);
        ((FragmentWorksBinding)this.binding).refreshLayout.setOnLoadMoreListener(this);
        // emptyButton, adapter and player all come from initViews, which therefore has to run
        // first.
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.emptyButton.setOnClickListener(new VideoLinkClickListener(this, 0));
        this.adapter.setOnItemClickListener(new ViewEventDispatcher(16, this));
        // Taps on these child views of a row go to WorksItemChildClickListener, while a tap on the
        // row itself goes to ViewEventDispatcher.
        this.adapter.addChildClickViewIds(R.id.iv_audio, R.id.iv_more, R.id.iv_export);
        this.adapter.setOnItemChildClickListener(new WorksItemChildClickListener(this, 0));
    }

    @Override
    public final void observeViewModel() {
        // The ViewModel is kept in this fragment's own ViewModelStore, so it lives as long as the
        // fragment rather than the activity.
        this.viewModel = new androidx.lifecycle.ViewModelProvider(getViewModelStore(), new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(WorksViewModel.class);
        this.viewModel.worksResponse.observe(this, new WorksObserver(this, 0));
        this.viewModel.downloadFinished.observe(this, new SubtitleObserver(this, 1));
        this.viewModel.worksUpdated.observe(this, new WorksObserver(this, 2));
        this.viewModel.worksBean.observe(this, new TaskResultObserver(this, 1));
        this.viewModel.audioUrl.observe(this, new SubtitleObserver(this, 0));
        this.viewModel.downloadSuccess.observe(this, new WorksObserver(this, 1));
        this.viewModel.asyncProcess.observe(this, new TaskResultObserver(this, 0));
        this.viewModel.errorResult.observe(this, new SubtitleObserver(this, 2));
    }

    /**
     * Requests page pageIndex with pageSize rows; callers reset or advance pageIndex before
     * calling this.
     */
    public final void loadWorks() {
        this.viewModel.loadWorks(this, this.pageIndex, this.pageSize);
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        ((FragmentWorksBinding)this.binding).refreshLayout.finishRefresh(800);
        this.pageIndex = 1;
        this.works.clear();
        loadWorks();
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((FragmentWorksBinding)this.binding).refreshLayout.finishLoadMore(800);
        // When noMoreData is true, no request is made and the footer switches to its no-more-data
        // state instead.
        if (!this.noMoreData) {
            this.pageIndex ++;
            loadWorks();
        } else {
            showToast(getResources().getString(R.string.no_more_data));
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }


    public final void showExpiredDialog() {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this.context);
        twoButtonDialog.messageText = "该作品保留时长已过期，需要重新合成再进行操作。";
        twoButtonDialog.confirmText = "重新合成";
        twoButtonDialog.cancelText = "取消";
        twoButtonDialog.setOnClickBottomListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public final void onConfirm() {
                // Confirming sets operateType to "3" and then asks the server to re-synthesize the
                // work identified by workId.
                WorksFragment.this.operateType = "3";
                WorksFragment.this.submitReedit();
            }

            @Override
            public final void onCancel() {
            }
        });
        twoButtonDialog.show();
    }

    /**
     * 重新合成
     */
    public final void submitReedit() {
        // Sends wkid set to workId to the resynthesizeWorks endpoint, maps the response with
        // ResponseParser, runs the call on io and delivers it on the main thread. AutoDispose ties
        // the subscription to this fragment's lifecycle, and a WorksBeanCallback built with the
        // view model receives the result.
        ToastUtil.show(this.context, getResources().getString(R.string.resynthesizing));
        WorksViewModel worksViewModel = this.viewModel;
        String workId = this.workId;
        int configMode = ApiConfig.mode;
        HashMap map = new HashMap(); map.put("wkid", workId);
        Observable request = ApiClients.get().resynthesizeWorks(map);
        ResponseParser parser = new ResponseParser(6);
        Observable<Object> scheduled = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleDisposables.bind(this);
        WorksBeanCallback callback = new WorksBeanCallback(worksViewModel, worksViewModel);
        scheduled.as(scope).subscribe(callback);
    }

    /**
     * 初始化音频播放器
     */
    public final void initPlayer() {
        // An existing player is reused; only the volume, the no-looping setting and the screen-on
        // flag are applied again.
        if (this.player == null) {
            this.player = new MediaPlayer();
        }

        this.player.setVolume(1.0f, 1.0f);
        this.player.setLooping(false);
        this.player.setScreenOnWhilePlaying(true);
    }

    /**
     * 音频正在准备中
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts only once preparing completes and playingIndex still names a row, which
        // is then marked with status 2.
        if (this.works != null && this.works.size() > 0 && this.playingIndex < this.works.size() && this.playingIndex != -1) {
            this.player.start();
            this.works.get(this.playingIndex).setPlayStatus(2);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The guard skips -1 and any index past the end of the list; a matching row goes back to
        // status 0.
        if (this.works != null && this.works.size() > 0 && this.playingIndex < this.works.size() && this.playingIndex != -1) {
            this.works.get(this.playingIndex).setPlayStatus(0);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * mp3Path must already point to the downloaded audio, as downloadAudio sets it, because both
     * its duration and its file feed ffmpeg.
     */
    public final void exportMp4() {
        if (!FileUtils.exists(this.workDir)) {
            FileUtils.createDir(this.workDir);
        }

        if (!FileUtils.exists(this.mp4Dir)) {
            FileUtils.createDir(this.mp4Dir);
        }

        if (TextUtils.isEmpty(audioUrl) || TextUtils.isEmpty(workName)) {
            showToast("音频找不到了，无法下载");
            return;
        }

        // The duration is rounded up to whole seconds so the video is not cut short; for example,
        // 12300 ms gives 13.
        int MP3Duration = (int)Math.ceil(ClipboardUtils.getDuration(this.mp3Path) / 1000.0D);

        if ("mp4srt".equals(this.exportType)) {
            mp4Path = StringUtils.concat(new StringBuilder().append(this.workDir).append("/"), fileName(workName), ".mp4");
        } else {
            mp4Path = StringUtils.concat(new StringBuilder().append(this.mp4Dir).append("/"), fileName(workName), ".mp4");
        }

        // A still image for the work is prepared at workDir/<name>.png. If that preparation fails,
        // the export stops with a toast.
        String localImg = StringUtils.concat(new StringBuilder().append(this.workDir).append("/"), fileName(workName), ".png");
        boolean bFlag = FileUtils.prepareImage(localImg, workName);

        if (bFlag) {
            if ("mp4srt".equals(this.exportType)) {
                showProgress("MP4生成中...");
            }
            else {
                showProgress("MP4导出中...");
            }

            // ffmpeg loops the single image over the audio for MP3Duration seconds, encodes it
            // with libx264 in yuv420p and overwrites any existing output because of -y.
            // executeAsync returns immediately. WorksItemChildClickListener(this, 2) is the
            // completion callback, followed by the log and statistics callbacks.
            com.arthenica.ffmpegkit.FFmpegKit.executeAsync(String.format(" -y -f image2 -loop 1 -i %s -i %s -pix_fmt yuv420p -t %s -vcodec libx264 %s", quote(localImg), quote(this.mp3Path), MP3Duration, quote(this.mp4Path)),
                    new WorksItemChildClickListener(this, 2), new CallbackDispatcher(13), new DispatchCallback(13));
        } else {
            showToast("MP4导出失败，请稍后再试");
        }
    }

    public final void openReedit(WorksBean worksBean, String operateType) {
        // Empty volumes fall back to 1.0 for the text and 0.6 for the background music. Speech
        // rate and intonation go through Integer.parseInt, so an empty or non-numeric value throws
        // NumberFormatException here.
        String textvolume = worksBean.getTextvolume();
        String bgvolume = worksBean.getBgvolume();
        if (TextUtils.isEmpty(textvolume)) {
            textvolume = "1.0";
        }
        if (TextUtils.isEmpty(bgvolume)) {
            bgvolume = "0.6";
        }
        ReeditWorksEvent reeditWorksEvent = new ReeditWorksEvent(worksBean.getVoicetext(),
                worksBean.getHeadpath(),worksBean.getVoiceauthor(),worksBean.getSpeakercode(),
                worksBean.getZbid(), Integer.parseInt(worksBean.getSpeechrate()), Integer.parseInt(worksBean.getIntonation()),
                worksBean.getBgname(), worksBean.getBgmusic(), Double.parseDouble(textvolume), Double.parseDouble(bgvolume),
                worksBean.getTextdelaytime(), worksBean.getBgdelaytime(), operateType);
        // TtsActivity receives the event under the key reeditWorks, together with a source string.
        Bundle bundle = new Bundle();
        bundle.putParcelable("reeditWorks", reeditWorksEvent);
        bundle.putString("source", "配音");
        openActivity(TtsActivity.class, bundle);
    }

    /**
     * Shows tip in a SavedPathDialog whose bottom-button listener is a DismissDialogListener bound
     * to that same dialog.
     */
    public final void showTip(String tip) {
        SavedPathDialog confirmDialog2 = new SavedPathDialog(this.context);
        confirmDialog2.message = tip;
        confirmDialog2.setOnClickBottomListener(new DismissDialogListener(confirmDialog2, 1));
        confirmDialog2.show();
    }

    // 停止音频
    public final void stopPlayback() {
        // playingIndex is cleared first so that late player callbacks fall through their guards.
        // Rows are reset to status 0 only when the player was actually playing.
        this.playingIndex = -1;
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
            this.player.reset();
            if (this.works != null && this.works.size() > 0) {
                for (int i = 0; i < this.works.size(); i ++) {
                    this.works.get(i).setPlayStatus(0);
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This handler is delivered on the main thread, so clearing works and reloading page 1 touch
     * the list and the adapter there. Nothing happens when isRefresh is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshTtsEvent event) {
        if (event.isRefresh()) {
            this.pageIndex = 1;
            this.works.clear();
            loadWorks();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        // Performs the same reset and reload as a refresh event, but only when isLogin is true.
        if (event.isLogin()) {
            this.pageIndex = 1;
            this.works.clear();
            loadWorks();
        }
    }

    public final void extractSubtitle(String mp3Url) {
        // progressState goes back to 0 before the progress dialog is shown and the view model is
        // asked to fetch for mp3Url.
        this.progressState = 0;

        showProgress("提取字幕中...");
        this.viewModel.fetchMp3Url(this, mp3Url);
    }
}
