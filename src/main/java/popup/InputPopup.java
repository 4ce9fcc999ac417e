package popup;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

/**
 * The input popup of the create-details form. CreateDetailsActivity implements its listener,
 * which declares no method of its own.
 */
public class InputPopup extends BasePopupWindow {

    public OnInputListener listener;

    public InputPopup(Context context) {
        super(context);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnInputListener {
    }
}
