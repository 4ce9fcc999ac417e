/*
 * Centered full-width dialog whose layout root is a LinearLayout holding three required text
 * views; only actionText is passed to the binding. inflateBinding verifies the children in order
 * and throws with the resource name of the first one missing. onPrepare and initViews are empty
 * hooks.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import databinding.TextDialogBinding;

public final class TextDialog extends BaseBottomFragment {

    @Override
    public final void onPrepare() {
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427463, container, false);
        // Updating id before each lookup lets the exception report the exact view that was
        // missing.
        int id = 2131231628;
        TextView actionText = (TextView) util.Analytics.findChildViewById(2131231628, view);
        if (actionText != null) {
            id = 2131231690;
            if ((TextView) util.Analytics.findChildViewById(2131231690, view) != null) {
                id = 2131231704;
                if ((TextView) util.Analytics.findChildViewById(2131231704, view) != null) {
                    // Unlike the other dialogs in this package, the root is cast to LinearLayout,
                    // so the layout's root must be one.
                    return new TextDialogBinding((LinearLayout) view, actionText);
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
        // CENTER gravity plus MATCH_PARENT width; the color-0 drawable makes the window background
        // transparent.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void bindListeners() {
        ((TextDialogBinding) binding).actionText.setOnClickListener(v -> {
        });
    }

    @Override
    public final void initViews() {
    }

}
