package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;

import com.elbeza.write.expert.R;

/**
 * 基于 ViewBinding 的底部弹窗基类
 **/
public abstract class BaseBindingBottomSheet<T extends o0.a_2> extends com.google.android.material.bottomsheet.b_2 {
    // 视图创建后依次调用 setupViews→loadData→bindListeners
    public T binding;

    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        l0 = STYLE_NORMAL;
        m0 = R.style.AppBottomSheetDialogTheme;
    }


    @Override
    public final View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding is made on every call and replaces the previous one.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void I(View view) {
        setupViews();
        loadData();
        bindListeners();
    }

    @Override
    public final void A() {
        // binding stays null from here until y runs again, so late callbacks must not touch it.
        super.A();
        binding = null;
    }

    // 子类需实现的抽象方法
    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);  // 创建 ViewBinding 对象

    public abstract void setupViews();  // 初始化视图和属性

    public abstract void loadData();    // 加载数据

    public abstract void bindListeners(); // 绑定监听器

    @Override
    public final void d0(o_2 manager, String tag) {
        // Any exception from either step is printed and swallowed; the caller is not told the
        // sheet failed to show.
        try {
            o_2 manager1 = manager;
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(manager1);
            ft.m(this);
            ft.d();

            super.d0(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
