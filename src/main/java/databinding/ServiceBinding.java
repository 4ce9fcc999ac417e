/*
 * Holds the service screen's root with a copy button and a text view, all set once at
 * construction. getRoot returns the ConstraintLayout type, not a LinearLayout.
 */
package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_service (ServiceActivity).
 */
public final class ServiceBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView copyButton;
    public final TextView wechatText;

    /**
     * The arguments are kept as passed, without null checks.
     */
    public ServiceBinding(ConstraintLayout rootView, TextView copyButton, TextView wechatText) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.wechatText = wechatText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
