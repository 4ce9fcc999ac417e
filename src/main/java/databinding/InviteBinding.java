/*
 * Binds the invite screen layout. inflate builds the tree from activity_invite, and bind locates
 * the SlidingTabLayout and the ViewPager by id under the LinearLayout root. The tab strip and the
 * pager are only held together; this class does not connect them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.elbeza.write.expert.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout activity_invite (InviteActivity).
 */
public final class InviteBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    public InviteBinding(LinearLayout rootView, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached so that bind receives the inflated root itself, which
     * LayoutInflater.inflate would not return when attaching, since it returns the parent instead.
     * addView then attaches the root if requested.
     */
    public static InviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InviteBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            View tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            View viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new InviteBinding((LinearLayout) rootView, (SlidingTabLayout) tabLayout,
                    (ViewPager) viewPager);
        }
        // id still holds the lookup that failed, tab_layout or view_pager, so the message names
        // exactly that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
