/*
 * Holds the title input dialog's views: the title box, close icon, confirm text and character
 * count. The constructor takes four views and stores each one under two names, so code can use
 * either the plain name or the prefixed one. getRoot returns the frame that contains them.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_title_input (TitleInputFragment).
 */
public final class TitleInputDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final EditText titleEdit;
    public final ImageView closeView;
    public final TextView confirmView;
    public final TextView countView;
    public final EditText etTitle;
    public final ImageView ivClose;
    public final TextView tvConfirm;
    public final TextView tvCount;

    public TitleInputDialogBinding(FrameLayout rootView, EditText titleEdit, ImageView closeView,
            TextView confirmView, TextView countView) {
        this.rootView = rootView;
        this.titleEdit = titleEdit;
        this.closeView = closeView;
        this.confirmView = confirmView;
        this.countView = countView;
        // The prefixed fields point at the same objects as the plain ones, so a change made
        // through one name shows through the other.
        this.etTitle = titleEdit;
        this.ivClose = closeView;
        this.tvConfirm = confirmView;
        this.tvCount = countView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
