/*
 * Runs the account log-off page: tapping the log-off row goes through a confirmation listener, and
 * WriteViewModel reports back through three streams. A paySuccess event just closes the page, and
 * an error hides the loading indicator and shows the message. A response clears the saved login
 * data, posts a signed-out user update and closes the page.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.BaseResp;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import databinding.LogOffBinding;

import app.dispatch.ClickListener;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;
import toast.ToastUtil;
import utils.PrefsUtil;

import app.viewmodel.WriteViewModel;

public class LogOffActivity extends BaseActivity {
    public WriteViewModel viewModel;

    @Override
    public final void observeViewModel() {
        // NewInstanceFactory builds WriteViewModel through its no-argument constructor, and the
        // instance is scoped to this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);

        viewModel.paySuccess.observe(LogOffActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                // The page closes on any posted value, false included, since the Boolean is never
                // read.
                LogOffActivity.this.finish();
            }
        });

        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The loading indicator is hidden before the toast so a failed request doesn't
                // leave it showing.
                ToastUtil.hideLoading();
                LogOffActivity.this.toast(s);
            }
        });

        viewModel.responseData.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResp) {
                // The account is gone (LogOffObserver posts only rc "0"): the login state is
                // cleared as a logout clears it, and the page closes.
                ToastUtil.hideLoading();
                MobclickAgent.onProfileSignOff();
                PrefsUtil.clear(LogOffActivity.this);
                // UpdateUserInfoEvent(false) goes to the default EventBus only after the
                // preferences are cleared.
                EventBus.getDefault().post(new UpdateUserInfoEvent(false));
                LogOffActivity.this.finish();
            }
        });
    }

    @Override
    public final ViewBinding createBinding() {
        return LogOffBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        setTitleText(getResources().getString(R.string.logoff));

    }

    @Override
    public final void initListeners() {
        ((LogOffBinding) binding).layoutLogOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks for confirmation first (LogOffConfirmListener sends the request).
                new ClickListener(10, LogOffActivity.this).onClick(v);
            }
        });
    }
}
