/*
 * A settings screen with rows for account, VIP, binding, consume records, cache, about, terms,
 * privacy, version, log-off and logout. inflateBinding checks the layout and keeps eleven rows.
 * initListeners routes ten of them to onClick, which opens confirm dialogs, the bind fragment, web
 * pages or other screens; the VIP, bind and consume rows first require login. initViewModel
 * observes WriteViewModel LiveData to hide or show rows and hands bind and login events to shared
 * listener classes. onResume and refresh hide account rows when the user is not logged in.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.dialog.BindPidFragment;
import app.dialog.TwoButtonDialog;
import app.listeners.ActivityObserver;
import app.listeners.ClearCacheDialogListener;
import app.listeners.LogoutDialogListener;
import app.listeners.MultiListener;
import app.listeners.SettingsObserver;
import app.viewmodel.WriteViewModel;

import utils.FileUtils;
import utils.PrefsUtil;

import com.elbeza.write.expert.base.BaseActivity;

import java.util.concurrent.ExecutorService;

import androidx.viewbinding.ViewBinding;

import databinding.SettingsBinding;

import toast.ToastUtil;

import util.Analytics;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public static final int TAG = 0;
    public WriteViewModel viewModel;

    public String tempFilePath = FileUtils.basePath;
    /**
     * Shut down and cleared in onDestroy when it is set.
     */
    public ExecutorService executor;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427390, null, false);
        // 依次校验布局中必需的子视图，缺失时抛出异常
        int id = 2131231161;
        // Each row the binding needs is kept in a local variable as it is checked, so the final
        // constructor call can pass all eleven rows.
        LinearLayout aboutItem = (LinearLayout) Analytics.findChildViewById(2131231161, view);
        if (aboutItem != null) {
            id = 2131231172;
            LinearLayout bindPidItem = (LinearLayout) Analytics.findChildViewById(2131231172, view);
            if (bindPidItem != null) {
                id = 2131231176;
                LinearLayout clearCacheItem = (LinearLayout) Analytics.findChildViewById(2131231176, view);
                if (clearCacheItem != null) {
                    id = 2131231194;
                    LinearLayout vipItem = (LinearLayout) Analytics.findChildViewById(2131231194, view);
                    if (vipItem != null) {
                        id = 2131231208;
                        LinearLayout logoutItem = (LinearLayout) Analytics.findChildViewById(2131231208, view);
                        if (logoutItem != null) {
                            id = 2131231221;
                            LinearLayout consumeItem = (LinearLayout) Analytics.findChildViewById(2131231221, view);
                            if (consumeItem != null) {
                                id = 2131231224;
                                LinearLayout webPrivacyItem = (LinearLayout) Analytics.findChildViewById(2131231224, view);
                                if (webPrivacyItem != null) {
                                    id = 2131231225;
                                    LinearLayout logOffItem = (LinearLayout) Analytics.findChildViewById(2131231225, view);
                                    if (logOffItem != null) {
                                        id = 2131231227;
                                        LinearLayout webTermsItem = (LinearLayout) Analytics.findChildViewById(2131231227, view);
                                        if (webTermsItem != null) {
                                            id = 2131231236;
                                            LinearLayout accountItem = (LinearLayout) Analytics.findChildViewById(2131231236, view);
                                            if (accountItem != null) {
                                                id = 2131231237;
                                                LinearLayout versionItem = (LinearLayout) Analytics.findChildViewById(2131231237, view);
                                                if (versionItem != null) {
                                                    // The four text views below are only checked for
                                                    // presence; the binding keeps only the root and the
                                                    // rows.
                                                    id = 2131231518;
                                                    if ((TextView) Analytics.findChildViewById(2131231518, view) != null) {
                                                        id = 2131231673;
                                                        if ((TextView) Analytics.findChildViewById(2131231673, view) != null) {
                                                            id = 2131231676;
                                                            if ((TextView) Analytics.findChildViewById(2131231676, view) != null) {
                                                                id = 2131231730;
                                                                if ((TextView) Analytics.findChildViewById(2131231730, view) != null) {
                                                                    return new SettingsBinding((LinearLayout) view, aboutItem,
                                                                            bindPidItem, clearCacheItem, vipItem, logoutItem,
                                                                            consumeItem, webPrivacyItem, logOffItem, webTermsItem,
                                                                            accountItem, versionItem);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The title comes from a string resource, not from a literal as on the other screens.
        initTitle(getResources().getString(2131755390));
    }

    @Override
    public final void initListeners() {
        ((SettingsBinding) binding).vipItem.setOnClickListener(this);
        ((SettingsBinding) binding).bindPidItem.setOnClickListener(this);
        ((SettingsBinding) binding).consumeItem.setOnClickListener(this);
        ((SettingsBinding) binding).clearCacheItem.setOnClickListener(this);
        ((SettingsBinding) binding).aboutItem.setOnClickListener(this);
        ((SettingsBinding) binding).webTermsItem.setOnClickListener(this);
        ((SettingsBinding) binding).webPrivacyItem.setOnClickListener(this);
        ((SettingsBinding) binding).versionItem.setOnClickListener(this);
        ((SettingsBinding) binding).logOffItem.setOnClickListener(this);
        ((SettingsBinding) binding).logoutItem.setOnClickListener(this);
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(WriteViewModel.class);
        // A null value hides the account and logout rows. A non-null value changes nothing here,
        // so this observer never shows those rows again.
        viewModel.loginResult.observe(this, isLogin -> {
            if (isLogin == null){
                ((SettingsBinding) binding).accountItem.setVisibility(View.GONE);
                ((SettingsBinding) binding).logoutItem.setVisibility(View.GONE);
            }
        });
        // rc "0" hides the bind row and any other code shows it. result itself must not be null,
        // because getRc is called on it; a null rc shows the row.
        viewModel.bindPid.observe(this, result -> {
            if ("0".equals(result.getRc())){
                ((SettingsBinding) binding).bindPidItem.setVisibility(View.GONE);
            }else {
                ((SettingsBinding) binding).bindPidItem.setVisibility(View.VISIBLE);
            }
        });
        // The bind answer's toast (bound, already bound, bad code), the user reloaded after a
        // binding, and the end of a request, which closes the loading dialog.
        viewModel.bindPid.observe(this, new ActivityObserver(17, this));
        viewModel.loginResult.observe(this, new SettingsObserver(this, 0));
        viewModel.loading.observe(this, new SettingsObserver(this, 1));
        // The version check message is shown exactly as the view model sends it.
        viewModel.versionCheckResult.observe(this,result->{
            ToastUtil.showToast(this, result);
        });

        viewModel.unbindResult.observe(this, success -> {
            // Only a successful unbind shows the bind row again; a failure leaves it as it was.
            if (success){
                ((SettingsBinding) binding).bindPidItem.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Dispatches on the same IDs that inflateBinding used to find the rows. accountItem has no
     * listener, and any unmatched ID does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == 2131231176) {
            // Both confirm dialogs use the same cancel text resource; the listener passed in
            // decides what confirming does.
            TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context);
            twoButtonDialog.titleText = getResources().getString(2131755128);
            twoButtonDialog.messageText = getResources().getString(2131755432);
            twoButtonDialog.cancelText = getResources().getString(2131755119);
            twoButtonDialog.confirmText = getResources().getString(2131755126);
            twoButtonDialog.setOnClickBottomListener(new ClearCacheDialogListener(this));
            twoButtonDialog.show();
        }else if (v.getId() == 2131231208){
            TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context);
            twoButtonDialog.titleText = getResources().getString(2131755267);
            twoButtonDialog.messageText = getResources().getString(2131755435);
            twoButtonDialog.cancelText = getResources().getString(2131755119);
            twoButtonDialog.confirmText = getResources().getString(2131755180);
            twoButtonDialog.setOnClickBottomListener(new LogoutDialogListener(this));
            twoButtonDialog.show();
        }else if (v.getId() == 2131231194){
            // The VIP, bind and consume rows need a login; without one, toLogin is called instead
            // of opening anything.
            if (PrefsUtil.isLogin(this)){
                launchActivity(ExchangeVipActivity.class);
            }else {
                toLogin();
            }
        } else if (v.getId() == 2131231172) {
            if (PrefsUtil.isLogin(this)){
                BindPidFragment bindParentFragment = new BindPidFragment();
                // The bundle stays empty; the fragment's answer goes to the MultiListener built
                // with 7 and this activity.
                Bundle args = new Bundle();
                bindParentFragment.setArguments(args);
                bindParentFragment.setOnClickBindPidListener(new MultiListener(7, this));
                // The tag string identifies this fragment in the fragment manager.
                bindParentFragment.show(getSupportFragmentManager(),"BindParentFragment");
            }else {
                toLogin();
            }
        } else if (v.getId() == 2131231221){
            if (PrefsUtil.isLogin(this)){
                launchActivity(ConsumeRecordActivity.class);
            }else {
                toLogin();
            }
        } else if (v.getId() == 2131231161){
           launchActivity(AboutActivity.class);
        } else if (v.getId() == 2131231224){
            // The privacy and terms rows both open WebViewActivity with a title and a URL read
            // from string resources.
            String title = getResources().getString(2131755378);
            String url = getResources().getString(2131755380);
            WebViewActivity.start(context,title,url);
        }else if (v.getId() == 2131231227){
            String title = getResources().getString(2131755394);
            String url = getResources().getString(2131755396);
            WebViewActivity.start(context,title,url);
        }else if (v.getId() == 2131231225){
            // Log-off and version open without a login check.
            launchActivity(LogOffActivity.class);
        }else if (v.getId() == 2131231237){
            launchActivity(VersionActivity.class);
        }
    }

    @Override
    public final void onDestroy() {
        // super runs first. shutdown stops new tasks but lets queued ones finish, and clearing the
        // field makes a second call do nothing.
        super.onDestroy();
        if (executor != null){
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked again each time the screen returns, so a lost login hides the account row; the
        // logout row is not touched here.
        if (!PrefsUtil.isLogin(this)){
            ((SettingsBinding) binding).accountItem.setVisibility(View.GONE);
        }
    }

    /** After logout: the account and logout rows go, as the loginResult observer hides them. */
    public final void refresh() {
        ((SettingsBinding) binding).accountItem.setVisibility(View.GONE);
        ((SettingsBinding) binding).logoutItem.setVisibility(View.GONE);
    }
}
