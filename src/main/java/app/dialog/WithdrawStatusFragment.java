/*
 * Reports the outcome of a withdrawal request in a centred dialog with an icon, a title, a message
 * and a confirm button. onCreate reads the status argument. setupViews maps the status to one of
 * six fixed sets of icon and text. setupWindow centres the window at full width on a transparent
 * background. createBinding builds the WithdrawStatusBinding that setupViews and bindListeners
 * cast binding to.
 */
package app.dialog;

import android.os.BaseBundle;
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

import app.base.BaseBottomFragment;
import com.elbeza.write.expert.R;
import androidx.viewbinding.ViewBinding;
import databinding.WithdrawStatusBinding;
import app.listeners.ClickHandler;
import util.Analytics;

public final class WithdrawStatusFragment extends BaseBottomFragment {
    public static final int DEFAULT_CODE;
    /**
     * Defaults to review; onCreate overwrites it whenever arguments exist, with null if the status
     * key is missing.
     */
    public String status="review";

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427484, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = 2131231131;
        // missingId tracks the lookup in progress, so the exception names the first view that is
        // absent.
        ImageView icon = (ImageView) Analytics.findChildViewById(2131231131, view);
        if (icon != null) {
            missingId = 2131231628;
            TextView confirmButton = (TextView) Analytics.findChildViewById(2131231628, view);
            if (confirmButton != null) {
                missingId = 2131231690;
                TextView title = (TextView) Analytics.findChildViewById(2131231690, view);
                if (title != null) {
                    missingId = 2131231704;
                    TextView content = (TextView) Analytics.findChildViewById(2131231704, view);
                    if (content != null) {
                        // Here the root is cast to LinearLayout, so this layout's top element has
                        // to be one.
                        return new WithdrawStatusBinding((LinearLayout) view, icon, confirmButton, title, content);
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // CENTER gravity places this full-width dialog in the middle of the screen rather than at
        // the bottom.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * Nothing is loaded here; all content depends only on status and is applied in setupViews.
     */
    @Override
    public final void loadData() {

    }

    @Override
    public final void setupViews() {
        // Each known status sets all four views. success and submit share the completion icon, and
        // passtime and passmoney share the limit icon. An unmatched or null status leaves the
        // views as inflated. The daily count and amount range appear only as displayed text and
        // are not checked here.
        if ("success".equals(status)) {
            ((WithdrawStatusBinding) binding).icon.setImageResource(R.mipmap.cash_complete);
            ((WithdrawStatusBinding) binding).title.setText("提现成功");
            ((WithdrawStatusBinding) binding).content.setText("佣金已转入您的微信余额");
            ((WithdrawStatusBinding) binding).confirmButton.setText("我知道了");
        } else if ("submit".equals(status)) {
            ((WithdrawStatusBinding) binding).icon.setImageResource(R.mipmap.cash_complete);
            ((WithdrawStatusBinding) binding).title.setText("提交成功");
            ((WithdrawStatusBinding) binding).content.setText("预计十分钟内到账，超时未到账户请联系客服");
            ((WithdrawStatusBinding) binding).confirmButton.setText("我知道了");
        } else if ("fail".equals(status)) {
            ((WithdrawStatusBinding) binding).icon.setImageResource(R.mipmap.cash_fail);
            ((WithdrawStatusBinding) binding).title.setText("提现失败");
            ((WithdrawStatusBinding) binding).content.setText("佣金已返回到账户");
            ((WithdrawStatusBinding) binding).confirmButton.setText("我知道了");
        } else if ("review".equals(status)) {
            ((WithdrawStatusBinding) binding).icon.setImageResource(R.mipmap.cash_review);
            ((WithdrawStatusBinding) binding).title.setText("提现处理中");
            ((WithdrawStatusBinding) binding).content.setText("请您耐心等待");
            ((WithdrawStatusBinding) binding).confirmButton.setText("我知道了");
        } else if ("passtime".equals(status)) {
            ((WithdrawStatusBinding) binding).icon.setImageResource(R.mipmap.cash_limit);
            ((WithdrawStatusBinding) binding).title.setText("今日已提现3次");
            ((WithdrawStatusBinding) binding).content.setText("请明日再来提现");
            ((WithdrawStatusBinding) binding).confirmButton.setText("我知道了");
        } else if ("passmoney".equals(status)) {
            ((WithdrawStatusBinding) binding).icon.setImageResource(R.mipmap.cash_limit);
            ((WithdrawStatusBinding) binding).title.setText("提现金额");
            ((WithdrawStatusBinding) binding).content.setText("单次提现金额范围需在2元至500元之间");
            ((WithdrawStatusBinding) binding).confirmButton.setText("我知道了");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // If the Bundle lacks a status key this sets null, and setupViews then matches
            // nothing.
            status = arguments.getString("status");
        }
    }

    /**
     * Only the confirm button gets a click listener; the icon, title and content just display
     * text.
     */
    @Override
    public final void bindListeners() {
        ((WithdrawStatusBinding) binding).confirmButton.setOnClickListener(new ClickHandler(27, this));

    }
}
