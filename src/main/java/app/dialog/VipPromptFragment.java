/*
 * Shows a centered membership prompt whose two buttons forward to OpenVipListener. newInstance
 * attaches an empty argument Bundle, and getViewBinding checks four children but keeps only the
 * two buttons. onClick calls onOpenVip or onCancel. The fragment never dismisses itself on either
 * tap, so closing the dialog is left to the listener or to other code.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeza.write.expert.R;

import app.base.BaseBottomFragment;
import androidx.viewbinding.ViewBinding;
import databinding.VipPromptBinding;
import util.Analytics;

@SuppressLint("NonConstantResourceId")
public final class VipPromptFragment extends BaseBottomFragment implements View.OnClickListener {

    public OpenVipListener listener;

    /**
     * Attaches an empty Bundle, so getArguments returns a non-null value for fragments created
     * through this factory.
     */
    public static VipPromptFragment newInstance() {
        VipPromptFragment _this = new VipPromptFragment();
        Bundle args = new Bundle();
        _this.setArguments(args);
        return _this;
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_vip_prompt, viewGroup, false);
        // id tracks the child being checked, so the exception names the first missing view.
        // hint_view and message_view must exist but are not bound.
        int id = R.id.hint_view;
        if (Analytics.findChildViewById(R.id.hint_view, view) != null) {
            id = R.id.cancel_vip_view;
            TextView cancelView = (TextView) Analytics.findChildViewById(R.id.cancel_vip_view, view);
            if (cancelView != null) {
                id = R.id.message_view;
                if (Analytics.findChildViewById(R.id.message_view, view) != null) {
                    id = R.id.open_vip_view;
                    TextView openVipView = (TextView) Analytics.findChildViewById(R.id.open_vip_view, view);
                    if (openVipView != null) {
                        return new VipPromptBinding((LinearLayout) view, cancelView, openVipView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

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

    @Override
    public final void initListener() {
        ((VipPromptBinding) binding).cancelView.setOnClickListener(this);
        ((VipPromptBinding) binding).openVipView.setOnClickListener(this);
    }

    @Override
    public final void initDialog() {

    }

    /**
     * With no listener set, both taps do nothing and the dialog stays on screen.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_vip_view: {
                if (listener != null) {
                    listener.onOpenVip();
                }
                break;
            }
            case R.id.cancel_vip_view: {
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
        }
    }

    /**
     * Must be set before a tap for either button to have any effect.
     */
    public void setOnOpenVipClickListener(OpenVipListener listener) {
        this.listener = listener;
    }

    public interface OpenVipListener {

        void onOpenVip();

        void onCancel();
    }
}
