/*
 * Lists account entries page by page, with pull-to-refresh and load-more. loadData sends page,
 * rows, changtype and status as a request map. It parses the response off the main thread and
 * passes it to an IncomeListObserver built from the view model, and the observers registered in
 * initViewModels listen to that view model's LiveData. initViews loads the first page; onRefresh
 * resets page to 1 and onLoadMore advances it before loading again.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.adapter.EnterAccountAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.EnterAccountBinding;

import com.uber.autodispose.AutoDisposeConverter;

import app.listeners.LiveDataObserver;
import app.listeners.ActivityObserver;
import app.listeners.ResultObserver;

import app.dialog.TextDialog;

import app.viewmodel.IncomeViewModel;
import viewmodel.IncomeListObserver;

import app.api.ResponseParser;
import app.api.ApiClients;
import app.api.LifecycleDisposables;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtil;

public class EnterAccountActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Page number sent with each request, starting at 1; onRefresh sets it back to 1 and
     * onLoadMore adds one before loading.
     */
    public int page = 1;
    public int rows = 10;
    public String changeType = "1";
    /**
     * Sent as one comma-separated string, not as a list.
     */
    public String status = "0,2";
    public IncomeViewModel viewModel;
    public EnterAccountAdapter adapter;
    public View emptyView;
    /**
     * Checked by onLoadMore; once it is true, a load-more pull only shows a toast and marks the
     * layout as having no more data.
     */
    public boolean noMoreData;

    @Override
    public final ViewBinding inflateBinding() {
        return EnterAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        setTitleWithRight(getResources().getString(R.string.enter_account_info), getResources().getString(R.string.income_detail));
        ((EnterAccountBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((EnterAccountBinding) binding).recyclerView.setHasFixedSize(true);
        // Inflated against the recycler view with attachToRoot false, so it gets that parent's
        // layout params without being added to it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_list, ((EnterAccountBinding) binding).recyclerView, false);
        adapter = new EnterAccountAdapter();
        adapter.setEmptyView(emptyView);
        ((EnterAccountBinding) binding).recyclerView.setAdapter(adapter);
        // Requests the first page as soon as the views and adapter are in place.
        loadData();
    }

    @Override
    public final void setListeners() {
        ((EnterAccountBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((EnterAccountBinding) binding).refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public final void initViewModels() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(IncomeViewModel.class);
        viewModel.incomeList.observe(this, new LiveDataObserver(5, this));
        viewModel.errorMsg.observe(this, new ActivityObserver(7, this));
        viewModel.loadState.observe(this, new ResultObserver(7, this));
    }

    @Override
    public final void showEnterAccountFragment() {
        TextDialog textDialog = new TextDialog();
        Bundle bundle = new Bundle();
        textDialog.setArguments(bundle);
        textDialog.show(getSupportFragmentManager(), "EnterAccountFragment");
    }

    /**
     * Reads page and the filter fields at call time, so callers must change page before calling.
     */
    public final void loadData() {
        IncomeViewModel viewModel = this.viewModel;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("changtype", changeType);
        map.put("status", status);
        Observable observable = ApiClients.getApi().getEnterAccountList(map);
        ResponseParser parser = new ResponseParser(29);
        Observable<Object> mainObservable = observable.map(parser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Through AutoDispose, the subscription is disposed with this activity's lifecycle.
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.bind(this);
        IncomeListObserver observer = new IncomeListObserver(viewModel, viewModel);
        mainObservable.as(requestContext).subscribe(observer);
    }

    /**
     * The load-more indicator is told right away to finish after 800 ms, before the next page
     * arrives and whatever the request result.
     */
    @Override
    public final void onLoadMore(RefreshLayout layout) {
        ((EnterAccountBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        if (!noMoreData) {
            page = page + 1;
            loadData();
        } else {
            ToastUtil.showToast(this, "没有更多数据了");
            layout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * As in onLoadMore, the refresh indicator finishes on an 800 ms delay that does not depend on
     * the request; resetting page makes loadData fetch the first page again.
     */
    @Override
    public final void onRefresh(RefreshLayout layout) {
        ((EnterAccountBinding) binding).refreshLayout.finishRefresh(800);
        page = 1;
        loadData();
    }
}
