/*
 * Holds the withdraw status dialog's views under the LinearLayout root that getRoot returns: an
 * icon, a title, the content text and a confirm text.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_withdraw_status (WithdrawStatusFragment).
 */
public final class WithdrawStatusBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView icon;
    /**
     * The confirm control is a TextView rather than a Button, but it is stored like any other
     * view.
     */
    public final TextView confirmButton;
    public final TextView title;
    public final TextView content;

    public WithdrawStatusBinding(LinearLayout rootView, ImageView icon, TextView confirmButton,
            TextView title, TextView content) {
        this.rootView = rootView;
        this.icon = icon;
        this.confirmButton = confirmButton;
        this.title = title;
        this.content = content;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
