/*
 * Keeps a LinearLayout root and one RecyclerView exactly as passed to the constructor. Nothing is
 * looked up or checked, and getRoot returns the root.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_aide_list_second (AideGroupListFragment).
 */
public final class AideListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public AideListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
