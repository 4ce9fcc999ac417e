/*
 * Holds the LinearLayout root of dialog_open_confirm and two TextViews, each stored under two
 * field names.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_open_confirm (OpenConfirmFragment).
 */
public final class OpenConfirmDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView openView;
    public final TextView cancelView;
    public final TextView tvOpen;
    public final TextView tvCancel;

    public OpenConfirmDialogBinding(LinearLayout rootView, TextView openView, TextView cancelView) {
        this.rootView = rootView;
        this.openView = openView;
        this.cancelView = cancelView;
        // tvOpen refers to the same TextView as openView, and tvCancel to the same one as
        // cancelView.
        this.tvOpen = openView;
        this.tvCancel = cancelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
