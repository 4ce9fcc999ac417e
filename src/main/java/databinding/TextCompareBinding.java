/*
 * Binds the compare screen's two inputs with their labels, count texts and buttons, then maps a
 * set of alias fields onto the same views. The aliases cross over: inputA is the second input and
 * inputB is the first. etOriginal, editText and contentEdit are the first input, while etModified
 * and compareView are the second. A change through any alias lands on the shared widget.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_text_compare (TextCompareActivity).
 */
public final class TextCompareBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText firstInput;
    public final EditText secondInput;
    public final ConstraintLayout contentLayout;
    public final TextView compareButton;
    public final TextView firstClearButton;
    public final TextView pasteButton;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView firstCountText;
    public final TextView secondCountText;
    public final TextView secondClearButton;
    public final EditText inputA;
    public final EditText inputB;
    public final EditText etOriginal;
    public final EditText etModified;
    public final EditText editText;
    public final EditText contentEdit;
    public final EditText compareView;
    public final ConstraintLayout resultLayout;
    public final TextView leftText;
    public final TextView resultA;
    public final TextView rightText;
    public final TextView resultB;

    /**
     * The two EditText arguments share a type, as do the seven TextViews. Swapping firstInput and
     * secondInput therefore compiles and flips every input alias below.
     */
    public TextCompareBinding(LinearLayout rootView, EditText firstInput, EditText secondInput,
            ConstraintLayout contentLayout, TextView compareButton, TextView firstClearButton,
            TextView pasteButton, TextView firstLabel, TextView secondLabel, TextView firstCountText,
            TextView secondCountText, TextView secondClearButton) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.contentLayout = contentLayout;
        this.compareButton = compareButton;
        this.firstClearButton = firstClearButton;
        this.pasteButton = pasteButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstCountText = firstCountText;
        this.secondCountText = secondCountText;
        this.secondClearButton = secondClearButton;
        // The second input's clear (ClearClickListener 0) checks inputA and then empties the second input.
        this.inputA = secondInput;
        this.inputB = firstInput;
        this.etOriginal = firstInput;
        this.etModified = secondInput;
        this.editText = firstInput;
        this.contentEdit = firstInput;
        this.compareView = secondInput;
        // The result alias is the same container as contentLayout, so hiding one hides the other.
        this.resultLayout = contentLayout;
        // Each label gets two aliases: a left or right name and a result name. For example,
        // leftText and resultA are both firstLabel.
        this.leftText = firstLabel;
        this.resultA = firstLabel;
        this.rightText = secondLabel;
        this.resultB = secondLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
