/*
 * Holds typed references to a character count panel's two text views, beforeView and countView,
 * and returns the linear layout root from getRoot.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_char_count (CharCountFragment).
 */
public final class CharCountBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The binding sets no text on either view; it only keeps the references.
     */
    public final TextView beforeView;
    public final TextView countView;

    public CharCountBinding(LinearLayout rootView, TextView beforeView, TextView countView) {
        this.rootView = rootView;
        this.beforeView = beforeView;
        this.countView = countView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
