/*
 * Stores a FrameLayout root and three TextViews given to the constructor, with no lookup or null
 * check. getRoot hands back the same FrameLayout, and the three text views are read directly
 * through the public final fields.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_agreement (AgreementFragment).
 */
public final class AgreementBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final TextView refuseView;
    public final TextView contentView;
    public final TextView agreeView;

    public AgreementBinding(FrameLayout rootView, TextView refuseView, TextView contentView,
            TextView agreeView) {
        this.rootView = rootView;
        this.refuseView = refuseView;
        this.contentView = contentView;
        this.agreeView = agreeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
