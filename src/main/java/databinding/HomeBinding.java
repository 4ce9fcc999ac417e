/*
 * Gives the home tabs screen typed access to its two cards, its exit and avatar images, a tab
 * strip, a pager and seven text views. The constructor stores each supplied view in the field of
 * the same name and does no lookup of its own. getRoot returns the LinearLayout that holds them
 * all.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout fragment_home_tabs (HomeTabsFragment).
 */
public final class HomeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ConstraintLayout vipCard;
    public final ConstraintLayout userInfoCard;
    public final ImageView exitButton;
    public final ImageView avatarImage;
    public final SlidingTabLayout tabLayout;
    public final TextView vipActionText;
    public final TextView reportButton;
    public final TextView settingsButton;
    public final TextView nicknameText;
    public final TextView idText;
    public final TextView actionText;
    public final TextView vipStatusText;
    public final ViewPager viewPager;

    /**
     * Eleven of the thirteen child arguments share a type with another argument: seven TextViews,
     * two ImageViews and two ConstraintLayouts. The compiler therefore cannot catch a swapped
     * order, and a swap would, for example, leave nicknameText pointing at the id view.
     */
    public HomeBinding(LinearLayout rootView, ConstraintLayout vipCard, ConstraintLayout userInfoCard,
            ImageView exitButton, ImageView avatarImage, SlidingTabLayout tabLayout, TextView vipActionText,
            TextView reportButton, TextView settingsButton, TextView nicknameText, TextView idText,
            TextView actionText, TextView vipStatusText, ViewPager viewPager) {
        this.rootView = rootView;
        this.vipCard = vipCard;
        this.userInfoCard = userInfoCard;
        this.exitButton = exitButton;
        this.avatarImage = avatarImage;
        this.tabLayout = tabLayout;
        this.vipActionText = vipActionText;
        this.reportButton = reportButton;
        this.settingsButton = settingsButton;
        this.nicknameText = nicknameText;
        this.idText = idText;
        this.actionText = actionText;
        this.vipStatusText = vipStatusText;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
