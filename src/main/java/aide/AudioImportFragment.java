/*
 * Lists document files found on device storage in a RecyclerView and filters them by a search
 * keyword. initViews binds the adapter to fileList, shows the loading view and starts a scan built
 * from a DocumentScanListener on an io thread; its onNext results go to an ActionDispatcher and
 * its errors to a CallbackDispatcher, both on the main thread. collectFiles and
 * collectFilesRecursive walk directories and post each accepted file into fileList on the UI
 * thread, each followed by a RefreshRunnable. AudioSearchEvent messages switch the adapter between
 * fileList and a filtered copy, and onDestroy disposes the scan subscription.
 */
package aide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elbeza.write.expert.mvvm.model.TxtFileBean;
import com.elbeza.write.expert.mvvm.model.event.AudioSearchEvent;
import com.elbeza.write.expert.mvvm.view.adapter.ImportTxtAdapter;

import java.io.File;
import java.util.ArrayList;

import utils.ClipboardUtils;
import utils.FileUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;
import app.base.ActionDispatcher;
import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import androidx.viewbinding.ViewBinding;
import databinding.AudioImportBinding;
import app.dispatch.RefreshRunnable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

public final class AudioImportFragment extends BaseFragment {

    /**
     * Kept so onDestroy can stop the background scan; it stays null until initViews runs.
     */
    public Disposable loadSubscription;
    public ImportTxtAdapter adapter;
    public View emptyView;
    public ImportListener listener;
    /**
     * Master list of TxtFileBean items; scan threads change it only through runOnUiThread, so
     * every add happens on the main thread.
     */
    public ArrayList fileList = new ArrayList();
    public String pathLevelA = FileUtils.rootPath + "/Android/data/com.tencent.mm/MicroMsg/Download";
    public String pathLevelB = FileUtils.rootPath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    /**
     * Default tab label, replaced in onCreate by the "tab" argument whenever arguments exist.
     */
    public String tabName = "全部";
    public static final int DEFAULT_INDEX = 0;


    @Override
    public final void onDestroy() {
        // Stops scan results from reaching a fragment that is being destroyed; the null check
        // covers destruction before initViews has run.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        super.onDestroy();
    }

    public interface ImportListener {

    }

    @Override
    public final void initViewModel() {

    }

    @Override
    public final void initViews() {
        ((AudioImportBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((AudioImportBinding) binding).recyclerView.setHasFixedSize(true);
        // Inflated with attachToRoot false and handed to the adapter, which shows it while the
        // list is empty.
        emptyView = LayoutInflater.from(getContext()).inflate(2131427494, ((AudioImportBinding) binding).recyclerView, false);
        adapter = new ImportTxtAdapter();
        adapter.setEmptyView(emptyView);
        adapter.setNewInstance(fileList);
        ((AudioImportBinding) binding).recyclerView.setAdapter(adapter);
        ((AudioImportBinding) binding).loadingView.setVisibility(View.VISIBLE);
        // 后台扫描文件
        Observable observable = Observable.create(new DocumentScanListener(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The Disposable is stored so onDestroy can cancel a scan that is still running.
        Disposable observer = observable.subscribe(new ActionDispatcher(17, this), new CallbackDispatcher(11));
        loadSubscription = observer;
    }


    /**
     * Walks one level of entries: directories go to collectFilesRecursive with no name check at
     * this level, and files are tested here. A null array, which listFiles returns for a path it
     * cannot list, yields nothing.
     */
    public final void collectFiles(File[] fileArray) {
        if (fileArray == null) return;
        for (File file : fileArray) {
            if (file.isDirectory()) {
                collectFilesRecursive(file.listFiles());
            } else {
                String fileName = file.getName();

                if (!TextUtils.isEmpty(fileName)) {
                    // 只处理支持的文件类型，跳过文件夹
                    if (ClipboardUtils.isSupportedFile(fileName) ||
                            fileName.toLowerCase().endsWith(".doc") ||
                            fileName.toLowerCase().endsWith(".docx")) {
                        // Keeps only sizes from 1 to 5,242,880 bytes (5 * 1024 * 1024), so a
                        // 6,000,000-byte .docx or an empty file is skipped; continue also skips
                        // the refresh post below.
                        if (file.length() > 5 * 1024 * 1024 || file.length() == 0) {
                            continue;
                        }

                        // This runs on the scan thread, so the add is posted to the main thread;
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached.
                        requireActivity().runOnUiThread(() -> fileList.add(new TxtFileBean(fileName, file.getPath(), file.length(), file.lastModified())));
                    }
                }

                // Posted for every regular file that passes the size check or is not a supported
                // type, so unsupported files post it too.
                requireActivity().runOnUiThread(new RefreshRunnable(3, this));
            }
        }
    }


    /**
     * Same file filter as collectFiles, applied below the first level, where it also skips
     * directories whose name starts with a dot or equals "Android" or "0_audio_lyzl"; recursion
     * depth follows directory depth.
     */
    public final void collectFilesRecursive(File[] fileArray) {
        if (fileArray == null) return;
        for (File file : fileArray) {
            if (file.isDirectory()) {
                if (file.getName().startsWith(".") || file.getName().equals("Android") || file.getName().equals("0_audio_lyzl")) {
                    continue;
                } else {
                    collectFilesRecursive(file.listFiles());
                }
            } else {
                String fileName = file.getName();

                if (!TextUtils.isEmpty(fileName)) {
                    // 只处理支持的文件类型，跳过文件夹
                    if (ClipboardUtils.isSupportedFile(fileName) ||
                            fileName.toLowerCase().endsWith(".doc") ||
                            fileName.toLowerCase().endsWith(".docx")) {
                        // --- 排除 5MB 以上的文件 ---
                        if (file.length() > 5 * 1024 * 1024 || file.length() == 0) {
                            continue;
                        }

                        requireActivity().runOnUiThread(() -> fileList.add(new TxtFileBean(fileName, file.getPath(), file.length(), file.lastModified())));
                    }
                }

                requireActivity().runOnUiThread(new RefreshRunnable(3, this));
            }
        }
    }

    @Override
    public final void initListeners() {
        // Item clicks go to a new DocumentScanListener bound to this fragment.
        adapter.setOnItemClickListener(new DocumentScanListener(this));
    }

    @Override
    public final boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, the same thread that performs every posted add, so reading fileList
     * here does not overlap an add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AudioSearchEvent event) {
        String keyWord = event.getKeyWord();
        if (!TextUtils.isEmpty(keyWord)) {
            ArrayList<TxtFileBean> cacheList = new ArrayList<>();
            for (Object o : fileList) {
                TxtFileBean fileBean = (TxtFileBean) o;
                // Case-sensitive substring match: the keyword "rep" keeps "report.doc" but not
                // "Report.doc".
                if (fileBean.getFileName().contains(keyWord)) {
                    cacheList.add(fileBean);
                }
            }
            // The adapter now shows the filtered copy, while fileList itself is left unchanged for
            // the next search.
            adapter.setNewInstance(cacheList);
        } else {
            adapter.setNewInstance(fileList);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when "tab" is absent, so tabName can become null here.
            tabName = getArguments().getString("tab");
        }
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return AudioImportBinding.inflate(inflater, container);
    }
}
