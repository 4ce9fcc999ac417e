/*
 * Binds the activity_batch_aide layout under a LinearLayout root: two ImageViews, a RecyclerView
 * inside a SmartRefreshLayout, a plain View and a TextView. inflate always ends in bind, which
 * requires eight ids, including two containers whose views are checked but not kept. On the first
 * missing id it throws with that id's name; otherwise it casts the six kept views and builds the
 * binding. Six more fields are set to views already held by other fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout activity_batch_aide (BatchAideActivity, BatchCreateActivity).
 */
public final class BatchAideBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivBack;
    public final ImageView ivSelectAll;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Stored as a plain View with no cast, so any widget class under status_bar_view is accepted.
     */
    public final View statusBarView;
    public final TextView tvConfirm;
    /**
     * backView is set to ivBack. selectAllView, selectAll and tvSelectAll are all set to
     * ivSelectAll, confirmView to tvConfirm and titleBar to statusBarView. Each of these aliases
     * shares one object with its source field.
     */
    public final ImageView backView;
    public final ImageView selectAllView;
    public final ImageView selectAll;
    public final ImageView tvSelectAll;
    public final TextView confirmView;
    /**
     * titleBar is set to the status_bar_view view, not to the title_bar_layout view that bind only
     * checks.
     */
    public final View titleBar;

    public BatchAideBinding(LinearLayout rootView, ImageView ivBack, ImageView ivSelectAll,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View statusBarView,
            TextView tvConfirm) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSelectAll = ivSelectAll;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.tvConfirm = tvConfirm;
        this.backView = ivBack;
        this.selectAllView = ivSelectAll;
        this.selectAll = ivSelectAll;
        this.tvSelectAll = ivSelectAll;
        this.confirmView = tvConfirm;
        this.titleBar = statusBarView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached with no parent-derived
     * layout params.
     */
    public static BatchAideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself. When attachToParent is true, it is added by
     * hand, which needs a non-null parent.
     */
    public static BatchAideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_batch_aide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves children in a fixed order, with id holding the current lookup. The first null skips
     * the return and reaches the exception with that id.
     */
    public static BatchAideBinding bind(View rootView) {
        int id;
        missingId: {
            // ivBack is filled from the exit_button id, so the field and resource names differ.
            id = R.id.exit_button;
            View ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_select_all;
            View ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }
            // ll_bottom must exist, but its view is discarded after the check, and no field refers
            // to it.
            id = R.id.ll_bottom;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            View recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            View refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            // title_bar_layout is required the same way: a missing one breaks out with id set to
            // R.id.title_bar_layout, even though nothing keeps the view.
            id = R.id.title_bar_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            View tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // Only six of the eight found views reach the constructor. Any view whose class
            // differs from its field's class throws ClassCastException here.
            return new BatchAideBinding((LinearLayout) rootView, (ImageView) ivBack, (ImageView) ivSelectAll,
                    (RecyclerView) recyclerView, (SmartRefreshLayout) refreshLayout, statusBarView,
                    (TextView) tvConfirm);
        }
        // getResourceName gives the full package:type/entry name of the failed id. For example, a
        // missing ll_bottom yields a message ending in id/ll_bottom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
