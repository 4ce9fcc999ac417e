/*
 * Read-only list of withdrawal records of type "1": a RecyclerView with dividers and an empty
 * view, paged by pull-to-refresh and load-more. initView requests page 1 through
 * withdrawViewModel, so initViewModel must have created it first. Results and failures arrive
 * through the LiveData observers registered in initViewModel, which are built with this activity.
 * Unlike WithdrawActivity, load-more here has no end-of-data check and always requests the next
 * page.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.adapter.WithdrawRecordAdapter;

import databinding.ActivityWithdrawRecordBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.listeners.ActivityObserver;
import app.listeners.ResultObserver;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import viewmodel.WithdrawViewModel;
import listener.RecordDataObserver;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class WithdrawRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public View emptyView;
    public WithdrawRecordAdapter adapter;
    public int page = 1, pageSize = 10;
    /**
     * Passed unchanged with every records request.
     */
    public String recordType = "1";
    public WithdrawViewModel withdrawViewModel;

    @Override
    public final ViewBinding createViewBinding() {
        return ActivityWithdrawRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        setTitleText(getResources().getString(R.string.tx_record));

        ((ActivityWithdrawRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityWithdrawRecordBinding) binding).recyclerView.setHasFixedSize(true);
        //添加分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.line_color);
        // Stops with an exception rather than adding a divider that has no drawable.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(drawable);
        ((ActivityWithdrawRecordBinding) binding).recyclerView.addItemDecoration(dividerItemDecoration);

        // Inflated against the RecyclerView for layout params but not attached, since it is handed
        // to the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_item_layout, ((ActivityWithdrawRecordBinding) binding).recyclerView, false);
        adapter = new WithdrawRecordAdapter(false);
        adapter.setEmptyView(emptyView);
        ((ActivityWithdrawRecordBinding) binding).recyclerView.setAdapter(adapter);
        //请求提现记录数据
        withdrawViewModel.getWithdrawRecords(this, page, pageSize, recordType);
    }

    @Override
    public final void initViewModel() {
        //初始化ViewModel
        withdrawViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WithdrawViewModel.class);

        // Each observer is bound to this activity's lifecycle and receives updates only while the
        // activity is started.
        withdrawViewModel.withdrawLiveData.observe(WithdrawRecordActivity.this, new RecordDataObserver(WithdrawRecordActivity.this));
        withdrawViewModel.error.observe(this, new ActivityObserver(28, WithdrawRecordActivity.this));
        withdrawViewModel.withdrawFailLiveData.observe(this, new ResultObserver(26, WithdrawRecordActivity.this));
    }

    @Override
    public final void initListener() {
        ((ActivityWithdrawRecordBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((ActivityWithdrawRecordBinding) binding).refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((ActivityWithdrawRecordBinding) binding).refreshLayout.finishRefresh(800);
        // Refresh always restarts from page 1, even after several load-more calls.
        page = 1;
        withdrawViewModel.getWithdrawRecords(this, page, pageSize, recordType);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((ActivityWithdrawRecordBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        // page grows on every load-more, even when the previous page came back empty.
        page++;
        withdrawViewModel.getWithdrawRecords(this, page, pageSize, recordType);
    }
}
