/*
 * Binds the activity_open_vip layout. inflate parses the layout resource, attaches the root to a
 * parent if asked, and passes it to bind. bind looks up twenty-one child views by ID, one after
 * another, and stops at the first one it cannot find. If all are found, bind casts each to its
 * widget type and passes them to the constructor. The constructor stores every view and also
 * stores the coupon layout and the agreement checkbox under second field names. Callers then read
 * views through the public final fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_open_vip (OpenVipActivity).
 */
public final class OpenVipBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * These fields receive the views bind found. Because bind throws on any missing ID, a binding
     * made by bind never has a null here.
     */
    public final LinearLayout layoutUser;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvUserId;
    public final TextView tvVipInfo;
    public final LinearLayout layoutLogin;
    public final ImageView vipBannerImage;
    public final RecyclerView vipCenterList;
    public final LinearLayout couponLayout;
    public final RecyclerView couponList;
    public final LinearLayout wechatLayout;
    public final ImageView wechatIcon;
    public final LinearLayout alipayLayout;
    public final ImageView alipayIcon;
    public final TextView vipAgreementText;
    public final TextView feedbackText;
    public final CheckBox agreeCheckBox;
    public final TextView userAgreementText;
    public final TextView serviceAgreementText;
    public final TextView tvOpen;
    public final TextView submitButton;
    /**
     * l holds the same LinearLayout as couponLayout, and cbAgreement holds the same CheckBox as
     * agreeCheckBox.
     */
    public final LinearLayout l;
    public final CheckBox cbAgreement;

    /**
     * The constructor does no null or type checking. Calling it directly skips the guarantees that
     * bind gives.
     */
    public OpenVipBinding(LinearLayout rootView, LinearLayout layoutUser, ImageView ivAvatar,
            TextView tvNickname, TextView tvUserId, TextView tvVipInfo, LinearLayout layoutLogin,
            ImageView vipBannerImage, RecyclerView vipCenterList, LinearLayout couponLayout,
            RecyclerView couponList, LinearLayout wechatLayout, ImageView wechatIcon,
            LinearLayout alipayLayout, ImageView alipayIcon, TextView vipAgreementText, TextView feedbackText,
            CheckBox agreeCheckBox, TextView userAgreementText, TextView serviceAgreementText,
            TextView tvOpen, TextView submitButton) {
        this.rootView = rootView;
        this.layoutUser = layoutUser;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvUserId = tvUserId;
        this.tvVipInfo = tvVipInfo;
        this.layoutLogin = layoutLogin;
        this.vipBannerImage = vipBannerImage;
        this.vipCenterList = vipCenterList;
        this.couponLayout = couponLayout;
        this.couponList = couponList;
        this.wechatLayout = wechatLayout;
        this.wechatIcon = wechatIcon;
        this.alipayLayout = alipayLayout;
        this.alipayIcon = alipayIcon;
        this.vipAgreementText = vipAgreementText;
        this.feedbackText = feedbackText;
        this.agreeCheckBox = agreeCheckBox;
        this.userAgreementText = userAgreementText;
        this.serviceAgreementText = serviceAgreementText;
        this.tvOpen = tvOpen;
        this.submitButton = submitButton;
        this.l = couponLayout;
        this.cbAgreement = agreeCheckBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no container to build layout params from. The root's
     * layout_* attributes stay unapplied until the caller places the view somewhere.
     */
    public static OpenVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OpenVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed here and addView is called afterwards. This keeps root as the inflated
        // layout root. If attachToRoot were true, inflate would return the parent instead, and
        // bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout root of this layout, or the final cast throws
     * ClassCastException. Each child must also match the widget type it is cast to.
     */
    public static OpenVipBinding bind(View rootView) {
        int id;
        // Every step writes its ID into id before searching. On a break, id therefore holds the
        // first ID, in the order below, that had no view. For example, if coupon_list and
        // wechat_icon were both absent, the error would report coupon_list.
        missingId: {
            id = R.id.agree_check_box;
            // findChildViewById returns null when no view under rootView has this ID. That null
            // sends control to the exception after the block.
            View agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }
            id = R.id.alipayLayout;
            View alipayLayout = ViewBindings.findChildViewById(rootView, id);
            if (alipayLayout == null) {
                break missingId;
            }
            id = R.id.alipay_icon;
            View alipayIcon = ViewBindings.findChildViewById(rootView, id);
            if (alipayIcon == null) {
                break missingId;
            }
            id = R.id.coupon_layout;
            View couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }
            id = R.id.coupon_list;
            View couponList = ViewBindings.findChildViewById(rootView, id);
            if (couponList == null) {
                break missingId;
            }
            id = R.id.feedback_text;
            View feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            View ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.layout_login;
            View layoutLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogin == null) {
                break missingId;
            }
            id = R.id.layout_user;
            View layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }
            id = R.id.serviceAgreementText;
            View serviceAgreementText = ViewBindings.findChildViewById(rootView, id);
            if (serviceAgreementText == null) {
                break missingId;
            }
            id = R.id.submitButton;
            View submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            View tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_open;
            View tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            View tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_vip_info;
            View tvVipInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVipInfo == null) {
                break missingId;
            }
            id = R.id.user_agreement_text;
            View userAgreementText = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementText == null) {
                break missingId;
            }
            id = R.id.vip_agreement_text;
            View vipAgreementText = ViewBindings.findChildViewById(rootView, id);
            if (vipAgreementText == null) {
                break missingId;
            }
            id = R.id.vip_banner_image;
            View vipBannerImage = ViewBindings.findChildViewById(rootView, id);
            if (vipBannerImage == null) {
                break missingId;
            }
            id = R.id.vip_center_list;
            View vipCenterList = ViewBindings.findChildViewById(rootView, id);
            if (vipCenterList == null) {
                break missingId;
            }
            id = R.id.wechatLayout;
            View wechatLayout = ViewBindings.findChildViewById(rootView, id);
            if (wechatLayout == null) {
                break missingId;
            }
            id = R.id.wechat_icon;
            View wechatIcon = ViewBindings.findChildViewById(rootView, id);
            if (wechatIcon == null) {
                break missingId;
            }
            // This line is reached only after all twenty-one lookups succeeded. Each found View is
            // cast to the type the constructor expects; for example, vipCenterList and couponList
            // become RecyclerView. An element of another class makes that cast throw
            // ClassCastException.
            return new OpenVipBinding((LinearLayout) rootView, (LinearLayout) layoutUser,
                    (ImageView) ivAvatar, (TextView) tvNickname, (TextView) tvUserId, (TextView) tvVipInfo,
                    (LinearLayout) layoutLogin, (ImageView) vipBannerImage, (RecyclerView) vipCenterList,
                    (LinearLayout) couponLayout, (RecyclerView) couponList, (LinearLayout) wechatLayout,
                    (ImageView) wechatIcon, (LinearLayout) alipayLayout, (ImageView) alipayIcon,
                    (TextView) vipAgreementText, (TextView) feedbackText, (CheckBox) agreeCheckBox,
                    (TextView) userAgreementText, (TextView) serviceAgreementText, (TextView) tvOpen,
                    (TextView) submitButton);
        }
        // getResourceName converts the saved numeric ID into its full resource name. The
        // NullPointerException message then names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
