/*
 * Holds the VIP prompt's views: a cancel text and an open-VIP text inside the LinearLayout root
 * that getRoot returns.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_vip_prompt (VipPromptFragment).
 */
public final class VipPromptBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Both texts are stored as passed, cancel first and then open, matching the constructor's
     * order.
     */
    public final TextView cancelView;
    public final TextView openVipView;

    public VipPromptBinding(LinearLayout rootView, TextView cancelView, TextView openVipView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.openVipView = openVipView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
