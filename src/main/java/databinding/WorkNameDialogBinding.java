/*
 * Holds the work name dialog's views: the name box, close icon, confirm text and character count.
 * The constructor takes four views and stores each under two names, plain and prefixed. getRoot
 * returns the FrameLayout that holds them.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_work_name (WorkNameFragment).
 */
public final class WorkNameDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final EditText nameEdit;
    public final ImageView closeView;
    public final TextView confirmView;
    public final TextView countView;
    public final EditText etName;
    public final ImageView ivClose;
    public final TextView tvConfirm;
    public final TextView tvCount;

    public WorkNameDialogBinding(FrameLayout rootView, EditText nameEdit, ImageView closeView,
            TextView confirmView, TextView countView) {
        this.rootView = rootView;
        this.nameEdit = nameEdit;
        this.closeView = closeView;
        this.confirmView = confirmView;
        this.countView = countView;
        // etName, ivClose, tvConfirm and tvCount are the same objects as the four fields above,
        // not copies.
        this.etName = nameEdit;
        this.ivClose = closeView;
        this.tvConfirm = confirmView;
        this.tvCount = countView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
