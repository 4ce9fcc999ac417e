/*
 * Holds typed references to a bottom dialog's content text and its two action texts, set once by
 * the constructor, with getRoot returning the frame layout root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_bottom (BottomDialog).
 */
public final class BottomDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * firstAction and secondAction are stored in constructor order; no click handling is attached
     * here.
     */
    public final TextView firstAction;
    public final TextView contentText;
    public final TextView secondAction;

    public BottomDialogBinding(FrameLayout rootView, TextView firstAction, TextView contentText,
            TextView secondAction) {
        this.rootView = rootView;
        this.firstAction = firstAction;
        this.contentText = contentText;
        this.secondAction = secondAction;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
