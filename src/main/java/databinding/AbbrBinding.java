/*
 * Holds the views of the abbreviation page as public final fields, all supplied by the constructor
 * and none looked up here; getRoot hands back the LinearLayout root it was given. Some fields are
 * extra names for views already held, so callers that use different names reach the same widgets.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_text_abbr (TextAbbrActivity).
 */
public final class AbbrBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText editContent;
    public final LinearLayout layoutAnswer;
    public final View statusBar;
    public final Toolbar toolbar;
    public final TextView tvSubmit;
    public final TextView tvAnswer;
    public final TextView tvClear;
    public final TextView tvPaste;
    public final TextView tvTitle;
    public final TextView tvWordCount;
    public final EditText etContent;
    public final EditText inputEdit;
    public final EditText editText;
    public final TextView companyName;
    public final TextView wordCountText;

    /**
     * Arguments are stored as given with no null checks, so a null view fails only when its field
     * is used.
     */
    public AbbrBinding(LinearLayout rootView, EditText editContent, LinearLayout layoutAnswer, View statusBar,
            Toolbar toolbar, TextView tvSubmit, TextView tvAnswer, TextView tvClear, TextView tvPaste,
            TextView tvTitle, TextView tvWordCount) {
        this.rootView = rootView;
        this.editContent = editContent;
        this.layoutAnswer = layoutAnswer;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvSubmit = tvSubmit;
        this.tvAnswer = tvAnswer;
        this.tvClear = tvClear;
        this.tvPaste = tvPaste;
        this.tvTitle = tvTitle;
        this.tvWordCount = tvWordCount;
        // etContent, inputEdit and editText alias editContent, while companyName and wordCountText
        // alias tvAnswer and tvWordCount; text set through either name lands in one widget.
        this.etContent = editContent;
        this.inputEdit = editContent;
        this.editText = editContent;
        this.companyName = tvAnswer;
        this.wordCountText = tvWordCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
