/*
 * References the share fragment's FrameLayout root and two option rows. They are fixed at
 * construction and returned unchanged afterwards.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_share_popularize (SharePopularizeFragment).
 */
public final class SharePopularizeBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final LinearLayout wechatShareLayout;
    public final LinearLayout qrShareLayout;

    /**
     * Both rows are LinearLayouts, so the compiler cannot catch the two arguments being passed in
     * reverse order.
     */
    public SharePopularizeBinding(FrameLayout rootView, LinearLayout wechatShareLayout,
            LinearLayout qrShareLayout) {
        this.rootView = rootView;
        this.wechatShareLayout = wechatShareLayout;
        this.qrShareLayout = qrShareLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
