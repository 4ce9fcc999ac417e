/*
 * Shows the app's version and starts an update check. initViewModel creates the view model and
 * observes checkVersion with a ResultObserver. initData then sets the title and version text and
 * calls requestCheckVersion, so initViewModel must run first or viewModel is still null. Long
 * presses on logoImage and clicks on actionText go to dispatchers with codes 1 and 11.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import databinding.VersionBinding;

import app.base.ClickDispatcher;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.CheckVersionResponse;

import app.dispatch.LongClickListener;

import app.listeners.ResultObserver;

import app.viewmodel.WriteViewModel;
import androidx.viewbinding.ViewBinding;

public class VersionActivity extends BaseActivity {

    public WriteViewModel      viewModel;
    public CheckVersionResponse versionInfo;
    public static final int defaultCode = 0;

    /**
     * Checks each required child in turn, tracking the ID in i for the exception message; two text
     * views are only checked for presence.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427408, null, false);
        int i = 2131231106;
        ImageView logoImage = (ImageView) util.Analytics.findChildViewById(2131231106, view);
        if (logoImage != null) {
            i = 2131231528;
            if ((TextView) util.Analytics.findChildViewById(2131231528, view) != null) {
                i = 2131231530;
                if ((TextView) util.Analytics.findChildViewById(2131231530, view) != null) {
                    i = 2131231730;
                    TextView actionText = (TextView) util.Analytics.findChildViewById(2131231730, view);
                    if (actionText != null) {
                        i = 2131231737;
                        TextView versionText = (TextView) util.Analytics.findChildViewById(2131231737, view);
                        if (versionText != null) {
                            return new VersionBinding((LinearLayout) view, logoImage, actionText, versionText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755505));
        ((VersionBinding) binding).versionText.setText("1.0.5");
        // The result is delivered through checkVersion, observed in initViewModel.
        viewModel.requestCheckVersion(this);
    }

    @Override
    public final void setListeners() {
        ((VersionBinding) binding).logoImage.setOnLongClickListener(
                new LongClickListener(1, this));
        ((VersionBinding) binding).actionText.setOnClickListener(
                new ClickDispatcher(11, this));
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WriteViewModel.class);
        viewModel.checkVersion.observe(this, new ResultObserver(25, this));
    }
}
