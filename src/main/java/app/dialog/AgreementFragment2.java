/*
 * Shows a centered agreement dialog that cannot be cancelled and reports the user's choice to an
 * optional AgreementListener. onCreate copies the "content" argument into the content field, and
 * bindContent later puts that text into tvContent. createBinding, setupWindow, initDialog,
 * bindClickListeners and bindContent override BaseBottomFragment methods, and the binding they use
 * comes from createBinding. Both buttons go through onClick: each dismisses the dialog first, then
 * calls onDisagree for the close icon or onAgree for the confirm text.
 */
package app.dialog;

import android.os.Bundle;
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
import databinding.AgreementDialogBinding;

public final class AgreementFragment2 extends BaseBottomFragment implements View.OnClickListener
{
    public String content;
    public AgreementListener agreementListener;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        // The view is inflated without attaching it to the container. Each required child is then
        // looked up in turn, and the first one that is absent ends the chain.
        View view = inflater.inflate(2131427456, container, false);
        // id of the view checked last, reported when it is missing
        int missingId = 2131231089;
        ImageView closeView = (ImageView) util.Analytics.findChildViewById(2131231089, view);
        if (closeView != null)
        {
            missingId = 2131231556;
            TextView contentView = (TextView) util.Analytics.findChildViewById(2131231556, view);
            if (contentView != null)
            {
                missingId = 2131231697;
                TextView confirmView = (TextView) util.Analytics.findChildViewById(2131231697, view);
                if (confirmView != null)
                {
                    missingId = 2131231712;
                    // This child is only checked for presence; the binding does not keep it.
                    if ((TextView) util.Analytics.findChildViewById(2131231712, view) != null)
                    {
                        // The root is cast to FrameLayout, so the layout's root must be one.
                        return new AgreementDialogBinding((FrameLayout) view, closeView, contentView, confirmView);
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that child's
        // id. For example, if closeView is found but contentView is not, missingId is 2131231556
        // and the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupWindow()
    {
        // getDialog() and its window are used without null checks, so this must run while the
        // dialog exists.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // ColorDrawable(0) is fully transparent, so it replaces the default window background and
        // only the layout's own drawing shows.
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void initDialog()
    {
        // Back presses and outside touches cannot close the dialog, so only the two buttons in
        // onClick dismiss it.
        setCancelable(false);
    }

    @Override
    public final void bindClickListeners()
    {
        ((AgreementDialogBinding) binding).ivClose.setOnClickListener(this);
        ((AgreementDialogBinding) binding).tvConfirm.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();

        // The ids compared here are the ones createBinding bound to ivClose and tvConfirm, so
        // clicks from any other view do nothing.
        if (id == 2131231089)
        {
            dismiss();

            // The listener is optional; with none set, a click only runs dismiss().
            if (agreementListener != null)
            {
                agreementListener.onDisagree();
            }
        }
        else if (id == 2131231697)
        {
            dismiss();

            if (agreementListener != null)
            {
                agreementListener.onAgree();
            }
        }
    }

    // reads the content passed in the arguments
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        if (getArguments() != null)
        {
            content = getArguments().getString("content");
        }
    }

    @Override
    public final void bindContent()
    {
        ((AgreementDialogBinding) binding).tvContent.setText(content);
    }

    /**
     * Stores a single listener. A later call replaces it, and null turns the callbacks off.
     */
    public void setOnClickAgreementListener(AgreementListener listener)
    {
        agreementListener = listener;
    }

    public interface AgreementListener
    {
        void onAgree();

        void onDisagree();
    }
}
