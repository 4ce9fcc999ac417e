/*
 * Shows a centered dialog with an open button and a cancel button, and passes each press to an
 * optional OpenConfirmListener. Unlike the other confirm dialogs here, onClick never calls
 * dismiss(), so a press leaves the dialog showing. bindContent and initDialog have empty bodies,
 * and the listener is set through setOnConfirmOpenClickListener.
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
import databinding.OpenConfirmDialogBinding;

public final class OpenConfirmFragment extends BaseBottomFragment implements View.OnClickListener
{
    public OpenConfirmListener listener;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(2131427460, container, false);
        // id of the view checked last, reported when it is missing
        int missingId = 2131231467;
        // This child is only checked for presence; the binding does not keep it.
        if ((TextView) util.Analytics.findChildViewById(2131231467, view) != null)
        {
            missingId = 2131231543;
            TextView openView = (TextView) util.Analytics.findChildViewById(2131231543, view);
            if (openView != null)
            {
                missingId = 2131231552;
                TextView cancelView = (TextView) util.Analytics.findChildViewById(2131231552, view);
                if (cancelView != null)
                {
                    missingId = 2131231761;
                    // This lookup has no cast, so a child of any view type passes.
                    if (util.Analytics.findChildViewById(2131231761, view) != null)
                    {
                        // The root is cast to LinearLayout, unlike the FrameLayout roots of the
                        // other fragments here.
                        return new OpenConfirmDialogBinding((LinearLayout) view, openView, cancelView);
                    }
                }
            }
        }
        // missingId names the first child not found. For example, when openView exists but
        // cancelView does not, it is 2131231552.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupWindow()
    {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void bindClickListeners()
    {
        ((OpenConfirmDialogBinding) binding).tvOpen.setOnClickListener(this);
        ((OpenConfirmDialogBinding) binding).tvCancel.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();

        // This id matches the view bound as tvOpen in createBinding. With no listener set, a press
        // does nothing at all.
        if (id == 2131231543)
        {
            if (listener != null)
            {
                listener.onOpen();
            }
        }
        else if (id == 2131231552)
        {
            if (listener != null)
            {
                listener.onCancel();
            }
        }
    }

    @Override
    public final void bindContent()
    {

    }

    @Override
    public final void initDialog()
    {

    }

    /**
     * Replaces any earlier listener; null silences both callbacks.
     */
    public void setOnConfirmOpenClickListener(OpenConfirmListener listener)
    {
        this.listener = listener;
    }

    public interface OpenConfirmListener
    {
        void onOpen();

        void onCancel();
    }
}
