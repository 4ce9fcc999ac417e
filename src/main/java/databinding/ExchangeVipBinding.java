/*
 * Groups the key-entry EditText and the exchange TextView of the VIP exchange layout with their
 * LinearLayout root. The caller supplies all three views to the constructor; nothing here inflates
 * or looks them up.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_exchange_vip (ExchangeVipActivity).
 */
public final class ExchangeVipBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText editKey;
    public final TextView textExchange;

    public ExchangeVipBinding(LinearLayout rootView, EditText editKey, TextView textExchange) {
        this.rootView = rootView;
        this.editKey = editKey;
        this.textExchange = textExchange;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
