/*
 * Binds the keyword screen's root and ten views, and fills four alias fields from the same
 * arguments. contentEdit, etContent and editText are the edtContent object, and toolbar is the
 * tbTop object. Listeners or text set through any alias act on that one widget.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_text_keyword (TextKeywordActivity).
 */
public final class TextKeywordBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText edtContent;
    public final LinearLayout linGPTAnswer;
    /**
     * Typed as a plain View, unlike tbTop, so a cast is needed for anything beyond View methods.
     */
    public final View llTop;
    public final Toolbar tbTop;
    public final TextView tvCompany;
    public final TextView tvSave;
    public final TextView tvCopy;
    public final TextView btnContinue;
    public final TextView tvTitleTop;
    public final TextView tvWordCount;
    public final EditText contentEdit;
    public final EditText etContent;
    public final EditText editText;
    public final Toolbar toolbar;

    /**
     * Six consecutive TextView parameters share one type, so passing two of them out of order
     * compiles and binds the wrong views.
     */
    public TextKeywordBinding(LinearLayout rootView, EditText edtContent, LinearLayout linGPTAnswer,
            View llTop, Toolbar tbTop, TextView tvCompany, TextView tvSave, TextView tvCopy,
            TextView btnContinue, TextView tvTitleTop, TextView tvWordCount) {
        this.rootView = rootView;
        this.edtContent = edtContent;
        this.linGPTAnswer = linGPTAnswer;
        this.llTop = llTop;
        this.tbTop = tbTop;
        this.tvCompany = tvCompany;
        this.tvSave = tvSave;
        this.tvCopy = tvCopy;
        this.btnContinue = btnContinue;
        this.tvTitleTop = tvTitleTop;
        this.tvWordCount = tvWordCount;
        this.contentEdit = edtContent;
        this.etContent = edtContent;
        this.editText = edtContent;
        this.toolbar = tbTop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
