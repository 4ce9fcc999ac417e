package app.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.base.BaseActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

import toast.ToastUtil;
import utils.PrefsUtil;

/**
 * Base of the app's fragments, hosted by a BaseActivity. onCreateView returns the root of the
 * binding hook; onViewCreated then runs the view-model hook, the data hook, the view hook and the
 * listener hook, in this order (the data and view hooks use the view models, the listeners use
 * the views and adapters made before). A subclass implements each hook under one of several
 * names; every name of a step falls through to the next one by default, so one implementation
 * per step runs.
 */
public class BaseFragment<T extends ViewBinding> extends Fragment {

    public static final int BASE_INDEX = 0;
    public static final int INITIAL_TAB = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_PAGE_SIZE = 0;
    public static final int DEFAULT_TAB = 0;
    public static final int DEFAULT_TYPE = 0;
    public static final int INITIAL_STATE = 0;
    public static final int TAG = 0;
    public static final int ZERO_INDEX = 0;

    public T binding;

    /** The host activity, set on attach; named in three ways. */
    public BaseActivity activity;
    public BaseActivity hostActivity;
    public BaseActivity context;

    /** The permissions that requestStoragePermission asks for. */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
        hostActivity = activity;
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseEventBus() || hasSubscriberMethods()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initData();
        initView();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** True when this fragment's class declares @Subscribe methods. */
    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    // The binding hook: inflates the layout into the container.

    public T createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return createBinding(inflater, container);
    }

    public T createBinding(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public T createView(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    public T inflateBinding(LayoutInflater inflater, ViewGroup container) {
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
        observeData();
    }

    public void observeData() {
    }

    // The data hook.

    public void initData() {
    }

    // The view hook.

    public void initView() {
        initViews();
    }

    public void initViews() {
        initRecyclerView();
    }

    public void initRecyclerView() {
    }

    // The listener hook.

    public void bindListeners() {
        initListener();
    }

    public void initListener() {
        initListeners();
    }

    public void initListeners() {
    }

    // Whether the fragment subscribes to EventBus (besides having @Subscribe methods).

    public boolean isUseEventBus() {
        return isLazyLoad();
    }

    public boolean isLazyLoad() {
        return isMenuEnabled();
    }

    public boolean isMenuEnabled() {
        return false;
    }

    // Messages.

    public void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showTip(String message) {
        showToast(message);
    }

    public void showLoading(String message) {
        ToastUtil.showLoading(context, message);
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    // Opening pages; the Bundle, when given, becomes the intent's extras.

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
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

    public void startPage(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void startActivityWith(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivityWithExtras(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    /** Opens the page for a result, which comes back to this fragment's onActivityResult. */
    public void startForResult(int requestCode, Class<?> cls) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    public void openActivityForResult(int requestCode, Class<?> cls) {
        startForResult(requestCode, cls);
    }

    // Login.

    public boolean isLoggedIn() {
        return PrefsUtil.isLoggedIn(context);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void toLogin() {
        activity.toLogin();
    }

    public void showLoginPrompt() {
        toLogin();
    }

    public void goLogin() {
        toLogin();
    }

    /** The host page's handling of a server error code; true when it was handled. */
    public boolean handleErrorCode(String code) {
        return activity.handleErrorCode(code);
    }

    public boolean handleCodeError(String code) {
        return handleErrorCode(code);
    }

    // Storage permission.

    /** Asks for the storage permissions; a refusal with "don't ask again" is remembered. */
    public void requestStoragePermission() {
        AndPermission.with(this).runtime().permission(permissions).onDenied(new PermissionCallback(this)).start();
    }

    public void showPermissionRefusedDialog(String message) {
        activity.showPermissionDialog(message);
    }

    public void showPermissionTip(String message) {
        showPermissionRefusedDialog(message);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
    }

    /**
     * The action run when the storage permissions are refused: when the system will no longer
     * ask for one of them ("don't ask again"), "refuse_storage" is set, so the next attempt
     * explains instead of asking.
     */
    public static class PermissionCallback implements Action<List<String>> {
        public final BaseFragment owner;

        public PermissionCallback(BaseFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onAction(List<String> denied) {
            for (String permission : denied) {
                if (!owner.activity.shouldShowRequestPermissionRationale(permission)) {
                    PrefsUtil.putBoolean(owner.activity, "refuse_storage", true);
                    return;
                }
            }
        }
    }
}
