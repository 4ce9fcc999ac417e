/*
 * Holds the FrameLayout root of dialog_num_words with an EditText, a close ImageView, a
 * RecyclerView and a confirm TextView. The EditText is also reachable under a second name.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_num_words (NumWordsDialog).
 */
public final class NumWordsBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final EditText input;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;
    public final TextView confirmButton;
    public final EditText numEdit;

    public NumWordsBinding(FrameLayout rootView, EditText input, ImageView closeButton,
            RecyclerView recyclerView, TextView confirmButton) {
        this.rootView = rootView;
        this.input = input;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        // numEdit and input are one EditText. Reading or setting text through either name works on
        // the same field.
        this.numEdit = input;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
