/*
 * Pairs the report list screen's root container with its single RecyclerView. Both are fixed at
 * construction, so callers reach the list without a view lookup.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_report_list (ReportListActivity).
 */
public final class ReportListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * No null check is done, so a null list fails only on first use.
     */
    public ReportListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
