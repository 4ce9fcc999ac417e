/*
 * Shows the result screen for one saved record. initData reads the record's id, name and domain
 * from the launching Intent, shows the name, and asks ChatWorkViewModel to load the record; the
 * result, delete, rename, error and status LiveData are handled by the observers registered in
 * observeViewModel. The "more" button opens a ResultMoreWindow, whose choices go to
 * ResultMoreListener. exportDocument writes text on an io thread and keeps the subscription in
 * exportTask so onDestroy can cancel it. observeViewModel must run before initData, because
 * initData calls loadWorkInfo on viewModel.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.popup.ResultMoreWindow;

import databinding.RecordResultBinding;

import app.dialog.ShareDialog;

import io.reactivex.disposables.Disposable;

import app.base.ClickDispatcher;

import app.listeners.ActivityObserver;
import app.listeners.ClickHandler;
import app.listeners.ExportCallback;
import app.listeners.TextFileExportTask;
import app.listeners.RecordResultDeleteObserver;
import app.listeners.RecordResultObserver;
import app.listeners.ResultMoreListener;
import app.listeners.ShareChannelCallback;
import app.listeners.ViewEventDispatcher;



import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.FileUtils;

import app.viewmodel.ChatWorkViewModel;

import util.Analytics;

/**
 *  结果文件
 *
 */
public class RecordResultActivity extends BaseActivity {

    /**
     * Filled in initData from the Intent extras "wkId", "wkName" and "doMainId"; any of them is
     * null if its extra was not supplied.
     */
    public String workId, workName, domainId;
    /** The record's id (workId) as the delete and rename menu reads it. */
    public String recordId;
    /** The record's text before and after processing, and the length of the latter without blanks. */
    public String beforeText;
    /**
     * afterText is the text that exportFile hands to exportDocument.
     */
    public String afterText;
    public int wordCount;
    public String content;
    public String plainContent;
    public int contentLength;
    /**
     * Null until observeViewModel creates it, so nothing may use it before that call.
     */
    public ChatWorkViewModel viewModel;


    /**
     * A new popup is built on every showMoreMenu call and replaces the previous reference.
     */
    public ResultMoreWindow moreWindow;
    /**
     * Selects the file extension in exportDocument: "txt" gives .txt and "word" gives .doc; any
     * other value leaves exportPath unchanged.
     */
    public String exportType = "txt";
    public String storageMode = "local";
    /**
     * Holds only the most recent export subscription; onDestroy disposes it.
     */
    public Disposable exportTask;

    /**
     * Read from FileUtils.exportPath when the activity object is constructed; exportDocument
     * creates the directory if it is absent.
     */
    public final String exportDir = FileUtils.exportPath;
    /**
     * Full path of the file being exported; it is set before the export Observable is created.
     */
    public String exportPath;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent. Each required child is then looked up in turn, and id always
        // holds the id currently being checked. If any lookup fails, the chain falls through with
        // that id still set, and the exception names the missing view.
        View view = getLayoutInflater().inflate(2131427384, null, false);
        int id = R.id.scrollView;
        // The scroll view and some other children are only checked for presence and are not passed
        // to the binding.
        if ((ScrollView) Analytics.findChildViewById(R.id.scrollView, view) != null) {
            id = 2131231491;
            if (Analytics.findChildViewById(2131231491, view) != null) {
                id = 2131231523;
                if ((TextView) Analytics.findChildViewById(2131231523, view) != null) {
                    id = 2131231566;
                    TextView tvHeader = (TextView) Analytics.findChildViewById(2131231566, view);
                    if (tvHeader != null) {
                        id = 2131231574;
                        TextView more = (TextView) Analytics.findChildViewById(2131231574, view);
                        if (more != null) {
                            id = 2131231575;
                            TextView rename = (TextView) Analytics.findChildViewById(2131231575, view);
                            if (rename != null) {
                                id = 2131231703;
                                TextView tvInfo = (TextView) Analytics.findChildViewById(2131231703, view);
                                if (tvInfo != null) {
                                    id = 2131231712;
                                    TextView tvName = (TextView) Analytics.findChildViewById(2131231712, view);
                                    if (tvName != null) {
                                        id = 2131231750;
                                        TextView tvHint = (TextView) Analytics.findChildViewById(2131231750, view);
                                        if (tvHint != null) {
                                            id = 2131231775;
                                            View moreAnchor = Analytics.findChildViewById(2131231775, view);
                                            if (moreAnchor != null) {
                                                // Casts the root to LinearLayout, so the layout's
                                                // root must be one.
                                                return new RecordResultBinding((LinearLayout) view, tvHeader, more,
                                                        rename, tvInfo, tvName, tvHint, moreAnchor);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleAndRight("详情","");
        workId = getIntent().getStringExtra("wkId");
        // recordId always equals workId here.
        recordId = workId;
        workName = getIntent().getStringExtra("wkName");
        domainId = getIntent().getStringExtra("doMainId");

        ((RecordResultBinding) binding).tvName.setText(workName);
        // The loaded record arrives through workInfoResult, observed in observeViewModel.
        viewModel.loadWorkInfo(this, workId);
    }

    @Override
    public final void bindListeners() {
        ((RecordResultBinding) binding).rename.setOnClickListener(new ClickHandler(7, this));
        ((RecordResultBinding) binding).more.setOnClickListener(new ClickDispatcher(7, this));
    }


    @Override
    public final void observeViewModel() {
        // NewInstanceFactory builds ChatWorkViewModel through its no-argument constructor. The
        // ViewModelStore returns the same instance for as long as this activity's store lives.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(ChatWorkViewModel.class);
        // RecordResultObserver and RecordResultDeleteObserver each take a mode number, 0 or 1, so
        // one class serves two different LiveData streams.
        viewModel.workInfoResult.observe(this, new RecordResultObserver(this, 0));
        viewModel.chatDeletedResult.observe(this, new RecordResultDeleteObserver(this, 0));

        viewModel.renameResult.observe(this, new ActivityObserver(13, this));

        viewModel.errorData.observe(this, new RecordResultObserver(this, 1));
        viewModel.statusData.observe(this, new RecordResultDeleteObserver(this, 1));
    }

    /**
     * 显示更多
     */
    @Override
    public final void showMoreMenu(){
        // The popup is anchored on moreAnchor rather than on the "more" button itself.
        View v = ((RecordResultBinding) binding).moreAnchor;
        moreWindow = new ResultMoreWindow(context);
        moreWindow.setBackgroundColor(Color.TRANSPARENT);
        moreWindow.setOnMorePopupListener(new ResultMoreListener(this));
        moreWindow.showPopupWindow(v);
    }



    /**
     * 导出
     * */
    public static final int DEFAULT_CODE = 0;
    /**
     * The file name is workName followed by the current time in AudioTimeUtil's ALL_TIME_S format,
     * passed through ClipboardUtils.toFileName. For a workName of "Notes", the path becomes
     * exportDir + "/" + that name + ".txt". It is static, so it works on the activity it is given
     * rather than on an implicit instance.
     */
    public static void exportDocument(RecordResultActivity activity, String content, String type){
        if (!FileUtils.isExists(activity.exportDir)) {
            FileUtils.createDir(activity.exportDir);
        }
        String fileName = ClipboardUtils.toFileName(activity.workName +
                AudioTimeUtil.formatTime(System.currentTimeMillis(), AudioTimeUtil.TimeFormat.ALL_TIME_S));
        // A type other than "txt" or "word" shows no toast and keeps the previous exportPath,
        // which is null on a first export.
        if ("txt".equals(type)) {
            ToastUtil.showTip(activity, "导出TXT...");
            activity.exportPath = activity.exportDir + "/" + fileName + ".txt";
        } else if ("word".equals(type)) {
            ToastUtil.showTip(activity, "导出WORD...");
            activity.exportPath = activity.exportDir + "/" + fileName + ".doc";
        }
        // TextFileExportTask produces the file off the main thread; results are delivered on the
        // main thread so the callbacks can touch views.
        Observable<Object> observable = Observable.create(new TextFileExportTask(0, activity, type, content))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Successful output goes to ExportCallback with the file name and type; errors go to
        // ViewEventDispatcher with code 2.
        Disposable subscriber = observable.subscribe(new ExportCallback(1,
                activity, fileName, type), new ViewEventDispatcher(2, activity));
        // Kept so that onDestroy can stop delivery to this activity.
        activity.exportTask = subscriber;
    }

    /** Exports the record's text in the chosen exportType (the "more" menu's txt and word items). */
    public static void exportFile(RecordResultActivity activity) {
        exportDocument(activity, activity.afterText, activity.exportType);
    }

    /**
     * 分享弹框
     * */
    public static void showShareDialog(RecordResultActivity activity) {
        // A new dialog is built each time and is shown under the fragment tag
        // "ShareDialogFragment".
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.setOnShareClickListener(new ShareChannelCallback(activity));
        shareDialog.show(activity.getSupportFragmentManager(), "ShareDialogFragment");
    }



    @Override
    public final void onDestroy() {
        // 取消订阅
        if (null != exportTask && !exportTask.isDisposed()) {
            // Disposing stops an unfinished export from calling back into an activity that is
            // being destroyed; the isDisposed check skips subscriptions that have already ended.
            exportTask.dispose();
        }
        super.onDestroy();
    }

}
