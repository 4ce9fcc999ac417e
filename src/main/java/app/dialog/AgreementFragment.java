/*
 * Shows a non-cancelable agreement dialog whose text has two tappable spans that open the user
 * agreement and the privacy policy in WebViewActivity. getViewBinding inflates the layout and
 * checks its required children. initData builds the spanned text into the bound content view, and
 * initListener routes both buttons to onClick. Refusing dismisses and opens a
 * PolicyAgreementDialog. Agreeing dismisses, runs the splash activity's startup calls, writes
 * false to the "first_launch" preference and moves to the next page. Both button paths cast the
 * listener to SplashActivityListener to reach its activity, so only that implementation works
 * here.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;

import utils.PrefsUtil;
import d8.ClickSpan;
import app.base.BaseBottomFragment;
import androidx.viewbinding.ViewBinding;
import databinding.AgreementBinding;
import app.listeners.SplashActivityListener;
import app.listeners.SplashAgreementAgainListener;
import util.Analytics;

@SuppressLint("NonConstantResourceId")
public final class AgreementFragment extends BaseBottomFragment implements View.OnClickListener {

    /**
     * Set through setOnClickAgreementListener. While it is null, either button only dismisses the
     * dialog.
     */
    public AgreementListener listener;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // id always holds the child being looked up, so the exception names the first one that is
        // missing. For example, if content_view is absent, id is R.id.content_view when the throw
        // is reached. title_view must exist but is not kept in the binding.
        View view = inflater.inflate(R.layout.fragment_agreement, viewGroup, false);
        int id = R.id.cancel_view;
        TextView refuseView = (TextView) Analytics.findChildViewById(R.id.cancel_view, view);
        if (refuseView != null) {
            id = R.id.content_view;
            TextView contentView = (TextView) Analytics.findChildViewById(R.id.content_view, view);
            if (contentView != null) {
                id = R.id.confirm_view;
                TextView agreeView = (TextView) Analytics.findChildViewById(R.id.confirm_view, view);
                if (agreeView != null) {
                    id = R.id.title_view;
                    if (Analytics.findChildViewById(R.id.title_view, view) != null) {
                        return new AgreementBinding((FrameLayout) view, refuseView, contentView, agreeView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads binding, so it only works after getViewBinding has produced an AgreementBinding; the
     * cast fails for any other binding type.
     */
    @Override
    public final void initData() {
        String agreementString = requireContext().getString(R.string.agreement_and_policy);
        SpannableStringBuilder anchorBuilder = new SpannableStringBuilder();
        anchorBuilder.append(agreementString);
        // Each span resolves its title and URL from string resources at tap time through
        // requireContext, which throws if the fragment is no longer attached.
        ClickSpan agreementListener = new ClickSpan() {

            @Override
            public void onClick(View view) {
                String title = requireContext().getString(R.string.user_agreement);
                String url = requireContext().getString(R.string.user_agreement_url);
                WebViewActivity.start(getActivity(), title, url);
            }

        };
        ClickSpan policyListener = new ClickSpan() {

            @Override
            public void onClick(View view) {
                String title = requireContext().getString(R.string.privacy_policy_title);
                String url = requireContext().getString(R.string.privacy_policy);
                WebViewActivity.start(getActivity(), title, url);
            }

        };
        // character ranges of the two links inside the agreement text
        anchorBuilder.setSpan(agreementListener, 67, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both ranges must fall inside the resource text, since setSpan throws
        // IndexOutOfBoundsException when the string is shorter than 80 characters.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges out of the link. The
        // LinkMovementMethod set next is what lets the ClickSpans receive taps.
        anchorBuilder.setSpan(policyListener, 74, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((AgreementBinding) binding).contentView.setMovementMethod(LinkMovementMethod.getInstance());
        ((AgreementBinding) binding).contentView.setText(anchorBuilder);
    }

    /**
     * Centers the dialog and stretches it to full width. ColorDrawable(0) is transparent, which
     * removes the default window background so only the layout's own background shows. dialog must
     * already exist, because getWindow is called on it directly.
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
        ((AgreementBinding) binding).refuseView.setOnClickListener(this);
        ((AgreementBinding) binding).agreeView.setOnClickListener(this);
    }

    /**
     * Blocks dismissal by the back key or an outside touch, so the user has to pick one of the two
     * buttons.
     */
    @Override
    public final void initDialog() {
        setCancelable(false);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_view: {
                // The dialog is dismissed first, then the follow-up dialog is shown on the
                // activity's fragment manager under the tag "AgreementAgainFragment". The cast
                // throws ClassCastException if listener is not a SplashActivityListener.
                dismiss();
                if (listener != null) {
                    // the listener is SplashActivity's implementation
                    SplashActivity activity = ((SplashActivityListener) listener).activity;
                    PolicyAgreementDialog againFragment = new PolicyAgreementDialog();
                    againFragment.setArguments(new Bundle());
                    againFragment.setOnClickAgreementListener(new SplashAgreementAgainListener(activity));
                    againFragment.show(activity.getSupportFragmentManager(), "AgreementAgainFragment");
                }
                break;
            }
            case R.id.confirm_view: {
                dismiss();
                if (listener != null) {
                    SplashActivityListener splashListener = (SplashActivityListener) listener;
                    SplashActivity activity = splashListener.activity;
                    // The startup calls run in this fixed order on the splash activity. The
                    // "first_launch" flag is written before the SDK setup and before startNextPage
                    // leaves the screen.
                    activity.initThirdSdk();
                    splashListener.activity.initDeviceInfo();
                    splashListener.activity.requestAppConfig();
                    splashListener.activity.requestUserInfo();
                    splashListener.activity.requestVipInfo();
                    splashListener.activity.requestVersionInfo();
                    PrefsUtil.putBoolean(splashListener.activity.mActivity, "first_launch", false);
                    BaseApplication.getInstance().initSdk();
                    BaseApplication.getInstance().initStatistics();
                    SplashActivity.startNextPage(splashListener.activity);
                }
                break;
            }
        }
    }

    /**
     * Has to be called before the user taps a button, because onClick reads the field at tap time.
     */
    public void setOnClickAgreementListener(AgreementListener l) {
        this.listener = l;
    }

    public interface AgreementListener {
    }
}
