/*
 * Shows a centered dialog with a title, a message, a confirm button and a cancel button. onCreate
 * fills each view from public string fields set before the dialog is first shown. Each button
 * calls the matching TwoButtonListener method, if one is set, and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbeza.write.expert.base.BaseActivity;

public final class TwoButtonDialog extends Dialog implements View.OnClickListener
{
    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public TextView cancelView;
    public TwoButtonListener listener;

    public String titleText;
    public String messageText;
    public String confirmText;
    public String cancelText;
    /** The names some screens set instead of titleText and messageText; shown the same way. */
    public String title;
    public String message;

    public TwoButtonDialog(BaseActivity context)
    {
        super(context, 2131820773);
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        if (id == 2131231697)
        {
            // The listener runs before dismiss(), so the dialog is still showing during the
            // callback.
            if (listener != null)
            {
                listener.onConfirm();
            }
            dismiss();
        }
        else if (id == 2131231543)
        {
            if (listener != null)
            {
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131427447);
        titleView = findViewById(2131231712);
        messageView = findViewById(2131231556);
        confirmView = findViewById(2131231697);
        confirmView.setOnClickListener(this);
        cancelView = findViewById(2131231543);
        cancelView.setOnClickListener(this);

        // Null or empty strings leave the layout's own text in place.
        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);
        if (!TextUtils.isEmpty(messageText))
            messageView.setText(messageText);
        if (!TextUtils.isEmpty(confirmText))
            confirmView.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);
        // These are checked after titleText and messageText, so when both of a pair are set, title
        // and message win. For example, titleText "A" with title "B" shows "B".
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(message))
            messageView.setText(message);

        // The attributes are written back so the centered gravity and full width take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces any earlier listener; null makes both buttons only dismiss.
     */
    public void setOnClickBottomListener(TwoButtonListener listener)
    {
        this.listener = listener;
    }

    public interface TwoButtonListener
    {
        void onConfirm();

        void onCancel();
    }
}
