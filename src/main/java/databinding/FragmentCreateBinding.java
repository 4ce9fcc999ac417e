/*
 * Gives the create screen's code typed access to its entry points: two ConstraintLayout cards,
 * three images, eight LinearLayout rows, a plain View named statusBarView, a SlidingTabLayout and
 * a ViewPager, and two TextViews. Nothing here inflates or searches. The constructor receives
 * every view already found and stores each in the field of the same name, and getRoot returns the
 * LinearLayout that contains them. The tab layout and the pager are only held side by side; this
 * class does not connect them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout fragment_create (CreateFragment).
 */
public final class FragmentCreateBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ConstraintLayout extractLayout;
    public final ConstraintLayout sensitiveLayout;
    public final ImageView counterfeitImage;
    public final ImageView mineImage;
    public final ImageView smartCreateImage;
    public final LinearLayout abbrLayout;
    public final LinearLayout abstractLayout;
    public final LinearLayout continueLayout;
    public final LinearLayout convertLayout;
    public final LinearLayout expandLayout;
    public final LinearLayout keywordLayout;
    public final LinearLayout translateLayout;
    public final LinearLayout ttsLayout;
    public final View statusBarView;
    public final SlidingTabLayout tabLayout;
    public final TextView inputText;
    public final TextView serviceText;
    public final ViewPager viewPager;

    /**
     * The constructor takes eighteen views plus the root by position. Arguments of the same type,
     * such as the eight LinearLayout rows, can be passed in the wrong order without a compile
     * error, and would then be stored under the wrong field names.
     */
    public FragmentCreateBinding(LinearLayout rootView, ConstraintLayout extractLayout,
            ConstraintLayout sensitiveLayout, ImageView counterfeitImage, ImageView mineImage,
            ImageView smartCreateImage, LinearLayout abbrLayout, LinearLayout abstractLayout,
            LinearLayout continueLayout, LinearLayout convertLayout, LinearLayout expandLayout,
            LinearLayout keywordLayout, LinearLayout translateLayout, LinearLayout ttsLayout,
            View statusBarView, SlidingTabLayout tabLayout, TextView inputText, TextView serviceText,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.extractLayout = extractLayout;
        this.sensitiveLayout = sensitiveLayout;
        this.counterfeitImage = counterfeitImage;
        this.mineImage = mineImage;
        this.smartCreateImage = smartCreateImage;
        this.abbrLayout = abbrLayout;
        this.abstractLayout = abstractLayout;
        this.continueLayout = continueLayout;
        this.convertLayout = convertLayout;
        this.expandLayout = expandLayout;
        this.keywordLayout = keywordLayout;
        this.translateLayout = translateLayout;
        this.ttsLayout = ttsLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.inputText = inputText;
        this.serviceText = serviceText;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
