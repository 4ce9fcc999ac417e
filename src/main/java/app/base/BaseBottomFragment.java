package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.base.BaseActivity;

import toast.ToastUtil;

/**
 * Base of the app's dialog fragments. onCreateView returns the root of the binding hook; once
 * the view is made (the dialog exists by then) onViewCreated runs, in this order, the dialog
 * hook, the window hook (which lays out dialog.getWindow()), the content hooks and the listener
 * hook. The subclasses use one of five sets of names for these hooks; each name does nothing by
 * default, and every name is called, so each subclass's own set runs.
 */
public class BaseBottomFragment<T extends ViewBinding> extends DialogFragment {

    public static final int NO_VALUE = 0;

    public T binding;
    /** The host activity, set on attach. */
    public BaseActivity context;
    /** The dialog of this fragment, set before the window hook runs. */
    public Dialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = getDialog();
        // The dialog hook.
        initDialog();
        setupNothing();
        refreshViews();
        // The window hook.
        initWindow();
        setupWindow();
        applyWindowLayout();
        // The content hooks: initViews comes before onPrepare, and setupViews before loadData.
        initData();
        bindContent();
        initViews();
        onPrepare();
        setupViews();
        loadData();
        // The listener hook.
        initListener();
        bindClickListeners();
        bindListeners();
    }

    // The binding hook; the names fall through to one another.

    public T getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return createBinding(inflater, container);
    }

    public T createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    public T inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initDialog() {
    }

    public void setupNothing() {
    }

    public void refreshViews() {
    }

    public void initWindow() {
    }

    public void setupWindow() {
    }

    public void applyWindowLayout() {
    }

    public void initData() {
    }

    public void bindContent() {
    }

    public void initViews() {
    }

    public void onPrepare() {
    }

    public void setupViews() {
    }

    public void loadData() {
    }

    public void initListener() {
    }

    public void bindClickListeners() {
    }

    public void bindListeners() {
    }

    public void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    public void showTip(String message) {
        showToast(message);
    }
}
