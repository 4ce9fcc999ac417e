/*
 * A dialog fragment with a close view and a contact view, both routed to this class's onClick.
 * Tapping contact dismisses the dialog, reads two stored values from preferences and passes them
 * with the app id to a helper that opens customer service. It then toasts one of two messages
 * depending on whether the helper returned true. The window is centered, full-width and has a
 * transparent background.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbeza.write.expert.base.BaseApplication;

import utils.PrefsUtil;
import app.util.WechatSdkHelper;
import app.base.BaseBottomFragment;
import databinding.ContactBinding;

public final class ContactDialog extends BaseBottomFragment implements View.OnClickListener {

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427472, container, false);
        // Each required view is checked in turn; id tracks the current one, so a missing view's
        // resource name appears in the thrown message.
        int id = 2131231089;
        ImageView closeButton = (ImageView) util.Analytics.findChildViewById(2131231089, view);
        if (closeButton != null) {
            id = 2131231226;
            LinearLayout contactButton = (LinearLayout) util.Analytics.findChildViewById(2131231226, view);
            if (contactButton != null) {
                return new ContactBinding((LinearLayout) view, closeButton, contactButton);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupNothing() {
    }

    @Override
    public final void bindClickListeners() {
        ((ContactBinding) binding).contactButton.setOnClickListener(this);
        ((ContactBinding) binding).closeButton.setOnClickListener(this);
    }

    @Override
    public final void bindContent() {

    }

    @Override
    public final void setupWindow() {
        Window window = getDialog().getWindow();
        // 获取窗口的布局参数
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131231226) {
            dismiss();
            // 客服中心
            String qyId = PrefsUtil.getString(context, "qy_id", null);
            String kfUrl = PrefsUtil.getString(context, "kf_url", null);

            // dismiss() has already run, so the toast appears after the dialog is gone; showToast
            // is inherited from the base fragment.
            boolean result = WechatSdkHelper.openCustomerService(context, BaseApplication.appId, qyId, kfUrl);
            if (result) {
                showToast(getResources().getString(2131755473));
            } else {
                showToast(getResources().getString(2131755480));
            }
        } else if (viewId == 2131231089) {
            dismiss();
        }
    }
}
