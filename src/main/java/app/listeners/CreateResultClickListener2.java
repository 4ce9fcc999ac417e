/*
 * Click handler for the create-result screen, with its behaviour picked by mode. Mode 0 copies the
 * shown content to the clipboard. Any other mode starts a new creation from the stored prompt,
 * after checking free uses for non-VIP users. Both paths update CreateResultActivity fields and
 * report the click to analytics only when createType equals one fixed value.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import util.Analytics;
import databinding.CreateResultBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class CreateResultClickListener2 implements View.OnClickListener {
    public final int mode;
    @Override
    public final void onClick(View arg) {
        switch (mode) {
            case 0: {
                // The field text is stored in host.content before the empty check, so empty text
                // still overwrites it. In that case the copy and the toast are skipped.
                if (!TextUtils.isEmpty(host.content = ((CreateResultBinding) host.binding).contentView.getText().toString())) {
                    if (ClipboardUtils.copy(host.context, host.content)) {
                        ToastUtil.showToast(host, "\u590d\u5236\u6210\u529f");
                    } else {
                        ToastUtil.showToast(host, "\u590d\u5236\u5931\u8d25");
                    }
                }
                if ("\u667a\u80fd\u5199\u4f5c".equals(host.createType)) {
                    Analytics.reportClick("\u590d\u5236\u5168\u6587");
                }
                break;
            }
            default: {
                // While pendingFlag is set, only a toast is shown and no new creation starts.
                if (host.pendingFlag) {
                    ToastUtil.showToast(host, "AI\u521b\u4f5c\u4e2d\uff0c\u8bf7\u7a0d\u540e");
                } else {
                    // remainCount is read again from preferences on every click, not cached
                    // between clicks.
                    host.remainCount = PrefsUtil.getFreeCount(host.context);
                    // Only users who are neither VIP nor super VIP spend a free use. With 0 or
                    // fewer left the open-VIP dialog is shown; otherwise the count is reduced
                    // through the view model. startCreate below runs after both branches and for
                    // VIP users as well.
                    if (!PrefsUtil.isVip(host.context) && !PrefsUtil.isSuperVip(host.context)) {
                        if (host.remainCount <= 0) {
                            host.showOpenVipDialog();
                        } else {
                            host.countViewModel.reduceCount(host);
                        }
                    }
                    host.startCreate(host.prompt);
                    if ("\u667a\u80fd\u5199\u4f5c".equals(host.createType)) {
                        Analytics.reportClick("\u91cd\u65b0\u751f\u6210");
                    }
                }
                break;
            }
        }
    }

    public final CreateResultActivity host;

    public CreateResultClickListener2(CreateResultActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
