/*
 * Shows a paged list of consume records with pull-to-refresh and load-more. initView sets up the
 * RecyclerView and adapter and sends the first request. onRefresh resets page to 1 and onLoadMore
 * advances it, and both then call loadRecords, which queries the API off the main thread and hands
 * the parsed result to a ConsumeListObserver built on the view model. initObserver watches that
 * view model's LiveData on this activity's lifecycle, and the page field is the cursor shared by
 * the listeners and the request.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import toast.ToastUtil;
import widget.SpaceItemDecoration;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import databinding.ConsumeRecordBinding;
import com.uber.autodispose.AutoDisposeConverter;
import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.api.ResponseParser;
import app.listeners.ResultObserver;
import app.viewmodel.CashViewModel;
import app.viewmodel.ConsumeListObserver;
import io.reactivex.schedulers.Schedulers;
import util.Analytics;
import app.api.ApiClients;
import app.api.LifecycleDisposables;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.adapter.ConsumeRecordAdapter;

import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ConsumeRecordActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    public CashViewModel viewModel;
    /**
     * Read by onLoadMore to choose between asking for the next page and showing a toast; while it
     * is true, page is not advanced.
     */
    public boolean noMoreData;
    public View emptyView;
    public ConsumeRecordAdapter adapter;
    /**
     * Page cursor starting at 1 and sent as "page"; onRefresh resets it to 1 and each load-more
     * raises it by one, while pageSize is sent under "rows" and never changes here.
     */
    public int page = 1;
    public int pageSize = 20;

    @Override
    public final ViewBinding createBinding() {
        // id is set before each lookup so the exception names the first missing view; if the
        // RecyclerView is found but the SmartRefreshLayout is not, the message carries the
        // resource name for 2131231403. The root must be a LinearLayout for the cast below.
        View view = getLayoutInflater().inflate(2131427362, null, false);
        int id = 2131231336;
        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(2131231336, view);
        if (recyclerView != null) {
            id = 2131231403;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(2131231403, view);
            if (refreshLayout != null) {
                return new ConsumeRecordBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        setTitle(getResources().getString(2131755092));
        ((ConsumeRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((ConsumeRecordBinding) binding).recyclerView.setHasFixedSize(true);
        ((ConsumeRecordBinding) binding).recyclerView.addItemDecoration(new SpaceItemDecoration(AutoSizeUtils.dp2px(context, 15.0F),AutoSizeUtils.dp2px(context, 6.0F)));
        // Passing the RecyclerView as parent with attachToRoot false gives the view layout params
        // from it without adding it there.
        emptyView = LayoutInflater.from(context).inflate(2131427494, ((ConsumeRecordBinding) binding).recyclerView, false);
        adapter = new ConsumeRecordAdapter();
        adapter.setEmptyView(emptyView);
        ((ConsumeRecordBinding) binding).recyclerView.setAdapter(adapter);
        // The first page is requested as soon as the list exists, with page still 1.
        loadRecords();
    }

    @Override
    public final void initListener() {
        SmartRefreshLayout refreshLayout = ((ConsumeRecordBinding) binding).refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public final void initObserver() {
        // NewInstanceFactory creates CashViewModel through its no-argument constructor, and the
        // instance is kept in this activity's ViewModelStore across configuration changes.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(CashViewModel.class);
        viewModel.billCashResult.observe(this, new LiveDataObserver(3, this));
        viewModel.successData.observe(this, new ActivityObserver(4, this));
        viewModel.completeData.observe(this, new ResultObserver(4, this));
    }

    // Requests one page of consume records and hands the result to the view model.
    public final void loadRecords() {
        // page and pageSize are copied when the request is built; after two load-mores the map is
        // {page=3, rows=20, status="1"}.
        CashViewModel viewModel = this.viewModel;
        int page = this.page;
        int pageSize = this.pageSize;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", pageSize);
        map.put("status", "1");
        Observable source = ApiClients.getService().getConsumeRecords(map);
        ResponseParser parser = new ResponseParser(20);
        // The API call runs on the io scheduler, each emission passes through the parser, and the
        // observer is called on the main thread.
        Observable<Object> observable = source.map(parser).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose converter scopes the subscription to this activity, so it is disposed
        // with that scope instead of outliving the screen.
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.from(this);
        ConsumeListObserver observer = new ConsumeListObserver(viewModel, viewModel);
        observable.as(requestContext).subscribe(observer);
    }

    /**
     * The footer is closed on an 800 ms timer, not when the response arrives; the last argument
     * passes false for the no-more-data state.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((ConsumeRecordBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        if (!noMoreData) {
            // Raised before the call so loadRecords sends the next page number.
            page++;
            loadRecords();
        } else {
            ToastUtil.showToast(this, getResources().getString(2131755467));
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
        }
    }

    /**
     * The header is closed on an 800 ms timer whatever the response.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((ConsumeRecordBinding) binding).refreshLayout.finishRefresh(800);
        page = 1;
        loadRecords();
    }

}
