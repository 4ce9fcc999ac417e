/*
 * Holds the VIP dialog's two views: its LinearLayout root, which getRoot returns, and the confirm
 * text.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_vip (VipDialog).
 */
public final class VipBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Set once by the constructor; the binding does not check it for null.
     */
    public final TextView confirmButton;

    public VipBinding(LinearLayout rootView, TextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
