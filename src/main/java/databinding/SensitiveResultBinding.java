/*
 * Binds the result screen's root and four views. The constructor takes one EditText and exposes it
 * under four field names: editText, contentEdit, contentText and tvResult. All four refer to one
 * widget.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_sensitive_result (SensitiveResultActivity).
 */
public final class SensitiveResultBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText editText;
    public final TextView confirmButton;
    public final TextView actionButton;
    public final TextView lengthText;
    public final EditText contentEdit;
    public final EditText contentText;
    public final EditText tvResult;

    public SensitiveResultBinding(LinearLayout rootView, EditText editText, TextView confirmButton,
            TextView actionButton, TextView lengthText) {
        this.rootView = rootView;
        this.editText = editText;
        this.confirmButton = confirmButton;
        this.actionButton = actionButton;
        this.lengthText = lengthText;
        // These three aliases are editText's object, so text set through tvResult is exactly what
        // contentEdit reads back.
        this.contentEdit = editText;
        this.contentText = editText;
        this.tvResult = editText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
