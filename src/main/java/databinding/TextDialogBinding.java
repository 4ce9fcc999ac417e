/*
 * Holds the text dialog's LinearLayout root and one action TextView, both fixed at construction.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_text (TextDialog).
 */
public final class TextDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView actionText;

    /**
     * The arguments are stored as given, without null checks.
     */
    public TextDialogBinding(LinearLayout rootView, TextView actionText) {
        this.rootView = rootView;
        this.actionText = actionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
