/*
 * Holds typed references to the views of the activity_login layout under a ConstraintLayout root.
 * The constructor stores seventeen passed-in child views as given. It then fills two more fields
 * by searching the root by ID. Finally it stores every passed-in view again under a second field
 * name. Two fields can therefore hold one object, and a change made through either name shows on
 * the same widget.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_login (LoginActivity).
 */
public final class LoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * The fields from agreeBox to serviceView hold the constructor arguments unchanged.
     */
    public final CheckBox agreeBox;
    public final EditText imgCodeInput;
    public final EditText smsCodeInput;
    public final EditText phoneInput;
    public final Group inputGroup;
    public final Group otherLoginGroup;
    public final ImageView backView;
    public final ImageView clearPhoneView;
    public final ImageView imgCodeView;
    public final LinearLayout wechatLayout;
    public final TextView subtitleView;
    public final TextView sendCodeView;
    public final TextView quickLoginView;
    public final TextView privacyView;
    public final TextView loginView;
    public final TextView titleView;
    public final TextView serviceView;
    /**
     * quickLoginLayout and loadingView are the only fields filled by searching the view tree. The
     * fields after them repeat references that are already held above.
     */
    public final LinearLayout quickLoginLayout;
    public final View loadingView;
    /**
     * cbAgree and agreementCheckBox are both the same CheckBox object as agreeBox.
     */
    public final CheckBox cbAgree;
    public final CheckBox agreementCheckBox;
    public final EditText etImgCode;
    public final EditText etSmsCode;
    public final EditText etPhone;
    public final Group imgCodeLayout;
    public final Group groupOtherLogin;
    public final ImageView ivBack;
    public final ImageView ivClearPhone;
    public final ImageView ivImgCode;
    public final LinearLayout llWechatLogin;
    public final TextView tvSubtitle;
    public final TextView tvSendCode;
    public final TextView tvQuickLogin;
    public final TextView tvPrivacy;
    public final TextView tvLogin;
    public final TextView tvTitle;
    public final TextView tvService;

    /**
     * No argument is checked for null, so any null passed in stays null under both of its field
     * names.
     */
    public LoginBinding(ConstraintLayout rootView, CheckBox agreeBox, EditText imgCodeInput,
            EditText smsCodeInput, EditText phoneInput, Group inputGroup, Group otherLoginGroup,
            ImageView backView, ImageView clearPhoneView, ImageView imgCodeView, LinearLayout wechatLayout,
            TextView subtitleView, TextView sendCodeView, TextView quickLoginView, TextView privacyView,
            TextView loginView, TextView titleView, TextView serviceView) {
        this.rootView = rootView;
        this.agreeBox = agreeBox;
        this.imgCodeInput = imgCodeInput;
        this.smsCodeInput = smsCodeInput;
        this.phoneInput = phoneInput;
        this.inputGroup = inputGroup;
        this.otherLoginGroup = otherLoginGroup;
        this.backView = backView;
        this.clearPhoneView = clearPhoneView;
        this.imgCodeView = imgCodeView;
        this.wechatLayout = wechatLayout;
        this.subtitleView = subtitleView;
        this.sendCodeView = sendCodeView;
        this.quickLoginView = quickLoginView;
        this.privacyView = privacyView;
        this.loginView = loginView;
        this.titleView = titleView;
        this.serviceView = serviceView;
        // findViewById searches rootView and all its descendants and returns null when no view has
        // the ID. These two fields may therefore be null. A view of a different class throws
        // ClassCastException at the assignment.
        this.quickLoginLayout = rootView.findViewById(R.id.ll_action_row);
        this.loadingView = rootView.findViewById(R.id.view_loading);
        // From here on, every assignment reuses a parameter already stored above. For example,
        // ivBack and backView are one ImageView, and etPhone and phoneInput are one EditText.
        this.cbAgree = agreeBox;
        this.agreementCheckBox = agreeBox;
        this.etImgCode = imgCodeInput;
        this.etSmsCode = smsCodeInput;
        this.etPhone = phoneInput;
        this.imgCodeLayout = inputGroup;
        this.groupOtherLogin = otherLoginGroup;
        this.ivBack = backView;
        this.ivClearPhone = clearPhoneView;
        this.ivImgCode = imgCodeView;
        this.llWechatLogin = wechatLayout;
        this.tvSubtitle = subtitleView;
        this.tvSendCode = sendCodeView;
        this.tvQuickLogin = quickLoginView;
        this.tvPrivacy = privacyView;
        this.tvLogin = loginView;
        this.tvTitle = titleView;
        this.tvService = serviceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
