/*
 * Holds typed references to the counterfeit screen's views: a content editor, a strength seek bar,
 * word count and company texts, and several action texts. The constructor stores the thirteen
 * views it receives and then points five extra fields at three of them, so several names reach the
 * same widgets. getRoot returns the constraint layout root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_counterfeit (CounterfeitActivity).
 */
public final class CounterfeitBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final EditText contentEdit;
    public final LinearLayout answerLayout;
    /**
     * seekBar and strengthText are stored independently; nothing here keeps the text in step with
     * the bar's progress.
     */
    public final SeekBar seekBar;
    public final View statusBarView;
    public final Toolbar toolbar;
    public final TextView companyNameText;
    public final TextView leftButton;
    public final TextView rightButton;
    public final TextView submitButton;
    public final TextView saveButton;
    public final TextView strengthText;
    public final TextView titleText;
    public final TextView wordCountText;
    /**
     * etContent, inputEdit and inputView all hold contentEdit, so reading text through any of them
     * returns the same editor content; tvCompanyName and tvWordCount likewise hold companyNameText
     * and wordCountText.
     */
    public final EditText etContent;
    public final EditText inputEdit;
    public final EditText inputView;
    public final TextView tvCompanyName;
    public final TextView tvWordCount;

    public CounterfeitBinding(ConstraintLayout rootView, EditText contentEdit, LinearLayout answerLayout,
            SeekBar seekBar, View statusBarView, Toolbar toolbar, TextView companyNameText,
            TextView leftButton, TextView rightButton, TextView submitButton, TextView saveButton,
            TextView strengthText, TextView titleText, TextView wordCountText) {
        this.rootView = rootView;
        this.contentEdit = contentEdit;
        this.answerLayout = answerLayout;
        this.seekBar = seekBar;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.companyNameText = companyNameText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.submitButton = submitButton;
        this.saveButton = saveButton;
        this.strengthText = strengthText;
        this.titleText = titleText;
        this.wordCountText = wordCountText;
        this.etContent = contentEdit;
        this.inputEdit = contentEdit;
        this.inputView = contentEdit;
        this.tvCompanyName = companyNameText;
        this.tvWordCount = wordCountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
