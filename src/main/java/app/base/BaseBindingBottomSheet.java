/*
 * Bottom sheet base that builds its view from a ViewBinding the subclass supplies and applies a
 * shared dialog style in onCreate. After the view exists it calls setupViews, loadData and
 * bindListeners in that order, so data loads into views that are already prepared and listeners
 * attach last. binding is valid only between onCreateView and onDestroyView. The lifecycle
 * overrides and show are final, so subclasses customise only through the four abstract hooks.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.elbeza.write.expert.R;

/**
 * 基于 ViewBinding 的底部弹窗基类
 **/
public abstract class BaseBindingBottomSheet<T extends ViewBinding> extends BottomSheetDialogFragment {
    // 视图创建后依次调用 setupViews→loadData→bindListeners
    public T binding;

    public static final int NO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews();
        loadData();
        bindListeners();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the view hierarchy while the fragment object lives on; any
        // use of binding after this throws NullPointerException.
        binding = null;
    }

    // 子类需实现的抽象方法
    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);  // 创建 ViewBinding 对象

    public abstract void setupViews();  // 初始化视图和属性

    public abstract void loadData();    // 加载数据

    public abstract void bindListeners(); // 绑定监听器

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            FragmentManager manager1 = manager;
            FragmentTransaction ft = manager1.beginTransaction();
            // Removing this instance first lets a repeated show re-add it instead of failing
            // because it is already added. Committing with state loss avoids an exception after
            // state is saved, and any other failure is only printed.
            ft.remove(this);
            ft.commitAllowingStateLoss();

            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
