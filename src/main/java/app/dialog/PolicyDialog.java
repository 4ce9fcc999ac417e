/*
 * A bottom-docked dialog with close, refuse, cancel and confirm views. Close and refuse both use
 * DialogClickListener: kind 0 on close only dismisses, while kind 1 on refuse dismisses and, if
 * agreeListener is set, runs the login flow in that class. Confirm and cancel get listener objects
 * of other classes, each built with this dialog.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import app.base.ClickDispatcher;
import databinding.PolicyBinding;
import app.listeners.ClickHandler;

public final class PolicyDialog extends BaseBottomFragment {

    public interface PolicyListener {
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427450, container, false);
        // id follows the view being checked, so the thrown message names the first one that is
        // absent; two of the six checked views are only tested for presence.
        int id = 2131231089;
        ImageView closeButton = (ImageView) util.Analytics.findChildViewById(2131231089, view);
        if (closeButton != null) {
            id = 2131231164;
            if (util.Analytics.findChildViewById(2131231164, view) != null) {
                id = 2131231522;
                TextView refuseButton = (TextView) util.Analytics.findChildViewById(2131231522, view);
                if (refuseButton != null) {
                    id = 2131231653;
                    TextView cancelButton = (TextView) util.Analytics.findChildViewById(2131231653, view);
                    if (cancelButton != null) {
                        id = 2131231712;
                        if (util.Analytics.findChildViewById(2131231712, view) != null) {
                            id = 2131231719;
                            TextView confirmButton = (TextView) util.Analytics.findChildViewById(2131231719, view);
                            if (confirmButton != null) {
                                return new PolicyBinding((FrameLayout) view, closeButton, refuseButton, cancelButton, confirmButton);
                            }
                        }
                    }
                }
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
        ((PolicyBinding) binding).closeButton.setOnClickListener(new DialogClickListener(this, 0));
        ((PolicyBinding) binding).confirmButton.setOnClickListener(new ClickHandler(14, this));
        ((PolicyBinding) binding).cancelButton.setOnClickListener(new ClickDispatcher(13, this));
        ((PolicyBinding) binding).refuseButton.setOnClickListener(new DialogClickListener(this, 1));
    }

    @Override
    public final void bindContent() {

    }

    @Override
    public final void setupWindow() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Docks the window at the bottom at full width. setAttributes must follow the edits for
        // them to apply, and ColorDrawable(0) removes the default window background.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * When set, this must be a LoginPolicyListener, because DialogClickListener casts it. When
     * null, refuseButton only calls dismiss().
     */
    public PolicyListener agreeListener;

    /**
     * Must be set before the refuse view is clicked, since DialogClickListener reads the field at
     * click time.
     */
    public void setOnAgreeClickListener(PolicyListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
