package popup;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

/**
 * The select popup of the create-details form. CreateDetailsActivity implements its listener,
 * which declares no method of its own.
 */
public class SelectPopup extends BasePopupWindow {

    public OnSelectListener listener;

    public SelectPopup(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
    }
}
