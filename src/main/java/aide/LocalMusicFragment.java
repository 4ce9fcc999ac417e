/*
 * Finds audio files on device storage, lists them in a RecyclerView and previews them with one
 * MediaPlayer. initViews creates the player and the adapter, hands musicList to the adapter, and
 * subscribes an Observable built on ActionDispatcher. That Observable is subscribed on the io
 * scheduler and its results are observed on the main thread. The scan methods add the tracks they
 * find to musicList and refresh the adapter through runOnUiThread. The player callbacks and
 * stopPlayback share playingIndex to mark the row that is playing, onPause stops playback, and
 * onDestroy disposes the scan subscription and releases the player.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.LocalMusicBean;
import com.elbeza.write.expert.mvvm.view.adapter.MusicOfflineAdapter;

import java.io.File;
import java.util.ArrayList;

import app.base.ActionDispatcher;
import app.base.BaseFragment;
import app.base.ClickDispatcher;
import app.base.DispatchCallback;
import databinding.OfflineMusicBinding;
import common.StringUtils;
import app.listeners.MultiListener;
import app.listeners.SearchEditorActionListener;
import app.listeners.ViewEventDispatcher;
import utils.ClipboardUtils;
import utils.FileUtils;

// 本机音乐页面
public final class LocalMusicFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static final int BASE_INDEX;
    public View emptyView;
    public MusicOfflineAdapter adapter;
    public MediaPlayer player;
    public MusicOfflineClickListener listener;
    public Disposable scanTask;
    public String bgMusicPath;
    public ArrayList<LocalMusicBean> musicList = new ArrayList<>();
    /**
     * Index into musicList of the row being previewed, or -1 when no row is playing. The player
     * callbacks only touch a row when this index falls inside the list.
     */
    public int playingIndex = -1;
    public String wechatDir;
    public String qqDir;

    static {
        BASE_INDEX = 0;
    }

    /**
     * Builds two fixed scan roots under FileUtils.ROOT_DIR when the fragment is constructed.
     */
    public LocalMusicFragment() {
        StringBuilder builder = new StringBuilder();
        String rootDir = FileUtils.ROOT_DIR;
        this.wechatDir = StringUtils.concat(builder, rootDir, "/Android/data/com.tencent.mm/MicroMsg/Download");
        this.qqDir = rootDir + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    }

    @Override
    public final void onDestroy() {
        // The scan subscription is disposed only if it exists and is still active. The player is
        // then stopped, reset and released, and the field is nulled so that nothing reuses a
        // released instance.
        Disposable task = this.scanTask;
        if (task != null && !task.isDisposed()) {
            this.scanTask.dispose();
        }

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
    public final void onPause() {
        super.onPause();
        // Leaving the page ends any preview and clears the playing marks on the rows.
        stopPlayback();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // bgMusicPath comes from the optional bg_music_path argument and stays null when the
        // fragment was given no arguments.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.bgMusicPath = arguments.getString("bg_music_path");
        }
    }

    @Override
    public final void observeViewModel() {
    }

    /**
     * 设置点击监听器
     */
    public void setOnMusicOfflineClickListener(MusicOfflineClickListener musicOfflineClickListener) {
        this.listener = musicOfflineClickListener;
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.component_music_offline, viewGroup, false);
        // i holds the id of the first view that was not found, so the exception names it. For
        // example, if searchEdit and clearButton exist but headerLayout does not, i becomes
        // R.id.headerLayout.
        int i = R.id.searchEdit;
        EditText editText = (EditText) util.Analytics.findChildViewById(R.id.searchEdit, inflate);
        if (editText != null) {
            int i2 = R.id.clearButton;
            LinearLayout linearLayout = (LinearLayout) util.Analytics.findChildViewById(R.id.clearButton, inflate);
            if (linearLayout != null) {
                int i3 = R.id.headerLayout;
                LinearLayout linearLayout2 = (LinearLayout) util.Analytics.findChildViewById(R.id.headerLayout, inflate);
                if (linearLayout2 != null) {
                    int i4 = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) util.Analytics.findChildViewById(R.id.recyclerView, inflate);
                    if (recyclerView != null) {
                        OfflineMusicBinding offlineMusicBinding = new OfflineMusicBinding((LinearLayout)inflate, editText, linearLayout, linearLayout2, recyclerView);
                        return offlineMusicBinding;
                    }
                    i = i4;
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The player has to exist before bindListeners registers this fragment as its prepared and
        // completion listener.
        initPlayer();

        ((OfflineMusicBinding)this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        ((OfflineMusicBinding)this.binding).recyclerView.setHasFixedSize(true);

        this.emptyView = LayoutInflater.from(this.context).inflate(R.layout.no_data_offline, ((OfflineMusicBinding)this.binding).recyclerView, false);
        this.adapter = new MusicOfflineAdapter();
        this.adapter.setEmptyView(this.emptyView);
        // The adapter is handed musicList. The scans post their appends to that list on the UI
        // thread and then post notifyDataSetChanged.
        this.adapter.setNewInstance(musicList);

        ((OfflineMusicBinding)this.binding).recyclerView.setAdapter(this.adapter);
        ((OfflineMusicBinding)this.binding).headerLayout.setVisibility(View.VISIBLE);

        // The Observable's source runs on the io scheduler, so its work stays off the main thread.
        // MultiListener receives the results and DispatchCallback receives errors, both on the
        // main thread. The Disposable is kept so that onDestroy can cancel the subscription.
        ActionDispatcher source = new ActionDispatcher(19, this);
        Observable observable = Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MultiListener consumer = new MultiListener(19, this);
        DispatchCallback errorCallback = new DispatchCallback(11);
        Disposable task = observable.subscribe(consumer, errorCallback);
        this.scanTask = task;
    }

    @Override
    public final void bindListeners() {
        ((OfflineMusicBinding)this.binding).clearButton.setOnClickListener(new ClickDispatcher(29, this));
        // These calls dereference the player and adapter, so initViews must already have run.
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);

        ((OfflineMusicBinding)this.binding).searchEdit.setOnEditorActionListener(new SearchEditorActionListener(1, this));
        ((OfflineMusicBinding)this.binding).searchEdit.addTextChangedListener(new TextWatcher() {
            // This only shows the clear button once text exists; nothing here hides it again when
            // the text becomes empty.
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    ((OfflineMusicBinding)LocalMusicFragment.this.binding).clearButton.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
        });

        // Taps on these three child views of a row are routed to ViewEventDispatcher.
        this.adapter.addChildClickViewIds(R.id.tv_use, R.id.iv_play, R.id.tv_not_use);
        this.adapter.setOnItemChildClickListener(new ViewEventDispatcher(13, this));
    }

    /**
     * Walks a directory tree depth first and skips directories whose names start with a dot or
     * equal Android. For each audio file, the duration in milliseconds is cut to whole seconds.
     * For example, 2500 ms gives 2 and is formatted from 2000 ms, while 800 ms gives 0 and the
     * file is skipped. A null array, which listFiles returns for an unreadable directory, simply
     * ends that branch.
     */
    public final void scanRecursively(File[] fileArr) {
        if (fileArr != null) {
            for (File file : fileArr) {
                if (file.isDirectory()) {
                    if (!file.getName().startsWith(".") && !file.getName().equals("Android")) {
                        scanRecursively(file.listFiles());
                    }
                } else {
                    String name = file.getName();
                    if (!TextUtils.isEmpty(name) && ClipboardUtils.isAudio(name)) {
                        int duration = ClipboardUtils.getDuration(file.getPath()) / 1000;
                        if (duration <= 0) {
                            continue;
                        }
                        String durationText = ClipboardUtils.formatDuration(duration * 1000);
                        final LocalMusicBean bean = new LocalMusicBean(ClipboardUtils.getTitle(name), file.getPath(), durationText, 0);
                        // The bean is added on the UI thread, so musicList, which the adapter
                        // holds, is only changed there.
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                musicList.add(bean);
                            }
                        });
                    }

                    // A refresh is posted after every non-directory file, audio or not, except
                    // audio files skipped for a zero duration, so the list redraws as the scan
                    // proceeds.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Handles the given top-level entries the same way scanRecursively handles files. However,
     * every top-level directory is descended into, including hidden ones and one named Android;
     * only deeper levels apply the name filter.
     */
    public final void scanMusicFiles(File[] fileArr) {
        if (fileArr != null) {
            for (File file : fileArr) {
                if (file.isDirectory()) {
                    scanRecursively(file.listFiles());
                } else {
                    String name = file.getName();
                    if (!TextUtils.isEmpty(name) && ClipboardUtils.isAudio(name)) {
                        int duration = ClipboardUtils.getDuration(file.getPath()) / 1000;
                        if (duration <= 0) {
                            continue;
                        }
                        String durationText = ClipboardUtils.formatDuration(duration * 1000);
                        final LocalMusicBean bean = new LocalMusicBean(ClipboardUtils.getTitle(name), file.getPath(), durationText, 0);
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                musicList.add(bean);
                            }
                        });
                    }

                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * 音频播放完成
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The guard skips playingIndex -1 and any index at or past the end of the list. A matching
        // row is set back to status 0 and redrawn.
        if (this.musicList != null && this.musicList.size() > 0 && this.playingIndex < this.musicList.size() && this.playingIndex != -1) {
            this.musicList.get(this.playingIndex).setPlayStatus(0);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 音频正在准备中
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts only once preparing completes and playingIndex still names a row. That
        // row is then marked with status 2 and redrawn.
        if (this.musicList != null && this.musicList.size() > 0 && this.playingIndex < this.musicList.size() && this.playingIndex != -1) {
            this.player.start();
            this.musicList.get(this.playingIndex).setPlayStatus(2);
            this.adapter.notifyDataSetChanged();
        }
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

    // 停止音频
    public final void stopPlayback() {
        // playingIndex is cleared first, so later prepared or completion callbacks fall through
        // their guards. Rows are reset to status 0 only when the player was actually playing.
        this.playingIndex = -1;
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
            this.player.reset();
            if (this.musicList != null && this.musicList.size() > 0) {
                for (int i = 0; i < this.musicList.size(); i ++) {
                    this.musicList.get(i).setPlayStatus(0);
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty type, stored by setOnMusicOfflineClickListener, that declares no methods.
     */
    public interface MusicOfflineClickListener {
    }
}
