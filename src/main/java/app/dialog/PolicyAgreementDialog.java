/*
 * A non-cancelable, centered consent dialog. Its body text comes from a string resource in which
 * two fixed character ranges are turned into links that open titled web pages. Refusing reports
 * false to UMConfigure.submitPolicyGrantResult and closes the splash activity. Agreeing runs the
 * activity's initialisation steps and the application's SDK and push setup, sets first_launch to
 * false and moves on. With no listener set, both buttons only dismiss.
 */
package app.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;

import utils.PrefsUtil;
import d8.ClickSpan;
import app.base.BaseBottomFragment;
import databinding.PolicyAgreementBinding;
import app.listeners.SplashAgreementAgainListener;

public final class PolicyAgreementDialog extends BaseBottomFragment implements View.OnClickListener {

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427452, container, false);
        // id follows the view being checked, so the thrown message names the first one that is
        // absent; the last check keeps nothing.
        int id = 2131231543;
        TextView refuseButton = (TextView) util.Analytics.findChildViewById(2131231543, view);
        if (refuseButton != null) {
            id = 2131231556;
            TextView contentText = (TextView) util.Analytics.findChildViewById(2131231556, view);
            if (contentText != null) {
                id = 2131231697;
                TextView confirmButton = (TextView) util.Analytics.findChildViewById(2131231697, view);
                if (confirmButton != null) {
                    id = 2131231712;
                    if (util.Analytics.findChildViewById(2131231712, view) != null) {
                        return new PolicyAgreementBinding((FrameLayout) view, refuseButton, contentText, confirmButton);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupNothing() {
        // Without this, back or an outside touch would dismiss the dialog with neither branch of
        // onClick running.
        setCancelable(false);
    }

    @Override
    public final void bindClickListeners() {
        ((PolicyAgreementBinding) binding).refuseButton.setOnClickListener(this);
        ((PolicyAgreementBinding) binding).confirmButton.setOnClickListener(this);
    }

    @Override
    public final void bindContent() {
        String content = getResources().getString(2131755213);

        // A builder is needed because setSpan requires a Spannable; the plain String from
        // getString cannot carry spans.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);

        //处理字符串->设置点击事件
        ClickSpan userArgSpan = new ClickSpan() {
            @Override
            public void onClick(View v) {
                // Each span reads its title and URL from resources at click time and opens them in
                // WebViewActivity with the dialog's context.
                String title = PolicyAgreementDialog.this.getResources().getString(2131755495);
                String url = PolicyAgreementDialog.this.getResources().getString(2131755498);
                WebViewActivity.start(PolicyAgreementDialog.this.getContext(), title, url);
            }
        };
        ClickSpan priSpan = new ClickSpan() {
            @Override
            public void onClick(View v) {
                String title = PolicyAgreementDialog.this.getResources().getString(2131755358);
                String url = PolicyAgreementDialog.this.getResources().getString(2131755356);
                WebViewActivity.start(PolicyAgreementDialog.this.getContext(), title, url);
            }
        };
        // The offsets are fixed character positions: the first link covers indices 5 to 10 and the
        // second 12 to 17. The string resource must be at least 18 characters long or setSpan
        // throws, and any change to its wording means updating these numbers.
        builder.setSpan(userArgSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(priSpan, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PolicyAgreementBinding) binding).contentText.setMovementMethod(LinkMovementMethod.getInstance());
        ((PolicyAgreementBinding) binding).contentText.setText(builder);
    }

    @Override
    public final void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    public AgreementClickListener agreementListener;

    public interface AgreementClickListener {
    }

    public void setOnClickAgreementListener(AgreementClickListener listener) {
        this.agreementListener = listener;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131231543) {
            dismiss();
            AgreementClickListener listener = agreementListener;
            if (listener != null) {
                // The listener must be a SplashAgreementAgainListener, or this cast throws
                // ClassCastException.
                SplashAgreementAgainListener splashListener = (SplashAgreementAgainListener) listener;
                // false records the refusal before the activity is closed.
                UMConfigure.submitPolicyGrantResult(BaseApplication.appContext, false);
                splashListener.activity.close();
            }
        } else if (viewId == 2131231697) {
            dismiss();
            AgreementClickListener listener = agreementListener;
            if (listener != null) {
                SplashAgreementAgainListener splashListener = (SplashAgreementAgainListener) listener;
                SplashActivity activity = splashListener.activity;
                // The init steps run in this order; the preference write and the application-level
                // SDK and push setup all complete before startNext is called.
                activity.initConfig();
                splashListener.activity.initStatistics();
                splashListener.activity.initLogin();
                splashListener.activity.initShare();
                splashListener.activity.initCrashReport();
                splashListener.activity.initAds();
                PrefsUtil.putBoolean(splashListener.activity.context, "first_launch", false);
                BaseApplication.getInstance().initSdk();
                BaseApplication.getInstance().initPush();
                SplashActivity.startNext(splashListener.activity);
            }
        }
    }

}
