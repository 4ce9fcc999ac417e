package popup;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

/**
 * The confirm popup of the create-details form. CreateDetailsActivity implements its listener,
 * which declares no method of its own.
 */
public class ConfirmPopup extends BasePopupWindow {

    public OnConfirmListener listener;

    public ConfirmPopup(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
    }
}
