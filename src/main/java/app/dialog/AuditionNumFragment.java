/*
 * Shows a centered dialog telling a non-member how many characters they may listen to, with a
 * cancel button and an open-membership button. getViewBinding checks four children, initData fills
 * the message from preferences, and initListener gives each button its own handler object built
 * with this fragment.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeza.write.expert.R;

import utils.PrefsUtil;
import app.base.BaseBottomFragment;
import app.base.ClickDispatcher;
import androidx.viewbinding.ViewBinding;
import databinding.AuditionNumBinding;
import app.listeners.ClickHandler;
import util.Analytics;

@SuppressLint("NonConstantResourceId")
public final class AuditionNumFragment extends BaseBottomFragment {

    public static final int DEFAULT_VALUE = 0;

    public AuditionNumListener listener;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_audition_num, viewGroup, false);
        // id tracks the child being checked, so the exception names the first missing view.
        // hint_view must exist but is not kept in the binding.
        int id = R.id.hint_view;
        if (Analytics.findChildViewById(R.id.hint_view, view) != null) {
            id = R.id.cancel_vip_view;
            TextView cancelView = (TextView) Analytics.findChildViewById(R.id.cancel_vip_view, view);
            if (cancelView != null) {
                id = R.id.message_view;
                TextView messageText = (TextView) Analytics.findChildViewById(R.id.message_view, view);
                if (messageText != null) {
                    id = R.id.open_vip_view;
                    TextView openView = (TextView) Analytics.findChildViewById(R.id.open_vip_view, view);
                    if (openView != null) {
                        return new AuditionNumBinding((LinearLayout) view, cancelView, messageText, openView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The count is stored as a string under "audition_number" and falls back to "100". It is
        // concatenated unparsed, so a stored "50" puts 50 into the message.
        String auditionNumber = PrefsUtil.getString(context, "audition_number", "100");
        ((AuditionNumBinding) binding).messageText.setText("非会员仅试听前" + auditionNumber + "字");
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
     * The handler objects, not this class, decide what a tap does. Each one receives this fragment
     * and a numeric argument of its own.
     */
    @Override
    public final void initListener() {
        ((AuditionNumBinding) binding).cancelView.setOnClickListener(new ClickHandler(15, this));
        ((AuditionNumBinding) binding).openView.setOnClickListener(new ClickDispatcher(14, this));
    }

    @Override
    public final void initDialog() {

    }

    /**
     * Stores the callback in the public field. Nothing in this class calls it.
     */
    public void setOnAuditionNumClickListener(AuditionNumListener l) {
        this.listener = l;
    }

    public interface AuditionNumListener {
    }
}
