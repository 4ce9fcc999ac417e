/*
 * Lists audio files found on device storage and lets the user play them in place. initView sets up
 * the list and the player, then starts a scan on an io thread. The file walk in collectFiles and
 * collectFilesRecursive posts each match to the main thread, where it is appended to audioFiles,
 * the list the adapter shows. One MediaPlayer is shared by the prepared, completion, pause and
 * destroy handlers, and playingIndex marks the row whose playStatus they update. Search events
 * swap the adapter's list for a filtered copy or restore the full list.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.base.DispatchCallback;
import base.SubscribeDispatcher;
import databinding.FragmentImportAudioBinding;
import dispatch.TaskRunnable;
import app.listeners.ViewEventDispatcher;
import listeners.TaskDispatcher;
import utils.ClipboardUtils;
import utils.FileUtils;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.model.event.AudioSearchEvent;
import com.elbeza.write.expert.mvvm.view.adapter.ImportAudioAdapter;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public final class ImportAudioFragment extends BaseFragment implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public String wechatDirPath = FileUtils.rootPath + "/Android/data/com.tencent.mm/MicroMsg/Download";
    public String qqDirPath = FileUtils.rootPath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    /**
     * Appended to only through runOnUiThread, so the scan thread never modifies it directly.
     */
    public ArrayList<AudioFileBean> audioFiles = new ArrayList<>();
    public View emptyView;
    public ImportAudioAdapter audioAdapter;
    /** The same adapter as audioAdapter, under the name the refresh runnables read. */
    public ImportAudioAdapter adapter;
    
    // 当前播放的音频位置
    public int playingIndex = -1;
    public AudioFileBean currentBean;
    /**
     * Overwritten in onCreate from the "tab" argument, and becomes null when the arguments lack
     * that key.
     */
    public String defaultTab = "全部";
    
    public static final int INITIAL_INDEX = 0;

    public MediaPlayer mediaPlayer;
    
    public ImportAudioCallback listener;
    public interface ImportAudioCallback {
    }
    /**
     * Kept so onDestroy can dispose of the scan subscription.
     */
    public Disposable loadSubscription;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            defaultTab = arguments.getString("tab");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops any playback and resets every row's play status.
        stopPlayback();
    }

    @Override
    public final void onDestroy() {
        // Disposing first prevents the scan from delivering results to a fragment that is being
        // destroyed.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        
        if (mediaPlayer != null) {
            // The sequence is stop, reset, release, then null. A released player must not be
            // reused, and the null lets setupMediaPlayer create a new one.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        
        super.onDestroy();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentImportAudioBinding.inflate(inflater, container);
    }

    @Override
    public final void initView() {
        ((FragmentImportAudioBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((FragmentImportAudioBinding) binding).recyclerView.setHasFixedSize(true);
        
        // 创建空视图
        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.lay_file_empty, ((FragmentImportAudioBinding) binding).recyclerView, false);
        audioAdapter = new ImportAudioAdapter();
        adapter = audioAdapter;
        audioAdapter.setEmptyView(emptyView);
        // setNewInstance receives audioFiles itself. The scan later appends to this same list and
        // posts the TaskDispatcher or TaskRunnable to the UI thread.
        audioAdapter.setNewInstance(audioFiles);
        ((FragmentImportAudioBinding) binding).recyclerView.setAdapter(audioAdapter);
        
        // 初始化播放器
        setupMediaPlayer();

        ((FragmentImportAudioBinding) binding).loadingView.setVisibility(View.VISIBLE);

        // 在后台扫描音频文件，结果回到主线程处理
        Observable scanTask = Observable.create(new SubscribeDispatcher(16, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The same AudioClickListener class receives the scan's onNext value here and handles
        // child clicks in initListener. DispatchCallback(8) receives scan errors.
        Disposable observer = scanTask.subscribe(new AudioClickListener(this), new DispatchCallback(8));
        loadSubscription = observer;
    }

    @Override
    public final void initListener() {
        // MediaPlayer 监听
        mediaPlayer.setOnPreparedListener(this);
        // These setters need mediaPlayer, which setupMediaPlayer creates in initView, so initView
        // must run before initListener.
        mediaPlayer.setOnCompletionListener(this);
        
        // 音频操作点击事件
        audioAdapter.addChildClickViewIds(R.id.audioOpCLick);
        audioAdapter.setOnItemChildClickListener(new AudioClickListener(this));
        audioAdapter.setOnItemClickListener(new ViewEventDispatcher(12, this));
    }

    /**
     * Walks directories depth-first and skips hidden folders (names starting with ".") and any
     * folder named Android. It queues every accepted audio file to be added on the UI thread.
     */
    public final void collectFilesRecursive(File[] files) {
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (!file.getName().startsWith(".") && !file.getName().equals("Android")) {
                        collectFilesRecursive(file.listFiles());
                    }
                } else {
                    String fileName = file.getName();
                    // A file is recognised as audio from its name alone, using the four
                    // ClipboardUtils checks.
                    if (!TextUtils.isEmpty(fileName) && (ClipboardUtils.isMp3(fileName) || ClipboardUtils.isWav(fileName) || ClipboardUtils.isM4a(fileName) || ClipboardUtils.isAac(fileName))) {
                        // 100 * 1024 * 1024 is 104857600 bytes. A file of exactly that size is
                        // kept, and a larger one is skipped; the continue also skips the post
                        // below.
                        if (file.length() > 100 * 1024 * 1024) {
                            continue;
                        }
                        requireActivity().runOnUiThread(() -> audioFiles.add(new AudioFileBean(fileName, file.getPath(), 0, file.length(), file.lastModified())));
                    }
                    // This post happens for every non-directory file, audio or not. Because it is
                    // queued after the add, it runs after the new item is already in audioFiles.
                    requireActivity().runOnUiThread(new TaskDispatcher(3, this));
                }
            }
        }
    }

    /**
     * Scans one directory without the hidden-folder or Android filter. Subdirectories are passed
     * to collectFilesRecursive, which does apply that filter.
     */
    public final void collectFiles(File[] files) {
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFilesRecursive(file.listFiles());
                } else {
                    String fileName = file.getName();
                    if (!TextUtils.isEmpty(fileName) && (ClipboardUtils.isMp3(fileName) || ClipboardUtils.isWav(fileName) || ClipboardUtils.isM4a(fileName) || ClipboardUtils.isAac(fileName))) {
                        if (file.length() > 100 * 1024 * 1024) {
                            continue;
                        }
                        requireActivity().runOnUiThread(() -> audioFiles.add(new AudioFileBean(fileName, file.getPath(), 0, file.length(), file.lastModified())));
                    }
                    // Same per-file post as in collectFilesRecursive, but it uses TaskRunnable(2,
                    // this).
                    requireActivity().runOnUiThread(new TaskRunnable(2, this));
                }
            }
        }
    }


    @Override
    public final void initData() {
    }


    @Override
    public final void onPrepared(MediaPlayer player) {
        // Playback starts only when playingIndex names an existing row. That row's status is set
        // to 2 after start, and every row is then redrawn.
        if (audioFiles != null && audioFiles.size() > 0 && playingIndex < audioFiles.size() && playingIndex != -1) {
            mediaPlayer.start();
            audioFiles.get(playingIndex).setPlayStatus(2);
            audioAdapter.notifyDataSetChanged();
        }
    }
    
    public final void setupMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.setLooping(false);
        mediaPlayer.setScreenOnWhilePlaying(true);
    }
    
    public final void stopPlayback() {
        // playingIndex is cleared even when nothing is playing, so a later onPrepared or
        // onCompletion does nothing.
        playingIndex = -1;
        // Row statuses are reset to 0 only if the player was actually playing at this moment.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (audioFiles != null && audioFiles.size() > 0) {
                for (int i = 0; i < audioFiles.size(); i++) {
                    audioFiles.get(i).setPlayStatus(0);
                }
                audioAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // At the end of a track only the playing row is reset to 0, and playingIndex keeps its
        // value.
        if (audioFiles != null && audioFiles.size() > 0 && playingIndex < audioFiles.size() && playingIndex != -1)
        {
            audioFiles.get(playingIndex).setPlayStatus(0);
            audioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus delivers this on the main thread, the same thread that appends to audioFiles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AudioSearchEvent event) {
        String keyword = event.getKeyWord();
        if (!TextUtils.isEmpty(keyword)) {
            ArrayList<AudioFileBean> filterList = new ArrayList<>();
            for (AudioFileBean audioFile : audioFiles) {
                // The match is a case-sensitive substring test on the file name. For example,
                // "rec" matches "record.mp3" but not "Rec.mp3".
                if (audioFile.getFileName().contains(keyword)) {
                    filterList.add(audioFile);
                }
            }
            // filterList is a separate ArrayList, so items appended to audioFiles afterwards are
            // not in it. An empty keyword hands audioFiles back to the adapter.
            audioAdapter.setNewInstance(filterList);
        } else {
            audioAdapter.setNewInstance(audioFiles);
        }
    }

}
