/*
 * Bottom-anchored share dialog with three option rows that forward taps to a ShareListener.
 * newInstance builds it with an empty argument Bundle, and inflateBinding checks the rows and
 * builds the binding. bindListeners wires the rows, while the onPrepare and initViews hooks do
 * nothing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.BaseBottomFragment;
import databinding.ShareDialogBinding;

/**
 * 分享弹窗
 */
public final class ShareDialog extends BaseBottomFragment {

    public ShareListener shareListener;

    /**
     * Arguments are set to an empty Bundle, so getArguments() returns non-null for instances built
     * here.
     */
    public static ShareDialog newInstance() {
        ShareDialog shareDialog = new ShareDialog();
        Bundle args = new Bundle();
        shareDialog.setArguments(args);
        return shareDialog;
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427479, container, false);
        // id follows each lookup, so the thrown exception names the first missing row.
        int id = 2131231206;
        LinearLayout firstOption = (LinearLayout) util.Analytics.findChildViewById(2131231206, view);
        if (firstOption != null) {
            id = 2131231220;
            LinearLayout secondOption = (LinearLayout) util.Analytics.findChildViewById(2131231220, view);
            if (secondOption != null) {
                id = 2131231241;
                LinearLayout thirdOption = (LinearLayout) util.Analytics.findChildViewById(2131231241, view);
                if (thirdOption != null) {
                    return new ShareDialogBinding((FrameLayout) view, firstOption, secondOption, thirdOption);
                }
            }
        }
        // 缺少必需的子视图时抛出异常
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity.BOTTOM with full width pins the window to the bottom edge; the transparent
        // drawable drops the default window background.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void initViews() {
    }

    /**
     * The rows do not map in order: firstOption calls onPrimaryClick, thirdOption calls
     * onSecondaryClick and secondOption calls onTertiaryClick. No tap dismisses the dialog, and
     * with no listener set a tap does nothing.
     */
    @Override
    public final void bindListeners() {
        ((ShareDialogBinding) binding).firstOption.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onPrimaryClick();
            }
        });
        ((ShareDialogBinding) binding).thirdOption.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onSecondaryClick();
            }
        });
        ((ShareDialogBinding) binding).secondOption.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onTertiaryClick();
            }
        });
    }

    public void setOnShareClickListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }


    public interface ShareListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onTertiaryClick();
    }
}
