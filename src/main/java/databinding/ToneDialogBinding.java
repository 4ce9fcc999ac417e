/*
 * Holds the tone dialog's views under the frame that getRoot returns: an input box, a close icon,
 * the list of tones and a confirm text.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_tone (ToneDialog).
 */
public final class ToneDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final EditText toneInput;
    public final ImageView closeImage;
    public final RecyclerView toneList;
    public final TextView confirmText;
    public final EditText inputText;

    public ToneDialogBinding(FrameLayout rootView, EditText toneInput, ImageView closeImage,
            RecyclerView toneList, TextView confirmText) {
        this.rootView = rootView;
        this.toneInput = toneInput;
        this.closeImage = closeImage;
        this.toneList = toneList;
        this.confirmText = confirmText;
        // inputText is the same EditText as toneInput. The constructor has no separate parameter
        // for it, so both names always refer to one view.
        this.inputText = toneInput;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
