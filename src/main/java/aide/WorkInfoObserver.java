/*
 * Handles work-info and error updates for a RecordListFragment, choosing the handler by kind. Kind
 * 0 takes the aftertext of a WorkInfoResponse and acts on the fragment's exportType. "copy" puts
 * the text on the clipboard and toasts whether that worked, and "export" opens a ShareDialog whose
 * callback receives the text. Any other kind treats the update as an ErrorBean and toasts its
 * message.
 */
package aide;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.WorkInfoResponse;

import utils.ClipboardUtils;
import app.dialog.ShareDialog;

public final class WorkInfoObserver implements Observer {
    public final int kind;
    public final RecordListFragment owner;

    public WorkInfoObserver(RecordListFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                RecordListFragment recordListFragment = this.owner;
                WorkInfoResponse workInfoResponse = (WorkInfoResponse) obj;
                recordListFragment.getClass();
                // A null response, or an exportType other than "copy" or "export", ends without
                // any feedback.
                if (workInfoResponse != null) {
                    String aftertext = workInfoResponse.getAftertext();
                    if ("copy".equals(recordListFragment.exportType)) {
                        if (ClipboardUtils.copyText(recordListFragment.context, aftertext)) {
                            recordListFragment.showToast("复制文本成功");
                            return;
                        } else {
                            recordListFragment.showToast("复制文本失败");
                            return;
                        }
                    } else if ("export".equals(recordListFragment.exportType)) {
                        ShareDialog shareDialog = ShareDialog.newInstance();
                        shareDialog.setOnShareClickListener(new ShareChannelCallback(recordListFragment, aftertext));
                        // Shown through the child fragment manager, so the dialog belongs to this
                        // fragment rather than to its activity.
                        shareDialog.show(recordListFragment.getChildFragmentManager(), "ShareDialogFragment");
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                RecordListFragment recordListFragment2 = this.owner;
                ErrorBean errorBean = (ErrorBean) obj;
                recordListFragment2.showToast(errorBean.getErrorMsg());
                return;
        }
    }
}
