/*
 * Binds the continue-writing screen's root and ten views, and adds four alias fields that reuse
 * constructor arguments. inputEdit and editText are contentInput, companyName is companyNameText,
 * and wordCountText is countText. Each alias is the same object as its source, so text, focus or
 * listeners set through either name apply to one widget.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_text_continue (TextContinueActivity).
 */
public final class TextContinueBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText contentInput;
    public final LinearLayout companyLayout;
    /**
     * A plain View, so only base View methods are available without a cast.
     */
    public final View statusBarView;
    public final Toolbar toolbar;
    public final TextView companyNameText;
    public final TextView clearButton;
    public final TextView startButton;
    public final TextView pasteButton;
    public final TextView titleText;
    public final TextView countText;
    public final EditText inputEdit;
    public final EditText editText;
    public final TextView companyName;
    public final TextView wordCountText;

    /**
     * Six TextView arguments come in a row and share one type, so the compiler cannot catch two of
     * them being passed in swapped order.
     */
    public TextContinueBinding(LinearLayout rootView, EditText contentInput, LinearLayout companyLayout,
            View statusBarView, Toolbar toolbar, TextView companyNameText, TextView clearButton,
            TextView startButton, TextView pasteButton, TextView titleText, TextView countText) {
        this.rootView = rootView;
        this.contentInput = contentInput;
        this.companyLayout = companyLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.companyNameText = companyNameText;
        this.clearButton = clearButton;
        this.startButton = startButton;
        this.pasteButton = pasteButton;
        this.titleText = titleText;
        this.countText = countText;
        this.inputEdit = contentInput;
        this.editText = contentInput;
        this.companyName = companyNameText;
        this.wordCountText = countText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
