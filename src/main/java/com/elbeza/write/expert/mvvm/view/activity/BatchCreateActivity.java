/*
 * Shows ChatWorkViewModel works as a paged list with pull-to-refresh, select-all and confirm
 * controls. initView builds the list and calls loadData for the first page. After that the refresh
 * layout drives paging: onLoadMore moves pageNum forward, onRefresh sets it back to 1, and both
 * reset the selection before calling loadData again. Results and state arrive through LiveData
 * observers that initViewModel registers and hands this activity. A network check comes before
 * each request, so with no connection pageNum stays as it is.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import toast.ToastUtil;

import app.base.ClickDispatcher;
import app.dispatch.ClickListener;
import app.listeners.ActivityObserver;
import app.listeners.BatchCreateObserver;
import app.listeners.ClickHandler;
import app.listeners.MultiListener;
import app.listeners.ResultObserver;
import app.viewmodel.ChatWorkViewModel;

import utils.PrefsUtil;
import utils.ViewUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.adapter.BatchCreateAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.BatchAideBinding;

/**
 * loadData is called from initView and uses viewModel, so initViewModel must run before initView.
 */
public class BatchCreateActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    public ChatWorkViewModel viewModel;
    public BatchCreateAdapter adapter;
    public View headerView;
    /** Shown below the list once the last page is in: the headerView. */
    public View footerView;
    public boolean isLastPage;

    /**
     * Raw lists that nothing here adds to. onRefresh empties both, but onLoadMore empties only
     * selectedList, so dataList keeps the earlier pages while the next one is fetched.
     */
    public ArrayList dataList = new ArrayList<>();
    public ArrayList selectedList = new ArrayList<>();

    /**
     * One-based page counter. For example, a refresh followed by two successful load-mores asks
     * for page 3, with pageSize 20 items per page.
     */
    public int pageNum = 1;
    /** The page last asked for: pageNum as the list observer reads it. */
    public int page = 1;
    public int pageSize = 20;

    @Override
    public final ViewBinding inflateBinding() {
        return BatchAideBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        ViewUtils.adjustStatusBar(((BatchAideBinding) binding).statusBarView);

        ((BatchAideBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        ((BatchAideBinding) binding).recyclerView.setHasFixedSize(true);
        // The recyclerView is passed only for layout params, and attachToRoot is false, so the
        // view is not added to the list here.
        headerView = LayoutInflater.from(this.context).inflate(2131427498, ((BatchAideBinding) binding).recyclerView, false);
        // Both fields point to the same view object, not to two copies.
        footerView = headerView;
        adapter = new BatchCreateAdapter();
        ((BatchAideBinding) binding).recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public final void initListener() {
        ((BatchAideBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((BatchAideBinding) binding).refreshLayout.setOnLoadMoreListener(this);

        ((BatchAideBinding) binding).ivBack.setOnClickListener(new ClickListener(4, this));

        //全选
        ((BatchAideBinding) binding).ivSelectAll.setOnClickListener(new ClickHandler(1, this));

        ((BatchAideBinding) binding).tvConfirm.setOnClickListener(new ClickDispatcher(2, this));

        // Row clicks go to a MultiListener built with code 0 and this activity.
        adapter.setOnItemClickListener(new MultiListener(0, this));
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds the view model with its no-argument constructor. The store
        // belongs to this activity, so each observer below is tied to the activity's lifecycle.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(ChatWorkViewModel.class);
        // BatchCreateObserver is registered twice: with 0 for worksResponse and with 1 for
        // stateData.
        viewModel.worksResponse.observe(this, new BatchCreateObserver(this, 0));
        viewModel.worksUpdated.observe(this, new ActivityObserver(1, this));
        viewModel.errorData.observe(this,new ResultObserver(1, this));

        viewModel.stateData.observe(this, new BatchCreateObserver(this, 1));
    }

    public final void loadData() {
        if(PrefsUtil.isNetworkAvailable(this)){
            // page is updated only when a request is actually sent, so it holds the page last
            // asked for.
            page = pageNum;
            viewModel.loadWorks(this,pageNum,pageSize);
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        if(!isLastPage){
            // With no network the method returns before pageNum++, so a failed attempt does not
            // skip a page.
            if(!PrefsUtil.isNetworkAvailable(this)){
                return;
            }
            pageNum++;
            selectedList.clear();
            ((BatchAideBinding) binding).ivSelectAll.setSelected(false);
            loadData();
        }else {
            // On the last page, a toast is shown and finishLoadMoreWithNoMoreData stops further
            // load-more calls.
            ToastUtil.showToast(this,this.getResources().getString(2131755467));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishRefresh(800);
        if(!PrefsUtil.isNetworkAvailable(this)){
            return;
        }
        // Back to page 1 with both lists emptied, so the first page replaces everything that was
        // shown.
        pageNum = 1;
        dataList.clear();
        selectedList.clear();
        ((BatchAideBinding) binding).ivSelectAll.setSelected(false);
        loadData();
    }

    /** The back button's handler (ClickListener 4): closes the page, as on the other batch pages. */
    public final void refreshList() {
        finish();
    }

}
