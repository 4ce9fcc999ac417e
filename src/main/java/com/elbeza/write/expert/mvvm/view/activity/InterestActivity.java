/*
 * Lets the user pick interests from two lists fed by InterestViewModel: a wrapping tag list and a
 * vertical interest list. observeViewModel creates the view model and subscribes to its streams.
 * initView then builds both lists and asks the view model for data, and initListeners wires item
 * clicks and the confirm and skip buttons. Interest info, completion and save results come back
 * through observer objects that are given this activity. Errors become toasts, and single
 * responses are appended to the interests list.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.BaseResp;
import com.elbeza.write.expert.mvvm.model.InterestListResp;
import com.elbeza.write.expert.mvvm.model.InterestResponse;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;
import com.elbeza.write.expert.mvvm.view.adapter.InterestAdapter;
import com.elbeza.write.expert.mvvm.view.adapter.InterestV2Adapter;

import databinding.InterestBinding;

import app.viewmodel.InterestViewModel;
import app.base.ActionDispatcher;
import app.base.ClickDispatcher;
import app.listeners.ActivityObserver;
import app.listeners.ClickHandler;
import app.listeners.InterestObserver;

import java.util.ArrayList;
import java.util.List;

public class InterestActivity extends BaseActivity {
    public InterestAdapter interestAdapter;
    public InterestV2Adapter interestV2Adapter;
    /** The adapters of the two list types the interest observer fills: the tag list (type "1") and the category list (type "2"). */
    public BaseQuickAdapter<InterestResponse, ?> typeOneAdapter;
    public BaseQuickAdapter<InterestResponse, ?> typeTwoAdapter;
    public InterestViewModel viewModel;

    @Override
    public final void initView() {
        // Tags flow left to right in rows and wrap to the next row, so tags of differing widths
        // pack together.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
        ((InterestBinding) binding).rvTags.setLayoutManager(flexboxLayoutManager);
        interestAdapter = new InterestAdapter();
        // typeOneAdapter and interestAdapter are one object, so data set through either reference
        // changes the same list.
        typeOneAdapter = interestAdapter;
        ((InterestBinding) binding).rvTags.setAdapter(interestAdapter);
        ((InterestBinding) binding).rvInterests.setLayoutManager(new LinearLayoutManager(this));
        interestV2Adapter = new InterestV2Adapter();
        typeTwoAdapter = interestV2Adapter;
        ((InterestBinding) binding).rvInterests.setAdapter(interestV2Adapter);

        // This needs viewModel, which only observeViewModel assigns; if initView ran first, this
        // call would throw a NullPointerException.
        viewModel.getList(this);
    }

    /**
     * The tags shown: InterestObserver replaces it with each interestInfo list; responseData
     * appends to it.
     */
    public List<InterestResponse> interests = new ArrayList<InterestResponse>();

    public ArrayList<InterestResponse> list = new ArrayList<>();

    @Override
    public final void initListeners() {
        // interestAdapter exists only after initView, so this method must run after it.
        interestAdapter.setOnItemClickListener(new ActionDispatcher(5, this));
        interestV2Adapter.setOnInterestClickListener(new InterestV2Adapter.OnInterestClickListener() {
            // Any interest tap turns the confirm button blue; nothing shown here turns it back.
            public void onInterestClick(int pos) {
                ((InterestBinding) binding).tvConfirm.setBackgroundColor(ContextCompat.getColor(InterestActivity.this, R.color.blue));
            }
        });

        ((InterestBinding) binding).tvConfirm.setOnClickListener(new ClickDispatcher(6, this));
        ((InterestBinding) binding).tvSkip.setOnClickListener(new ClickHandler(6, this));
    }

    @Override
    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(InterestViewModel.class);

        // One observer class serves both streams, and the second argument tells the two instances
        // apart.
        viewModel.interestInfo.observe(InterestActivity.this, new InterestObserver(this, 0));
        viewModel.completeLiveData.observe(this, new InterestObserver(this, 1));

        viewModel.interestSaved.observe(InterestActivity.this, new ActivityObserver(10, this));

        viewModel.errorMessage.observe(InterestActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                toast(s);
            }
        });

        viewModel.responseData.observe(this, new Observer<InterestResponse>() {
            @Override
            public void onChanged(InterestResponse response) {
                // Each posted response is appended without a duplicate check, so an interest
                // posted twice appears twice.
                interests.add(response);
            }
        });
    }

    @Override
    public final ViewBinding createBinding() {
        return InterestBinding.inflate(getLayoutInflater());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves for MainActivity and closes this page instead of returning to the previous
        // screen; returning true consumes the key so the default back handling doesn't also run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                navigateTo(MainActivity.class);
                finishPage();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
