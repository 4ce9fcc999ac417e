/*
 * Lists report entries in a vertical RecyclerView. initData reads the work id and report type from
 * the Intent, sets up ReportListAdapter, and requests the report list with an empty parameter map.
 * The response is mapped by DispatchCallback(24) on an io thread and handed on the main thread to
 * ReportListCallback, which passes it to ReportViewModel; the reportList, error and status
 * LiveData registered in observeViewModel then drive the screen. The order of calls matters:
 * observeViewModel must create viewModel before initData captures it, and initData must create
 * listAdapter before bindListeners uses it.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.adapter.ReportListAdapter;

import java.util.HashMap;

import app.api.ApiClients;
import app.api.ResponseParser;
import app.api.LifecycleDisposables;

import databinding.ReportListBinding;

import app.base.CallbackDispatcher;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.ViewEventDispatcher;

import io.reactivex.Observable;


import io.reactivex.schedulers.Schedulers;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.viewmodel.ReportListCallback;
import app.viewmodel.ReportViewModel;

import util.Analytics;

public class ReportListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public ReportListAdapter listAdapter;
    public ReportViewModel viewModel;
    /**
     * These defaults are replaced in initData by the "wkId" and "reportType" extras, or by null if
     * those extras are absent.
     */
    public String workId = "111111";
    public String reportType = "1";

    @Override
    public final ViewBinding inflateBinding() {
        // Only the RecyclerView is required; if it is missing, the exception names its resource.
        View view = getLayoutInflater().inflate(2131427386, null, false);
        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(2131231336, view);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(2131231336);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a LinearLayout.
        return new ReportListBinding((LinearLayout) view, recyclerView);
    }

    @Override
    public final void initData() {
        setTitleText("举报");
        workId = getIntent().getStringExtra("wkId");
        reportType = getIntent().getStringExtra("reportType");
        ((ReportListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        ((ReportListBinding) binding).recyclerView.setHasFixedSize(true);
        listAdapter = new ReportListAdapter();
        ((ReportListBinding) binding).recyclerView.setAdapter(listAdapter);
        // Null here if observeViewModel has not run yet, and the callback would then hold null.
        ReportViewModel model = viewModel;
        int state = ResponseParser.state;
        // Empty, so the list request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        Observable source = ApiClients.getService().getReportList(map);
        app.base.DispatchCallback dispatcher = new app.base.DispatchCallback(24);
        Observable<Object> observable = source.map(dispatcher)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription is disposed with this activity's lifecycle.
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.from(this);
        ReportListCallback callback = new ReportListCallback(model, model);
        observable.as(requestContext).subscribe(callback);
    }

    @Override
    public final void bindListeners() {
        // Item clicks are routed through ViewEventDispatcher code 4; listAdapter must already
        // exist from initData.
        listAdapter.setOnItemClickListener(new ViewEventDispatcher(4, this));
    }

    @Override
    public final void observeViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(ReportViewModel.class);
        viewModel.reportList.observe(this, new LiveDataObserver(11, this));
        viewModel.errorData.observe(this, new ActivityObserver(15, this));
        viewModel.statusData.observe(this, new ResultObserver(13, this));
    }
}
