/*
 * A non-cancelable, centered coupon dialog. onCreate pulls a CouponResponse from the "coupon"
 * argument, and bindContent writes its amount and a threshold rule into two text views. The
 * confirm and close views each get their own listener object built with this dialog. Callers must
 * put the coupon in the arguments bundle before showing; with no bundle or no coupon, the text
 * views keep their layout defaults.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeza.write.expert.mvvm.model.CouponResponse;

import app.base.ClickDispatcher;
import app.base.BaseBottomFragment;
import databinding.CouponBinding;
import app.listeners.ClickHandler;

public final class CouponDialog extends BaseBottomFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set from the arguments in onCreate and read once by bindContent.
     */
    public CouponResponse coupon;
    public BottomClickListener bottomClickListener;

    public interface BottomClickListener {
        /** The confirm button was clicked; the dialog is already dismissed. */
        void onConfirmClick();

    }

    public void setOnClickBottomListener(BottomClickListener listener) {
        this.bottomClickListener = listener;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427470, container, false);
        // id follows the view being checked, so the exception names the first one that is absent;
        // four of the eight checked views are only tested for presence.
        int id = 2131231082;
        if (util.Analytics.findChildViewById(2131231082, view) != null) {
            id = 2131231089;
            ImageView closeButton = (ImageView) util.Analytics.findChildViewById(2131231089, view);
            if (closeButton != null) {
                id = 2131231204;
                if (util.Analytics.findChildViewById(2131231204, view) != null) {
                    id = 2131231223;
                    if (util.Analytics.findChildViewById(2131231223, view) != null) {
                        id = 2131231551;
                        TextView ruleText = (TextView) util.Analytics.findChildViewById(2131231551, view);
                        if (ruleText != null) {
                            id = 2131231552;
                            TextView confirmButton = (TextView) util.Analytics.findChildViewById(2131231552, view);
                            if (confirmButton != null) {
                                id = 2131231562;
                                TextView amountText = (TextView) util.Analytics.findChildViewById(2131231562, view);
                                if (amountText != null) {
                                    id = 2131231666;
                                    if (util.Analytics.findChildViewById(2131231666, view) != null) {
                                        return new CouponBinding((LinearLayout) view, closeButton, ruleText, confirmButton, amountText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupNothing() {
        // Back presses and outside touches no longer dismiss the dialog, so only the bound views
        // can close it.
        setCancelable(false);
    }

    @Override
    public final void bindClickListeners() {
        ((CouponBinding) binding).confirmButton.setOnClickListener(new app.dispatch.ClickListener(19, this));
        ((CouponBinding) binding).closeButton.setOnClickListener(new ClickHandler(23, this));
    }

    @Override
    public final void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Same window setup as the other dialogs but centered; setAttributes must follow the edits
        // for them to apply.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void bindContent() {
        if (coupon != null) {
            // getRmb() must be a numeric string: parseDouble throws on null or non-numeric text,
            // and the int cast truncates toward zero, e.g. "19.9" is shown as 19.
            int amount = (int) Double.parseDouble(coupon.getRmb());
            ((CouponBinding) binding).amountText.setText(String.valueOf(amount));
            // With getRmbtj() "100.00" and getRmb() "20", the rule text becomes 满100减20.
            int minAmount = (int) Double.parseDouble(coupon.getRmbtj());
            ((CouponBinding) binding).ruleText.setText("满" + minAmount + "减" + amount);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getParcelable yields null when the key is absent, which leaves coupon null and makes
            // bindContent a no-op.
            coupon = (CouponResponse) arguments.getParcelable("coupon");
        }
    }
}
