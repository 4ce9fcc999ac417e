/*
 * Shows one withdrawal order in a dialog anchored to the bottom of the screen: its status, amount,
 * time and description. onCreate copies the status, rmb, time and desc arguments into fields.
 * loadData writes amount, time and description into the views. setupViews sets the icon, status
 * text and colour for the fail and review statuses. setupWindow pins the window to the bottom at
 * full width. Every method reaches the views by casting binding to WithdrawOrderBinding, the type
 * createBinding returns.
 */
package app.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import app.base.ClickDispatcher;
import com.elbeza.write.expert.R;
import androidx.viewbinding.ViewBinding;
import databinding.WithdrawOrderBinding;
import util.Analytics;

public final class WithdrawOrderFragment extends BaseBottomFragment {
    public static final int DEFAULT_FLAG;
    /**
     * Defaults to review, but onCreate replaces it whenever arguments exist.
     */
    public String status="review";
    /**
     * These three are set only from arguments and stay null without them.
     */
    public String amount;
    public String time;
    public String description;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427485, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = 2131231089;
        // Only the close button and status icon are kept from here; the four LinearLayouts checked
        // next must exist but are not stored in the binding.
        ImageView closeButton = (ImageView) Analytics.findChildViewById(2131231089, view);
        if (closeButton != null) {
            missingId = 2131231131;
            ImageView statusIcon = (ImageView) Analytics.findChildViewById(2131231131, view);
            if (statusIcon != null) {
                missingId = 2131231156;
                if ((LinearLayout) Analytics.findChildViewById(2131231156, view) != null) {
                    missingId = 2131231157;
                    if ((LinearLayout) Analytics.findChildViewById(2131231157, view) != null) {
                        missingId = 2131231158;
                        if ((LinearLayout) Analytics.findChildViewById(2131231158, view) != null) {
                            missingId = 2131231159;
                            if ((LinearLayout) Analytics.findChildViewById(2131231159, view) != null) {
                                missingId = 2131231531;
                                TextView reviewTip = (TextView) Analytics.findChildViewById(2131231531, view);
                                if (reviewTip != null) {
                                    missingId = 2131231572;
                                    TextView descText = (TextView) Analytics.findChildViewById(2131231572, view);
                                    if (descText != null) {
                                        missingId = 2131231651;
                                        TextView amountText = (TextView) Analytics.findChildViewById(2131231651, view);
                                        if (amountText != null) {
                                            missingId = 2131231690;
                                            TextView statusText = (TextView) Analytics.findChildViewById(2131231690, view);
                                            if (statusText != null) {
                                                missingId = 2131231703;
                                                TextView timeText = (TextView) Analytics.findChildViewById(2131231703, view);
                                                if (timeText != null) {
                                                    // The root is cast to FrameLayout. The binding takes
                                                    // the views in this order: close button, icon,
                                                    // review tip, description, amount, status, time.
                                                    return new WithdrawOrderBinding((FrameLayout) view, closeButton,
                                                            statusIcon, reviewTip, descText, amountText, statusText,
                                                            timeText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching this line means the lookup for missingId returned null, and its resource name
        // goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The amount gets 元 appended by string concatenation, so rmb 12.5 shows as 12.5元, and a null
     * amount shows as null元.
     */
    @Override
    public final void loadData() {
        ((WithdrawOrderBinding) binding).amountText.setText(amount+"元");
        ((WithdrawOrderBinding) binding).timeText.setText(time);
        // TextUtils.isEmpty covers both null and an empty string, and either one shows the
        // placeholder 无 instead.
        if (!TextUtils.isEmpty(description)) {
            ((WithdrawOrderBinding) binding).descText.setText(description);
        } else {
            ((WithdrawOrderBinding) binding).descText.setText("无");
        }
    }

    @Override
    public final void setupWindow() {
        Window window;
        WindowManager.LayoutParams windowParams;
        window = dialog.getWindow();
        windowParams = window.getAttributes();
        // BOTTOM gravity with MATCH_PARENT width gives a full-width panel at the screen's bottom
        // edge.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // ColorDrawable(0) is fully transparent, so the window draws no background of its own
        // behind the layout.
        window.setAttributes(windowParams); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void setupViews() {
        // The constant is compared first, so a null status matches neither branch. fail hides the
        // review tip and uses a red colour. review shows the tip with a gold colour. Any other
        // value leaves the views as inflated.
        if ("fail".equals(status)) {
            ((WithdrawOrderBinding) binding).statusIcon.setImageResource(R.mipmap.cash_order_fail);
            ((WithdrawOrderBinding) binding).statusText.setText("提现订单失败");
            ((WithdrawOrderBinding) binding).statusText.setTextColor(context.getResources().getColor(R.color.translucent_red));
            ((WithdrawOrderBinding) binding).reviewTip.setVisibility(View.GONE);
        } else if ("review".equals(status)) {
            ((WithdrawOrderBinding) binding).statusIcon.setImageResource(R.mipmap.cash_order_audit);
            ((WithdrawOrderBinding) binding).statusText.setText("提现订单已提交人工审核");
            ((WithdrawOrderBinding) binding).statusText.setTextColor(context.getResources().getColor(R.color.gold_primary));
            ((WithdrawOrderBinding) binding).reviewTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null for a missing key, so a Bundle without status replaces the
            // review default with null.
            status = arguments.getString("status");
            // The amount arrives under the rmb key, and the description under desc.
            amount = getArguments().getString("rmb");
            time = getArguments().getString("time");
            description = getArguments().getString("desc");
        }
    }

    @Override
    public final void bindListeners() {
        ((WithdrawOrderBinding) binding).closeButton.setOnClickListener(new ClickDispatcher(24, this));
    }
}
