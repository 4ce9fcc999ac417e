package popup;

import android.content.Context;

import com.elbeza.write.expert.mvvm.view.adapter.ChoiceAdapter;

import razerdp.basepopup.BasePopupWindow;

/**
 * Single-choice popup: its ChoiceAdapter lists the choices, and a tapped row (ActionDispatcher's
 * default kind) becomes choice and is marked selected in the adapter.
 */
public class ChoicePopup extends BasePopupWindow {

    public static final int DEFAULT_INDEX = 0;

    public String choice;
    public ChoiceAdapter adapter;

    public ChoicePopup(Context context) {
        super(context);
    }
}
