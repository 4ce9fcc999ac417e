/*
 * Confirmation callback for the clear dialog on VideoLinkToTextFragment: confirming empties the
 * content edit box, and cancelling does nothing.
 */
package aide;

import databinding.AudioToText3Binding;
import app.dialog.TwoButtonDialog;

public final class ClearConfirmCallback implements TwoButtonDialog.TwoButtonListener {

    public final VideoLinkToTextFragment fragment;

    public ClearConfirmCallback(VideoLinkToTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        ((AudioToText3Binding) this.fragment.binding).contentEdit.setText("");
    }

    @Override
    public final void onCancel() {
    }
}
