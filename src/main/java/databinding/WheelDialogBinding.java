/*
 * Holds the wheel dialog's views under the FrameLayout root that getRoot returns: a close icon, a
 * confirm text and a WheelView from the wheelview library.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.wx.wheelview.widget.WheelView;

/**
 * View binding for layout dialog_wheel (WheelDialog).
 */
public final class WheelDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView closeImage;
    public final TextView confirmText;
    /**
     * Typed as the library's WheelView, so its own methods can be called without a cast.
     */
    public final WheelView wheelView;

    public WheelDialogBinding(FrameLayout rootView, ImageView closeImage, TextView confirmText,
            WheelView wheelView) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.wheelView = wheelView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
