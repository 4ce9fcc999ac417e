/*
 * A plain Dialog with a message and confirm and cancel buttons, whose texts can be replaced
 * through public fields before the dialog is shown. onCreate reads content, confirmText and
 * cancelText once, so values set after creation are not applied. A null or empty value keeps the
 * layout's own text. A tap notifies ConfirmListener first and then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {

    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    public String content;
    public String confirmText;
    public String cancelText;

    public ConfirmListener listener;

    /**
     * Creates the dialog with the R.style.dialog theme.
     */
    public ConfirmDialog(BaseActivity activity) {
        super(activity, R.style.dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        contentView = findViewById(R.id.content_view);
        confirmView = findViewById(R.id.confirm_view);
        cancelView = findViewById(R.id.cancel_view);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        // Centers the window and stretches it to the screen width. This has to run after
        // setContentView has attached the layout.
        WindowManager.LayoutParams window = getWindow().getAttributes();
        window.gravity = Gravity.CENTER;
        window.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(window);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            // The dialog dismisses even when no listener is set.
            case R.id.cancel_view: {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            }
            case R.id.confirm_view: {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * Should be set before a button is tapped, because the field is read at click time.
     */
    public void setOnClickBottomListener(ConfirmListener l) {
        this.listener = l;
    }

    public interface ConfirmListener {

        void onConfirm();

        void onCancel();
    }
}
