/*
 * Shows a centered dialog when a non-member's daily listening tries are used up, stating the daily
 * limit taken from preferences. It has a cancel button and a close icon. getViewBinding checks
 * four children, initData sets the message, and initListener gives both clickable views handler
 * objects built with this fragment.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeza.write.expert.R;

import utils.PrefsUtil;
import app.dispatch.ClickListener;
import app.base.BaseBottomFragment;
import androidx.viewbinding.ViewBinding;
import databinding.AuditionTimesZeroBinding;
import app.listeners.ClickHandler;
import util.Analytics;

@SuppressLint("NonConstantResourceId")
public final class AuditionTimesZeroFragment extends BaseBottomFragment {

    public static final int DEFAULT_VALUE = 0;

    public AuditionTimesZeroListener listener;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_audition_times_zero, viewGroup, false);
        // id tracks the child being checked, so the exception names the first missing view. The
        // binding's messageText is the hint_view child, and message_view is only required to
        // exist.
        int id = R.id.close_view;
        ImageView closeIcon = (ImageView) Analytics.findChildViewById(R.id.close_view, view);
        if (closeIcon != null) {
            id = R.id.hint_view;
            TextView messageText = (TextView) Analytics.findChildViewById(R.id.hint_view, view);
            if (messageText != null) {
                id = R.id.cancel_vip_view;
                TextView cancelView = (TextView) Analytics.findChildViewById(R.id.cancel_vip_view, view);
                if (cancelView != null) {
                    id = R.id.message_view;
                    if (Analytics.findChildViewById(R.id.message_view, view) != null) {
                        return new AuditionTimesZeroBinding((LinearLayout) view, closeIcon, messageText, cancelView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The limit is read as a string under "tts_limit" with the default "10", and it is
        // inserted into the text without parsing.
        String limitNum = PrefsUtil.getString(context, "tts_limit", "10");
        ((AuditionTimesZeroBinding) binding).messageText.setText("非会员今日" + limitNum + "次试听已用完");
    }

    /**
     * Centers the dialog at full width over a transparent window background.
     */
    @Override
    public final void initWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * cancelView and closeIcon each get a separate handler object that holds this fragment. Those
     * handlers decide what a tap does.
     */
    @Override
    public final void initListener() {
        ((AuditionTimesZeroBinding) binding).cancelView.setOnClickListener(new ClickListener(15, this));
        ((AuditionTimesZeroBinding) binding).closeIcon.setOnClickListener(new ClickHandler(16, this));
    }

    @Override
    public final void initDialog() {

    }

    /**
     * Stores the callback in the public field. Nothing in this class calls it.
     */
    public void setOnAuditionTimesZeroClickListener(AuditionTimesZeroListener l) {
        this.listener = l;
    }

    public interface AuditionTimesZeroListener {
    }
}
