/*
 * Shows a centered confirm/cancel dialog. On confirm, it tries to open a customer service chat and
 * reports the outcome as a toast in the fragment behind the listener. Any non-empty messageText,
 * confirmText or cancelText set before the dialog is first shown replaces the layout's text in
 * onCreate. Both buttons close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import aide.CreateActionListener;
import aide.CreateFragment;
import utils.PrefsUtil;
import app.util.WechatSdkHelper;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;

public final class CustomerServiceDialog extends Dialog implements View.OnClickListener
{
    public TextView messageView;
    public TextView confirmView;
    public TextView cancelView;
    public String messageText;
    public String confirmText;
    public String cancelText;
    public CustomerServiceListener listener;

    public CustomerServiceDialog(BaseActivity context)
    {
        super(context, 2131820773);
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        if (id == 2131231697)
        {
            if (listener != null)
            {
                // The listener is cast to CreateActionListener, and its owner fragment supplies
                // the context and shows the toast, so that is the implementation this code
                // expects.
                CreateActionListener actionListener = (CreateActionListener) listener;
                // Both values are read from preferences, with null as the default when nothing was
                // stored, and are passed to openCustomerService as they are.
                String qyId = PrefsUtil.getString(actionListener.owner.context, "qy_id", null);
                String kfUrl = PrefsUtil.getString(actionListener.owner.context, "kf_url", null);

                boolean res = WechatSdkHelper.openCustomerService(actionListener.owner.context, BaseApplication.wechatApi, qyId, kfUrl);
                // A true result shows one string resource and false shows another; either way the
                // dialog closes below.
                if (res)
                {
                    CreateFragment fragment = actionListener.owner;
                    fragment.showToast(fragment.getResources().getString(2131755473));
                }
                else
                {
                    CreateFragment fragment = actionListener.owner;
                    fragment.showToast(fragment.getResources().getString(2131755480));
                }
            }
            // This runs even when no listener is set, so confirm always closes the dialog.
            dismiss();
        }
        else if (id == 2131231543)
        {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131427489);
        TextView titleView = findViewById(2131231712);
        messageView = findViewById(2131231556);
        confirmView = findViewById(2131231697);
        confirmView.setOnClickListener(this);
        cancelView = findViewById(2131231543);
        cancelView.setOnClickListener(this);

        // Null or empty fields leave the layout's own text in place.
        if (!TextUtils.isEmpty(messageText))
            messageView.setText(messageText);
        if (!TextUtils.isEmpty(confirmText))
            confirmView.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);

        // The attributes are read, changed and written back to center the window and stretch it to
        // full width. Unlike the fragments, this leaves the window background as the theme sets
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces any earlier listener; onClick expects it to be a CreateActionListener.
     */
    public void setOnClickBottomListener(CustomerServiceListener listener)
    {
        this.listener = listener;
    }

    public interface CustomerServiceListener
    {
    }
}
