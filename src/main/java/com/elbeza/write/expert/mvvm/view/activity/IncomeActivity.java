/*
 * Inflates a layout and binds its RecyclerView and SmartRefreshLayout, throwing with the missing
 * view's resource name if either is absent. initView, setListeners and observeViewModel are all
 * empty, so nothing is loaded into the list and no listener is wired here.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.base.BaseActivity;

import databinding.IncomeBinding;

import util.Analytics;

public class IncomeActivity extends BaseActivity {
    /**
     * refreshLayout is looked up only after recyclerView is found, so a layout missing both
     * reports the recycler view's id.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427373, null, false);
        // id of the view looked up last, reported when it is missing
        int id = 2131231336;
        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(2131231336, view);
        if (recyclerView != null) {
            id = 2131231403;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(2131231403, view);
            if (refreshLayout != null) {
                return new IncomeBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        // id still holds the id of the lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void setListeners() {
    }

    @Override
    public final void observeViewModel() {
    }
}
