/*
 * Holds typed references to the bind dialog's views: an input field, a close image and a bind text
 * under a frame layout root.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_bind_pid (BindPidFragment).
 */
public final class BindPidDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final EditText pidEdit;
    public final ImageView closeView;
    public final TextView bindView;
    /**
     * ivClose, tvBind and codeEdit take no arguments of their own; they alias closeView, bindView
     * and pidEdit, so a listener set through either name lands on the same view.
     */
    public final ImageView ivClose;
    public final TextView tvBind;
    public final EditText codeEdit;

    public BindPidDialogBinding(FrameLayout rootView, EditText pidEdit, ImageView closeView, TextView bindView) {
        this.rootView = rootView;
        this.pidEdit = pidEdit;
        this.closeView = closeView;
        this.bindView = bindView;
        this.ivClose = closeView;
        this.tvBind = bindView;
        this.codeEdit = pidEdit;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
