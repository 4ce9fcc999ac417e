/*
 * Shows a centered dialog with a single sure button. Its click goes to a ClickDispatcher created
 * with the code 15 and this fragment. createBinding needs only one child, so there is a single
 * check instead of a chained lookup. The other overrides either have empty bodies or set up the
 * window.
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
import app.base.ClickDispatcher;
import databinding.ConfirmDialogBinding;

public final class SimpleConfirmFragment extends BaseBottomFragment
{
    public static final int NONE = 0;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(2131427457, container, false);
        TextView sureView = (TextView) util.Analytics.findChildViewById(2131231548, view);
        // A missing sure view fails at once, with its resource name in the exception message.
        if (sureView == null)
        {
            String resourceName = view.getResources().getResourceName(2131231548);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to FrameLayout, so the layout's root must be one.
        return new ConfirmDialogBinding((FrameLayout) view, sureView);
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
    public final void bindContent()
    {

    }

    @Override
    public final void initDialog()
    {

    }

    /**
     * The fragment has no onClick of its own; the dispatcher receives the code 15 and this
     * fragment.
     */
    @Override
    public final void bindClickListeners()
    {
        ((ConfirmDialogBinding) binding).tvSure.setOnClickListener(new ClickDispatcher(15, this));
    }

    public void setOnClickSureListener(SureListener listener)
    {

    }

    public interface SureListener
    {
        void onSure();
    }
}
