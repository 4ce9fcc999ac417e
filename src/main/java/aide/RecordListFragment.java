/*
 * Shows the user's records as a paged, pull-to-refresh RecyclerView, requesting pageSize items at
 * a time through ChatWorkViewModel.loadPhysiPage, and only while logged in. Refresh, a login
 * update event, a "create" refresh event and a logged-out resume all reset pageNum to 1 and clear
 * records; load-more advances pageNum unless hasError is set. bindListeners and onResume
 * dereference the adapter and the views created in initRecyclerView, so that method must run
 * before them. exportRecords writes content to a file off the main thread and keeps the
 * subscription in exportRequest, so that onDestroy can dispose it.
 */
package aide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.adapter.RecordCreateAdapter;

import java.util.ArrayList;

import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.FileUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.dispatch.ClickListener;
import io.reactivex.disposables.Disposable;
import app.base.ActionDispatcher;
import app.base.BaseFragment;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import databinding.ListBinding;
import org.greenrobot.eventbus.ThreadMode;
import app.listeners.TextFileExportTask;
import app.listeners.ShareCallback;
import app.viewmodel.ChatWorkViewModel;
import io.reactivex.schedulers.Schedulers;
import util.Analytics;

public final class RecordListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    public static final int DEFAULT_VALUE;
    public String exportPath;
    /**
     * pageNum starts at 1: every full reload resets it to 1 and each successful load-more adds
     * one. pageSize stays at the 20 set in the constructor.
     */
    public int pageNum;
    public int pageSize;
    public ChatWorkViewModel viewModel;
    public RecordCreateAdapter adapter;
    public View emptyView;
    public View loadingView;
    public View noDataView;
    public CreateWorksBean worksBean;
    public ArrayList records;
    public TextView emptyTextView;
    public TextView noDataTextView;
    public String exportType;
    public String fileNamePrefix;
    public String recordKey;
    public String recordName;
    public String exportFormat;
    public String exportTarget;
    public String physiId;
    /**
     * Each exportRecords call replaces this with the new subscription, and onDestroy disposes it
     * if it is still active.
     */
    public Disposable exportRequest;
    public final String exportDir;
    /**
     * When true, load-more no longer advances the page: it shows a message and marks the list as
     * having no more data.
     */
    public boolean hasError;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecordListFragment() {
        this.records = new ArrayList<>();
        this.pageNum = 1;
        this.pageSize = 20;
        this.exportType = "export";
        this.exportFormat = "txt";
        this.exportTarget = "local";
        this.exportDir = FileUtils.EXPORT_DIR;
    }

    /**
     * Requests page pageNum of pageSize records. When logged out nothing is requested, so the
     * adapter keeps whatever it last showed.
     */
    public final void loadRecords() {
        if (isLogin()) {
            viewModel.loadPhysiPage(this, pageNum, pageSize);
        }
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        ((ListBinding) binding).srlRefresh.finishRefresh(800);
        // The page counter and the held records are reset together so that first-page results are
        // not appended to stale ones. The spinner above is closed after 800 ms whether or not the
        // request has finished.
        pageNum = 1;
        records.clear();
        loadRecords();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayoutRef) {
        ((ListBinding) binding).srlRefresh.finishLoadMore(800);
        // Example: on page 2 with no error, pageNum becomes 3 and page 3 is requested. With
        // hasError set, pageNum stays as it is.
        if (!hasError) {
            pageNum++;
            loadRecords();
            return;
        }
        // The callback's RefreshLayout is then cast to SmartRefreshLayout to switch its footer to
        // the no-more-data state, so this listener must only be registered on a
        // SmartRefreshLayout.
        String message = getResources().getString(2131755467);
        showToast(message);
        ((SmartRefreshLayout) refreshLayoutRef).finishLoadMoreWithNoMoreData();
    }

    @Override
    public final void onDestroy() {
        // A running export is disposed before super.onDestroy(), so its result cannot reach this fragment
        // afterwards.
        Disposable resultObserver = this.exportRequest;
        if (resultObserver != null && !resultObserver.isDisposed()) {
            this.exportRequest.getClass();
            this.exportRequest.dispose();
        }
        super.onDestroy();
    }

    @Override // app.base.BaseFragment
    public final boolean isLazyLoad() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When logged in, only the empty view is chosen and the list is left as is. When logged
        // out, the no-data view is used and page state and adapter data are cleared.
        if (isLogin()) {
            adapter.setEmptyView(emptyView);
            return;
        }
        adapter.setEmptyView(noDataView);
        pageNum = 1;
        records.clear();
        // Passing null empties the adapter's data, so the no-data view set above is what appears.
        adapter.setNewInstance(null);
    }

    @Override // app.base.BaseFragment
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131427519, viewGroup, false);
        // Both rv_list and srl_refresh are required. missingId follows the lookup being tried, so
        // the exception names the first one that is absent, for example rv_list when the list
        // itself is missing.
        int missingId = R.id.rv_list;
        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(R.id.rv_list, inflate);
        if (recyclerView != null) {
            missingId = R.id.srl_refresh;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(R.id.srl_refresh, inflate);
            if (smartRefreshLayout != null) {
                return new ListBinding((LinearLayout) inflate, recyclerView, smartRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // app.base.BaseFragment
    public final void initRecyclerView() {
        ((ListBinding) binding).rvList.setLayoutManager(new LinearLayoutManager(context));
        ((ListBinding) binding).rvList.setHasFixedSize(true);
        // The empty-state views are inflated against the list without being attached. onResume
        // later swaps emptyView and noDataView into the adapter according to login state.
        emptyView = LayoutInflater.from(context).inflate(2131427496, ((ListBinding) binding).rvList, false);
        noDataView = LayoutInflater.from(context).inflate(2131427495, ((ListBinding) binding).rvList, false);
        loadingView = LayoutInflater.from(context).inflate(2131427500, ((ListBinding) binding).rvList, false);
        emptyTextView = (TextView)emptyView.findViewById(R.id.tv_write_now);
        noDataTextView = (TextView)noDataView.findViewById(R.id.tv_reload);
        adapter = new RecordCreateAdapter();
        ((ListBinding) binding).rvList.setAdapter(adapter);
        // The first page is requested as soon as the list and its adapter exist.
        loadRecords();
    }

    @Override // app.base.BaseFragment
    public final void bindListeners() {
        SmartRefreshLayout refreshLayout = ((ListBinding) binding).srlRefresh;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        emptyTextView.setOnClickListener(new ClickListener(29, this));
        noDataTextView.setOnClickListener(new DelegatingClickListener(this, 2));
        adapter.setOnItemClickListener(new ActionDispatcher(21, this));
        // Child clicks reach the item-child listener only for views whose ids are registered here,
        // in this case iv_actions.
        adapter.addChildClickViewIds(R.id.iv_actions);
        adapter.setOnItemChildClickListener(new WorkItemClickListener(this));
    }

    @Override // app.base.BaseFragment
    public final void observeViewModel() {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this fragment's own ViewModelStore.
        viewModel = (ChatWorkViewModel)new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        // Each observer is tied to this fragment's lifecycle, so results are delivered only while
        // it is at least started.
        viewModel.createWorksResult.observe(this, new PagedResponseObserver(this, 0));
        viewModel.workInfoResult.observe(this, new WorkInfoObserver(this, 0));
        viewModel.chatDeletedResult.observe(this, new CaseObserver(4, this));
        viewModel.renameResult.observe(this, new PagedResponseObserver(this, 1));
        viewModel.errorData.observe(this, new WorkInfoObserver(this, 1));
    }

    /**
     * Takes the fragment as a parameter. The file name is a hash of fileNamePrefix plus the
     * current time in the ALL_TIME_S format, so exports made at different times get different
     * names. Only "txt" and "word" show loading and set exportPath; any other format leaves
     * exportPath from the previous export, but the write below still runs.
     */
    public static void exportRecords(RecordListFragment recordListFragment, String content, String format) {
        // The export directory is created on first use.
        if (!FileUtils.isFileExists(recordListFragment.exportDir)) {
            FileUtils.createOrExistsDir(recordListFragment.exportDir);
        }
        String fileName = ClipboardUtils.hash(recordListFragment.fileNamePrefix + AudioTimeUtil.formatTime(System.currentTimeMillis(), AudioTimeUtil.TimeFormat.ALL_TIME_S));
        if ("txt".equals(format)) {
            recordListFragment.showLoading("导出TXT...");
            recordListFragment.exportPath = recordListFragment.exportDir + "/" + fileName + ".txt";
        } else if ("word".equals(format)) {
            recordListFragment.showLoading("导出WORD...");
            recordListFragment.exportPath = recordListFragment.exportDir + "/" + fileName + ".doc";
        }
        // ShareCallback produces the result on an IO thread. Success goes to TextFileExportTask in
        // mode 2 and errors go to WorkItemClickListener, both on the main thread, through RxJava's
        // two-consumer subscribe.
        Observable observable = Observable.create(new ShareCallback(recordListFragment, format, content)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable resultObserver = observable.subscribe(new TextFileExportTask(2, recordListFragment, fileName, format), new WorkItemClickListener(recordListFragment));
        // The subscription is kept so that onDestroy can cancel an export that is still running.
        recordListFragment.exportRequest = resultObserver;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent updateUserInfoEvent) {
        // Only a logged-in update triggers a reload from page 1; a logout event changes nothing
        // here.
        if (updateUserInfoEvent.isLogin()) {
            pageNum = 1;
            records.clear();
            loadRecords();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshRecordEvent refreshRecordEvent) {
        // Only events of type "create" trigger a reload from page 1; other types are ignored.
        if ("create".equals(refreshRecordEvent.getType())) {
            pageNum = 1;
            records.clear();
            loadRecords();
        }
    }
}
