/*
 * Centered full-width tip dialog. Its layout must contain three text views and a fourth view of
 * any type, and only actionText reaches the binding. inflateBinding checks them in order and
 * throws naming the first one missing, while onPrepare and initViews are empty hooks.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import databinding.TipDialogBinding;

/**
 * 提示弹窗
 */

public final class TipDialog extends BaseBottomFragment {

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427461, container, false);
        // id tracks the lookup in progress, so the message names the first absent view.
        int id = 2131231548;
        TextView actionText = (TextView) util.Analytics.findChildViewById(2131231548, view);
        if (actionText != null) {
            id = 2131231556;
            if ((TextView) util.Analytics.findChildViewById(2131231556, view) != null) {
                id = 2131231712;
                if ((TextView) util.Analytics.findChildViewById(2131231712, view) != null) {
                    id = 2131231775;
                    // This last check has no cast, so a View of any type with this ID satisfies
                    // it.
                    if (util.Analytics.findChildViewById(2131231775, view) != null) {
                        return new TipDialogBinding((FrameLayout) view, actionText);
                    }
                }
            }
        }
        // 缺少必需的子视图时抛出异常
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered and full width, with a transparent background drawable, matching the window
        // setup of the other centered dialogs.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void bindListeners() {
        ((TipDialogBinding) binding).actionText.setOnClickListener(v -> {
        });
    }

    @Override
    public final void initViews() {
    }
}
