/*
 * Holds typed references to a contact dialog: a close image and a contact linear layout under a
 * linear layout root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_contact (ContactDialog).
 */
public final class ContactBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Both fields are plain references; any click handling is attached by whoever uses the
     * binding.
     */
    public final ImageView closeButton;
    public final LinearLayout contactButton;

    public ContactBinding(LinearLayout rootView, ImageView closeButton, LinearLayout contactButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contactButton = contactButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
