/*
 * Holds the LinearLayout root of activity_opinion, three EditTexts and a submit TextView. Each
 * child view is also stored under a second field name.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_opinion (OpinionActivity).
 */
public final class OpinionBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText contactInput;
    public final EditText contentInput;
    public final EditText titleInput;
    public final TextView submitView;
    /**
     * etContact, etContent, etTitle and tvSubmit are the same objects as contactInput,
     * contentInput, titleInput and submitView. Text read through either name comes from the same
     * widget.
     */
    public final EditText etContact;
    public final EditText etContent;
    public final EditText etTitle;
    public final TextView tvSubmit;

    public OpinionBinding(LinearLayout rootView, EditText contactInput, EditText contentInput,
            EditText titleInput, TextView submitView) {
        this.rootView = rootView;
        this.contactInput = contactInput;
        this.contentInput = contentInput;
        this.titleInput = titleInput;
        this.submitView = submitView;
        this.etContact = contactInput;
        this.etContent = contentInput;
        this.etTitle = titleInput;
        this.tvSubmit = submitView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
