/*
 * Holds typed references to the batch dub screen's views so callers can reach them by field
 * instead of looking them up by id. The constructor stores each view it receives, and getRoot
 * returns the linear layout root exactly as it was passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout activity_batch_dub (BatchDubActivity).
 */
public final class BatchDubBinding implements ViewBinding {

    /**
     * Returned as-is by getRoot, so this is the view a host attaches to a window or parent.
     */
    private final LinearLayout rootView;

    public final ImageView ivBack;
    public final ImageView ivSelectAll;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final View statusBarView;
    public final TextView tvConfirm;
    /**
     * selectAll and selectAllView have no constructor argument of their own; both are set to
     * ivSelectAll, so all three names reach one image view.
     */
    public final ImageView selectAll;
    public final ImageView selectAllView;

    public BatchDubBinding(LinearLayout rootView, ImageView ivBack, ImageView ivSelectAll,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View statusBarView,
            TextView tvConfirm) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSelectAll = ivSelectAll;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.tvConfirm = tvConfirm;
        this.selectAll = ivSelectAll;
        this.selectAllView = ivSelectAll;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
