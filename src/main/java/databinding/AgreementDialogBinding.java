/*
 * Keeps a FrameLayout root, one ImageView and two TextViews exactly as the constructor receives
 * them. Nothing here inflates or searches for views, and getRoot returns the root that was passed
 * in.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_agreement2 (AgreementFragment2).
 */
public final class AgreementDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView ivClose;
    public final TextView tvContent;
    public final TextView tvConfirm;

    public AgreementDialogBinding(FrameLayout rootView, ImageView ivClose, TextView tvContent,
            TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
