/*
 * Holds the user info screen's views: the nickname box, the mobile and WeChat rows (each a text
 * with an arrow icon) and the logout text. Each field maps one to one onto a constructor
 * parameter, and getRoot returns the ConstraintLayout at the root.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_user_info (UserInfoActivity).
 */
public final class UserInfoBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Each field is final and set once, so the binding holds no state beyond these view
     * references.
     */
    public final EditText nicknameEdit;
    public final ImageView mobileArrow;
    public final ImageView wechatArrow;
    public final TextView logoutText;
    public final TextView mobileText;
    public final TextView wechatText;

    public UserInfoBinding(ConstraintLayout rootView, EditText nicknameEdit, ImageView mobileArrow,
            ImageView wechatArrow, TextView logoutText, TextView mobileText, TextView wechatText) {
        this.rootView = rootView;
        this.nicknameEdit = nicknameEdit;
        this.mobileArrow = mobileArrow;
        this.wechatArrow = wechatArrow;
        this.logoutText = logoutText;
        this.mobileText = mobileText;
        this.wechatText = wechatText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
