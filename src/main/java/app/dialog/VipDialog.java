/*
 * A centered dialog whose only bound view is a confirm button handled by this class's onClick. The
 * click dismisses the dialog and, if a listener is set, closes the OpenVipActivity reached through
 * it.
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

import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;

import app.base.ActionDispatcher;
import app.base.BaseBottomFragment;
import databinding.VipBinding;

public final class VipDialog extends BaseBottomFragment implements View.OnClickListener {

    public interface OpenSucceedListener {
    }

    public OpenSucceedListener openSucceedListener;

    public void setOnOpenSucceedClickListener(OpenSucceedListener listener) {
        this.openSucceedListener = listener;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427473, container, false);
        // id follows the view being checked, so the thrown message names the first one that is
        // absent; two views are checked for presence only, and the root must be a LinearLayout.
        int id = 2131231552;
        TextView confirmButton = (TextView) util.Analytics.findChildViewById(2131231552, view);
        if (confirmButton != null) {
            id = 2131231705;
            if (util.Analytics.findChildViewById(2131231705, view) != null) {
                id = 2131231726;
                if (util.Analytics.findChildViewById(2131231726, view) != null) {
                    return new VipBinding((LinearLayout) view, confirmButton);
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
        ((VipBinding) binding).confirmButton.setOnClickListener(this);
    }

    @Override
    public final void bindContent() {

    }

    @Override
    public final void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // setAttributes must follow the edits for them to apply; ColorDrawable(0) removes the
        // default window background.
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void onClick(View view) {
        // Only the confirm view is registered with this listener, so other ids do nothing.
        if (view.getId() == 2131231552) {
            dismiss();
            OpenSucceedListener listener = openSucceedListener;
            // The listener must be an ActionDispatcher whose target is an OpenVipActivity, or a
            // cast throws ClassCastException; the dismissal happens first either way.
            if (listener != null) {
                ((OpenVipActivity) ((ActionDispatcher) listener).target).close();
            }
        }
    }

}
