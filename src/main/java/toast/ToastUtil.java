package toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.util.Preconditions;

import java.util.Collection;

/**
 * Short toasts and the one loading dialog of the app. The callers name the same calls in several
 * ways: show is showToast, showWarning a toast too; showTip, showProgress and showLoadingToast
 * open the loading dialog like showLoading; hideLoading, dismissLoading, dismiss and cancel all
 * close it.
 */
public final class ToastUtil {

    /** The loading dialog on screen, or null. */
    public static Dialog loadingDialog;

    private ToastUtil() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showWarning(Context context, String message) {
        showToast(context, message);
    }

    /**
     * Opens a modal loading dialog with a spinner and the message, replacing any one on screen.
     * Nothing is shown for a finishing activity.
     */
    public static void showLoading(Context context, String message) {
        hideLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar);

        TextView messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        messageView.setText(message);
        content.addView(messageView);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
        }
        dialog.show();
        loadingDialog = dialog;
    }

    public static void showTip(Context context, String message) {
        showLoading(context, message);
    }

    public static void showProgress(Context context, String message) {
        showLoading(context, message);
    }

    public static void showLoadingToast(Context context, String message) {
        showLoading(context, message);
    }

    /** Closes the loading dialog if one is open. */
    public static void hideLoading() {
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissLoading() {
        hideLoading();
    }

    public static void dismiss() {
        hideLoading();
    }

    public static void cancel() {
        hideLoading();
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** Glide's precondition check: throws a NullPointerException for null. */
    public static <T> T checkNotNull(T object) {
        return Preconditions.checkNotNull(object);
    }
}
