package com.elbeza.write.expert.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

import toast.ToastUtil;
import utils.PrefsUtil;

/**
 * Base of the app's activities. onCreate builds the view through the binding hook, then runs the
 * view-model hook, the view/data hook and the listener hook, in this order (the view/data hooks
 * use what the view-model hook set up, and the listener hooks use what the view/data hook made).
 * The subclasses implement each hook under one of several names; every name of a step falls
 * through to the next one by default, so exactly one implementation per step runs.
 */
public class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_CODE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_CONST = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int INITIAL_VALUE = 0;
    public static final int INITIAL_STATUS = 0;
    public static final int NONE = 0;
    public static final int ZERO = 0;
    public static final int ZERO_INDEX = 0;
    public static final int defaultIndex = 0;
    public static final int defaultId = 0;

    /** Id of the title bar (a Toolbar) in the layouts of the pages that set a title. */
    private static final int TITLE_BAR_ID = 2131231491;

    public T binding;
    /** The same binding as {@link #binding}. */
    public T mBinding;

    /** This activity; the subclasses and their listeners name it in three ways. */
    public BaseActivity context;
    public BaseActivity mContext;
    public BaseActivity mActivity;

    /** The permissions that requestStoragePermission asks for. */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        mBinding = binding;
        setContentView(binding.getRoot());
        context = this;
        mContext = this;
        mActivity = this;
        if (registerEventBus() || hasSubscriberMethods()) {
            EventBus.getDefault().register(this);
        }
        initViewModel();
        initData();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** True when this page's class declares @Subscribe methods. */
    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    // The binding hook: returns the inflated binding.

    public T inflateBinding() {
        return createBinding();
    }

    public T createBinding() {
        return createViewBinding();
    }

    public T createViewBinding() {
        return null;
    }

    // The view-model hook.

    public void initViewModel() {
        initViewModels();
    }

    public void initViewModels() {
        observeViewModel();
    }

    public void observeViewModel() {
        initObserver();
    }

    public void initObserver() {
        setupViewModel();
    }

    public void setupViewModel() {
    }

    // The view/data hook.

    public void initData() {
        initView();
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
        loadData();
    }

    public void loadData() {
        initApi();
    }

    public void initApi() {
    }

    // The listener hook.

    public void setListeners() {
        initListener();
    }

    public void initListener() {
        initListeners();
    }

    public void initListeners() {
        bindListeners();
    }

    public void bindListeners() {
        setupListeners();
    }

    public void setupListeners() {
        bindClickListeners();
    }

    public void bindClickListeners() {
        bindEvents();
    }

    public void bindEvents() {
        initEvents();
    }

    public void initEvents() {
    }

    // Whether the page subscribes to EventBus (besides having @Subscribe methods).

    public boolean registerEventBus() {
        return useEventBus();
    }

    public boolean useEventBus() {
        return isSwipeBackEnabled();
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    // The title bar.

    public void setTitleText(String title) {
        setTitleBar(title, null);
    }

    public void initTitle(String title) {
        setTitleBar(title, null);
    }

    public void setToolbarTitle(String title) {
        setTitleBar(title, null);
    }

    public void setPageTitle(String title) {
        setTitleBar(title, null);
    }

    public void setTitle(String title) {
        setTitleBar(title, null);
    }

    public void setTitleAndRight(String title, String right) {
        setTitleBar(title, right);
    }

    public void setTitleWithRight(String title, String right) {
        setTitleBar(title, right);
    }

    public void initTitleWithRight(String title, String right) {
        setTitleBar(title, right);
    }

    /**
     * Shows the title on the page's title bar, with a back button that calls onLeftButtonClick.
     * A non-null right adds a right-hand action that calls onRightClick: the text, or the "more"
     * icon when the text is empty. Pages without a title bar are left as they are.
     */
    public void setTitleBar(String title, String right) {
        View view = findViewById(TITLE_BAR_ID);
        if (!(view instanceof Toolbar)) {
            return;
        }
        Toolbar toolbar = (Toolbar) view;
        toolbar.setTitle(title);
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
        }
        toolbar.setNavigationOnClickListener(v -> onLeftButtonClick());
        if (right != null) {
            toolbar.getMenu().clear();
            MenuItem item = toolbar.getMenu().add(right);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (right.isEmpty()) {
                item.setIcon(R.mipmap.ic_toolbar_more);
            }
            toolbar.setOnMenuItemClickListener(menuItem -> {
                onRightClick();
                return true;
            });
        }
    }

    // The title bar's back button: by default it closes the page.

    public void onLeftButtonClick() {
        onBackClick();
    }

    public void onBackClick() {
        handleBack();
    }

    public void handleBack() {
        finish();
    }

    // The title bar's right-hand action.

    public void onRightClick() {
        showMoreMenu();
    }

    public void showMoreMenu() {
        returnToMain();
    }

    public void returnToMain() {
        showEnterAccountFragment();
    }

    public void showEnterAccountFragment() {
    }

    // Opening pages; the Bundle, when given, becomes the intent's extras.

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void startPage(Class<?> cls) {
        openActivity(cls, null);
    }

    public void startPage(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void navigateTo(Class<?> cls) {
        openActivity(cls, null);
    }

    public void launch(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void startPageWithExtras(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void navigateWithBundle(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    // Closing.

    public void closePage() {
        finish();
    }

    public void closeActivity() {
        finish();
    }

    public void finishPage() {
        finish();
    }

    public void goBack() {
        finish();
    }

    public void close() {
        finish();
    }

    /** Closes every page of the app. */
    public void closeApp() {
        finishAffinity();
    }

    // Login: the callers check the login state first and send a logged-out user to login.

    public void toLogin() {
        // LoginActivity extends this class and is not in the build yet, so it is named through
        // the intent's component; the class is com.elbeza.write.expert.mvvm.view.activity.LoginActivity.
        Intent intent = new Intent();
        intent.setClassName(this, "com.elbeza.write.expert.mvvm.view.activity.LoginActivity");
        startActivity(intent);
    }

    public void navigateToLogin() {
        toLogin();
    }

    public void showLoginTip() {
        toLogin();
    }

    public void showLoginPrompt() {
        toLogin();
    }

    public void goLogin() {
        toLogin();
    }

    public void goToLogin() {
        toLogin();
    }

    public void onNotAllowed() {
        toLogin();
    }

    /**
     * Handles the server error codes that every page treats alike and tells whether it did:
     * "1201" (not logged in) sends the user to login. For any other code the caller shows the
     * message.
     */
    public boolean handleErrorCode(String code) {
        if ("1201".equals(code)) {
            toLogin();
            return true;
        }
        return false;
    }

    // Storage permission.

    /** Asks for the storage permissions; a refusal is remembered as "refuse_storage". */
    public void requestStoragePermission() {
        AndPermission.with(this).runtime().permission(permissions).onDenied(new PermissionCallback(this)).start();
    }

    /**
     * For a user who refused the storage permission before: the message, and a way to the app's
     * settings page where it can be granted.
     */
    public void showPermissionDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .show();
    }

    public void showStorageTip(String message) {
        showPermissionDialog(message);
    }

    public void showPermissionRefusedDialog(String message) {
        showPermissionDialog(message);
    }

    public void showMessage(String message) {
        showPermissionDialog(message);
    }

    // Loading and toasts.

    public void showLoading() {
        ToastUtil.showLoading(this, "加载中...");
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideLoading() {
        ToastUtil.hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void toast(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * The action run when the storage permissions are refused: if any of them is still not held,
     * "refuse_storage" is set, so the next attempt explains instead of asking again.
     */
    public static class PermissionCallback implements Action<List<String>> {
        public final BaseActivity owner;

        public PermissionCallback(BaseActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onAction(List<String> denied) {
            for (String permission : owner.permissions) {
                if (!AndPermission.hasPermissions(owner.context, permission)) {
                    PrefsUtil.putBoolean(owner.context, "refuse_storage", true);
                    return;
                }
            }
        }
    }
}
