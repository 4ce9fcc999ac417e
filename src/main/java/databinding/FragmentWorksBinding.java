/*
 * Pairs the works list RecyclerView with its SmartRefreshLayout under a LinearLayout root. The
 * constructor only stores the three views it is given, so the caller must have found them in the
 * layout beforehand; getRoot returns that root.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout fragment_works (WorksFragment).
 */
public final class FragmentWorksBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public FragmentWorksBinding(LinearLayout rootView, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
