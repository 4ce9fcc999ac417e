/*
 * Holds the FrameLayout root of dialog_more_actions and two LinearLayout children. Each child is
 * stored under two field names that point to the same object.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_more_actions (MoreActionsFragment).
 */
public final class MoreActionsBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final LinearLayout _LinearLayout;
    public final LinearLayout _BottomLayout;
    public final LinearLayout firstItemLayout;
    public final LinearLayout secondItemLayout;

    public MoreActionsBinding(FrameLayout rootView, LinearLayout _LinearLayout, LinearLayout _BottomLayout) {
        this.rootView = rootView;
        this._LinearLayout = _LinearLayout;
        this._BottomLayout = _BottomLayout;
        // firstItemLayout is the same object as _LinearLayout, and secondItemLayout is the same
        // object as _BottomLayout.
        this.firstItemLayout = _LinearLayout;
        this.secondItemLayout = _BottomLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
