/*
 * Binds the text conversion screen's root and eleven views, then adds five alias fields from the
 * same arguments. inputEdit, etContent and inputView are contentInput, tvCompany is
 * companyNameText, and tvWordCount is countText. Since each alias is its source object, setting
 * text or listeners through one name changes what every other name shows.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_text_convert (TextConvertActivity).
 */
public final class TextConvertBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText contentInput;
    public final LinearLayout companyLayout;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    public final View statusBarView;
    public final Toolbar toolbar;
    public final TextView companyNameText;
    public final TextView clearButton;
    /**
     * These are two separate convert buttons. Each is its own view and has no alias.
     */
    public final TextView firstConvertButton;
    public final TextView secondConvertButton;
    public final TextView pasteButton;
    public final TextView titleText;
    public final TextView countText;
    public final EditText inputEdit;
    public final EditText etContent;
    public final EditText inputView;
    public final TextView tvCompany;
    public final TextView tvWordCount;

    /**
     * Seven TextView parameters share one type, so the argument order alone decides which view
     * lands in which field, including which convert button counts as first.
     */
    public TextConvertBinding(LinearLayout rootView, EditText contentInput, LinearLayout companyLayout,
            View statusBarView, Toolbar toolbar, TextView companyNameText, TextView clearButton,
            TextView firstConvertButton, TextView secondConvertButton, TextView pasteButton,
            TextView titleText, TextView countText) {
        this.rootView = rootView;
        this.contentInput = contentInput;
        this.companyLayout = companyLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.companyNameText = companyNameText;
        this.clearButton = clearButton;
        this.firstConvertButton = firstConvertButton;
        this.secondConvertButton = secondConvertButton;
        this.pasteButton = pasteButton;
        this.titleText = titleText;
        this.countText = countText;
        this.inputEdit = contentInput;
        this.etContent = contentInput;
        this.inputView = contentInput;
        this.tvCompany = companyNameText;
        this.tvWordCount = countText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
