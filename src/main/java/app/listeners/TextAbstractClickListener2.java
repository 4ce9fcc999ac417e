/*
 * Click handler for the text-summary screen, picked by mode. Mode 0 opens an AnswerWindow popup
 * under the toolbar when answers exist, and routes its clicks to MultiListener. Other modes check
 * the input and then submit it. A logged-out user is sent to login. Empty input, or input longer
 * than half of maxWords, is refused with a toast. Otherwise a loading indicator is shown and
 * requestAbstract is called.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.util.List;

import databinding.TextAbstractBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class TextAbstractClickListener2 implements View.OnClickListener {
    public final int mode;
    @Override
    public final void onClick(View arg) {
        switch (mode) {
            case 0: {
                List<AnswerResponse> list = host.answerList;
                // A null or empty answer list means no popup is created.
                if (list != null && list.size() > 0) {
                    // A new AnswerWindow is built on every click and stored in host.answerWindow,
                    // replacing the earlier reference.
                    Toolbar toolbar = ((TextAbstractBinding) host.binding).toolbar;
                    (host.answerWindow = new AnswerWindow(host.context, host.companyType))
                            .setOnAnswerClickListener(new MultiListener(10, host));
                    host.answerWindow.showPopupWindow(toolbar);
                }
                break;
            }
            default: {
                if (!PrefsUtil.isLogin(host)) {
                    host.goLogin();
                } else if (TextUtils.isEmpty(host.pendingText = ((TextAbstractBinding) host.binding).inputView.getText().toString())) {
                    ToastUtil.showToast(host, "\u8bf7\u8f93\u5165\u9700\u8981\u63d0\u53d6\u6458\u8981\u7684\u6587\u7ae0");
                } else if ((host.textLength = ClipboardUtils.normalizeText(host.pendingText).length()) > host.maxWords / 2) {
                    ToastUtil.showToast(host, String.format(host.getResources().getString(2131755141), Integer.valueOf(host.maxWords / 2)));
                } else {
                    String text = host.pendingText;
                    ToastUtil.showLoading(host, host.getResources().getString(2131755240));
                    // An abstractType of "1" sends type "0" to requestAbstract; any other value,
                    // including null, sends "2".
                    if ("1".equals(host.abstractType)) {
                        host.viewModel.requestAbstract(host, text, "0");
                    } else {
                        host.viewModel.requestAbstract(host, text, "2");
                    }
                }
                break;
            }
        }
    }

    public final TextAbstractActivity host;

    public TextAbstractClickListener2(TextAbstractActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
