/*
 * Holds the record list's RecyclerView and SmartRefreshLayout with their LinearLayout root.
 * refreshLayout is set to the same object as srlRefresh, so refresh state changed through one name
 * is seen through the other. The constructor does no lookup of its own.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout fragment_record_list (RecordListFragment).
 */
public final class ListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView rvList;
    public final SmartRefreshLayout srlRefresh;
    public final SmartRefreshLayout refreshLayout;

    public ListBinding(LinearLayout rootView, RecyclerView rvList, SmartRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.refreshLayout = srlRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
