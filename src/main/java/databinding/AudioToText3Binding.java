/*
 * Holds a ConstraintLayout root, one EditText and four TextViews passed in through the
 * constructor, with no lookup or check. etLink and inputEdit have no parameters of their own and
 * are set to contentEdit, so all three fields refer to one EditText.
 */
package databinding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_audio_to_text3 (VideoLinkToTextFragment).
 */
public final class AudioToText3Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final EditText contentEdit;
    public final TextView clearText;
    public final TextView extractText;
    public final TextView importText;
    public final TextView wordCountText;
    public final EditText etLink;
    public final EditText inputEdit;

    public AudioToText3Binding(ConstraintLayout rootView, EditText contentEdit, TextView clearText,
            TextView extractText, TextView importText, TextView wordCountText) {
        this.rootView = rootView;
        this.contentEdit = contentEdit;
        this.clearText = clearText;
        this.extractText = extractText;
        this.importText = importText;
        this.wordCountText = wordCountText;
        // Both aliases take contentEdit, so text read or listeners set through etLink, inputEdit
        // or contentEdit act on the same widget.
        this.etLink = contentEdit;
        this.inputEdit = contentEdit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
