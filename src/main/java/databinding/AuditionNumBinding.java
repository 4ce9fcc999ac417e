/*
 * Keeps a LinearLayout root and three TextViews exactly as the constructor receives them, with no
 * lookup or null check. getRoot returns that root, and the text views are used directly through
 * the final fields.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_audition_num (AuditionNumFragment).
 */
public final class AuditionNumBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView cancelView;
    public final TextView messageText;
    public final TextView openView;

    public AuditionNumBinding(LinearLayout rootView, TextView cancelView, TextView messageText,
            TextView openView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.messageText = messageText;
        this.openView = openView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
