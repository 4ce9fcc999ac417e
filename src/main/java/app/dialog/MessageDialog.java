/*
 * Shows a centered dialog with a single button, built from a fixed layout; pressing the button
 * only dismisses it. onCreate keeps the title, message and confirm views in public fields and
 * wires only the confirm view to onClick.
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

public final class MessageDialog extends Dialog implements View.OnClickListener
{
    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;

    public MessageDialog(BaseActivity context)
    {
        super(context, 2131820773);
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        // Clicks from any other view are ignored.
        if (id == 2131231697)
        {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131427488);
        titleView = findViewById(2131231712);
        messageView = findViewById(2131231556);
        confirmView = findViewById(2131231697);
        // Only the confirm view gets a click listener, so it is the one view onClick can receive.
        confirmView.setOnClickListener(this);

        if (!TextUtils.isEmpty(null))
            titleView.setText(null);
        if (!TextUtils.isEmpty(null))
            messageView.setText(null);
        if (!TextUtils.isEmpty(null))
            confirmView.setText(null);

        // The attributes are read, changed and written back so the centered, full-width placement
        // takes effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void setOnClickBottomListener(ConfirmListener listener)
    {

    }

    public interface ConfirmListener
    {
        void onConfirm();
    }
}
