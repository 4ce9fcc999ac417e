/*
 * Shows a centered, non-cancelable confirmation dialog whose body text ends in a bold run, with
 * clickable links enabled, and whose two actions report to a BottomListener. inflateBinding checks
 * the layout's required children and builds the binding. onPrepare styles and sets the text,
 * applyWindowLayout sizes the window, and bindListeners wires both actions to clickListener.
 */
package app.dialog;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBottomFragment;
import databinding.BottomDialogBinding;

public final class BottomDialog extends BaseBottomFragment {
    /**
     * Null by default; with no listener set, either action only dismisses the dialog.
     */
    public BottomListener clickListener;

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427480, container, false);
        // id is updated before each lookup, so the exception below names the first missing view.
        // Several checked views are required but are not kept in the binding.
        int id = 2131230916;
        if ((ConstraintLayout) util.Analytics.findChildViewById(2131230916, view) != null) {
            id = 2131231132;
            if ((ImageView) util.Analytics.findChildViewById(2131231132, view) != null) {
                id = 2131231543;
                TextView firstAction = (TextView) util.Analytics.findChildViewById(2131231543, view);
                if (firstAction != null) {
                    id = 2131231556;
                    TextView contentText = (TextView) util.Analytics.findChildViewById(2131231556, view);
                    if (contentText != null) {
                        id = 2131231692;
                        if ((TextView) util.Analytics.findChildViewById(2131231692, view) != null) {
                            id = 2131231697;
                            TextView secondAction = (TextView) util.Analytics.findChildViewById(2131231697, view);
                            if (secondAction != null) {
                                id = 2131231712;
                                if ((TextView) util.Analytics.findChildViewById(2131231712, view) != null) {
                                    return new BottomDialogBinding((FrameLayout) view, firstAction, contentText, secondAction);
                                }
                            }
                        }
                    }
                }
            }
        }
        // 缺少必需的子视图时抛出异常
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPrepare() {
        String tipStr = getResources().getString(2131755350);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tipStr);

        // 末尾 23 个字符加粗
        StyleSpan upSpannable = new StyleSpan(Typeface.BOLD);
        // For a 40-character string the bold run spans indices 17 to 40. A string shorter than 23
        // characters gives a negative start, and setSpan throws.
        builder.setSpan(upSpannable, tipStr.length() - 23, tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((BottomDialogBinding) binding).contentText.setMovementMethod(LinkMovementMethod.getInstance());
        ((BottomDialogBinding) binding).contentText.setText(builder);
    }

    @Override
    public final void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered at full width; the ColorDrawable of color 0 makes the window background
        // transparent, so only the layout draws.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void bindListeners() {
        ((BottomDialogBinding) binding).firstAction.setOnClickListener(v -> {
            // The callback runs before dismiss(), and the dialog closes whether or not a listener
            // is set; the cancel action below follows the same order.
            if (clickListener != null) clickListener.onConfirm();
            dismiss();
        });
        ((BottomDialogBinding) binding).secondAction.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onCancel();
            dismiss();
        });
    }

    @Override
    public final void initViews() {
        // With cancelability off, back presses and outside taps leave the dialog open, so the two
        // actions are the only way this class closes it.
        setCancelable(false);
    }

    public void setOnClickBottomListener(BottomListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onConfirm is fired by firstAction and onCancel by secondAction.
     */
    public interface BottomListener {
        void onConfirm();

        void onCancel();
    }
}
