/*
 * Handles the three options of AiResultFragment's export dialog. The first two record "txt" or
 * "word" in exportType and open a share dialog whose ShareChannelListener acts on that choice. The
 * third copies copyText to the clipboard and reports the result in a toast.
 */
package aide;

import app.dialog.ExportDialog;
import app.dialog.ShareDialog;
import utils.ClipboardUtils;

public final class ShareMenuListener implements ExportDialog.ExportListener {

    public final AiResultFragment fragment;

    public ShareMenuListener(AiResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrimaryClick() {
        // exportType is set before the share dialog opens so the chosen channel reads the right
        // format.
        fragment.exportType = "txt";
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.setOnShareClickListener(new ShareChannelListener(fragment));
        shareDialog.show(fragment.getChildFragmentManager(), "ShareDialogFragment");
    }

    @Override
    public final void onSecondaryClick() {
        fragment.exportType = "word";
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.setOnShareClickListener(new ShareChannelListener(fragment));
        shareDialog.show(fragment.getChildFragmentManager(), "ShareDialogFragment");
    }

    @Override
    public final void onTertiaryClick() {
        // copyToClipboard returns whether the copy worked, and that result picks the toast text.
        boolean fl = ClipboardUtils.copyToClipboard(fragment.activity, fragment.copyText);
        if (fl) {
            fragment.showToast("复制文本成功");
        } else {
            fragment.showToast("复制文本失败");
        }
    }
}
