/*
 * Wraps a LinearLayout root and a single RecyclerView, both given to the constructor without any
 * lookup or null check. getRoot returns the root.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_aide_list (AideListFragment).
 */
public final class AideGridBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public AideGridBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
