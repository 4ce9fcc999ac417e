/*
 * A dialog fragment that inflates its layout into an AgreeBinding and gives its close, confirm and
 * cancel views each their own listener object built with this dialog. Its window is docked
 * full-width at the bottom over a transparent background. The bind and setup hooks here leave
 * content untouched, and the agree listener is only stored.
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

import app.base.ClickDispatcher;
import app.base.BaseBottomFragment;
import app.dispatch.ClickListener;
import databinding.AgreeBinding;
import app.listeners.ClickHandler;

public final class AgreeDialog extends BaseBottomFragment {

    public static final int DEFAULT_VALUE = 0;

    public interface AgreeListener {
    }

    public AgreeListener agreeListener;

    public void setOnAgreeClickListener(AgreeListener listener) {
        this.agreeListener = listener;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427449, container, false);
        // id always holds the view currently being checked, so when a lookup returns null the
        // exception names that view; e.g. with the close view present and the next one absent, id
        // is already 2131231164 and its resource name ends up in the message.
        int id = 2131231089;
        ImageView closeButton = (ImageView) util.Analytics.findChildViewById(2131231089, view);
        if (closeButton != null) {
            id = 2131231164;
            if (util.Analytics.findChildViewById(2131231164, view) != null) {
                id = 2131231522;
                TextView cancelButton = (TextView) util.Analytics.findChildViewById(2131231522, view);
                if (cancelButton != null) {
                    id = 2131231534;
                    TextView confirmButton = (TextView) util.Analytics.findChildViewById(2131231534, view);
                    if (confirmButton != null) {
                        id = 2131231712;
                        if (util.Analytics.findChildViewById(2131231712, view) != null) {
                            // Two of the checked views are only tested for presence and are not
                            // kept in the binding; the root must be a FrameLayout or the cast
                            // throws.
                            return new AgreeBinding((FrameLayout) view, closeButton, cancelButton, confirmButton);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindContent() {

    }

    @Override
    public final void setupNothing() {
    }

    @Override
    public final void bindClickListeners() {
        ((AgreeBinding) binding).closeButton.setOnClickListener(new ClickListener(14, this));
        ((AgreeBinding) binding).confirmButton.setOnClickListener(new ClickHandler(13, this));
        ((AgreeBinding) binding).cancelButton.setOnClickListener(new ClickDispatcher(12, this));
    }

    @Override
    public final void setupWindow() {
        // getDialog() is non-null only once the fragment's dialog exists, so this must run after
        // the dialog is created.
        Window window = getDialog().getWindow();
        // 获取窗口的布局参数
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // setAttributes must follow the edits for the gravity and width to take effect;
        // ColorDrawable(0) is fully transparent, so no default dialog background is drawn behind
        // the layout.
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }
}
