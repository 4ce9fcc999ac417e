/*
 * Builds a dialog anchored to the bottom of the screen, with a text field, a close icon and a bind
 * button. Its clicks are handled by a ClickListener and a ClickHandler, each created with a
 * numeric code and this fragment. The listener field is filled through setOnClickBindPidListener.
 * bindContent and initDialog have empty bodies.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import databinding.BindPidDialogBinding;
import app.dispatch.ClickListener;
import app.listeners.ClickHandler;

public final class BindPidFragment extends BaseBottomFragment
{
    public static final int NONE = 0;

    public BindPidListener listener;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(2131427458, container, false);
        // id of the view checked last, reported when it is missing
        int missingId = 2131230979;
        EditText pidEdit = (EditText) util.Analytics.findChildViewById(2131230979, view);
        if (pidEdit != null)
        {
            missingId = 2131231089;
            ImageView closeView = (ImageView) util.Analytics.findChildViewById(2131231089, view);
            if (closeView != null)
            {
                missingId = 2131231505;
                // This and the three TextView lookups after it are only checked for presence. The
                // binding keeps only pidEdit, closeView and bindView.
                if ((TextView) util.Analytics.findChildViewById(2131231505, view) != null)
                {
                    missingId = 2131231509;
                    if ((TextView) util.Analytics.findChildViewById(2131231509, view) != null)
                    {
                        missingId = 2131231510;
                        if ((TextView) util.Analytics.findChildViewById(2131231510, view) != null)
                        {
                            missingId = 2131231540;
                            TextView bindView = (TextView) util.Analytics.findChildViewById(2131231540, view);
                            if (bindView != null)
                            {
                                missingId = 2131231712;
                                if ((TextView) util.Analytics.findChildViewById(2131231712, view) != null)
                                {
                                    // The root is cast to FrameLayout, so the layout's root must
                                    // be one.
                                    return new BindPidDialogBinding((FrameLayout) view, pidEdit, closeView, bindView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if pidEdit is found but the close icon is not, missingId is still 2131231089
        // when this runs, and the exception names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupWindow()
    {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Unlike the other dialogs in this package, this one sits at the bottom of the screen
        // across the full width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * Each click object gets its own code, 16 for the close icon and 17 for the bind button, along
     * with this fragment; what happens on a click is up to those classes.
     */
    @Override
    public final void bindClickListeners()
    {
        ((BindPidDialogBinding) binding).ivClose.setOnClickListener(new ClickListener(16, this));
        ((BindPidDialogBinding) binding).tvBind.setOnClickListener(new ClickHandler(17, this));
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
     * Replaces any earlier listener.
     */
    public void setOnClickBindPidListener(BindPidListener listener)
    {
        this.listener = listener;
    }

    public interface BindPidListener
    {

    }
}
