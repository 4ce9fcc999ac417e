/*
 * Holds the LinearLayout root of fragment_record_aide, a RecyclerView and a SmartRefreshLayout,
 * each stored once as passed in.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout fragment_record_aide (RecordAideFragment).
 */
public final class RecordAideBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Both child views are taken from the caller unchanged. Neither field is searched for or
     * checked.
     */
    public RecordAideBinding(LinearLayout rootView, RecyclerView recyclerView,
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
