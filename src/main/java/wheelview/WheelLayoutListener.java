/*
 * Runs after the wheel's first layout to size it from its first child and give it a background. It
 * removes itself at once, so later layouts never call it again.
 */
package wheelview;

import android.view.ViewTreeObserver;

import com.wx.wheelview.widget.WheelView;

import t6.WheelException;
import u6.CommonWheelBackground;
import u6.HoloWheelBackground;
import u6.PlainWheelBackground;

public final class WheelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WheelView wheelView;

    public WheelLayoutListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void onGlobalLayout() {
        this.wheelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // With no children, or with a already set, the listener only detaches and changes nothing.
        if (this.wheelView.getChildCount() > 0) {
            WheelView wheelView = this.wheelView;
            if (wheelView.a == 0) {
                wheelView.a = wheelView.getChildAt(0).getHeight();
                if (this.wheelView.a != 0) {
                    // Height becomes a times b; for example, a first child 40px high with b of 5
                    // gives 200px.
                    this.wheelView.getLayoutParams().height = this.wheelView.a * this.wheelView.b;
                    WheelView wheelView2 = this.wheelView;
                    // With b of 5, b / 2 is 2, so the second argument is the current position plus
                    // 2.
                    wheelView2.e(wheelView2.getFirstVisiblePosition(), this.wheelView.getCurrentPosition() + (this.wheelView.b / 2), this.wheelView.b / 2);
                    WheelView wheelView3 = this.wheelView;
                    WheelView.h_2 style = wheelView3.i;
                    int width = wheelView3.getWidth();
                    WheelView wheelView4 = this.wheelView;
                    int height = wheelView4.a * wheelView4.b;
                    WheelView wheelView5 = this.wheelView;
                    WheelView.i orientation = wheelView5.j;
                    int wheelSize = wheelView5.b;
                    int itemHeight = wheelView5.a;
                    // Common and Holo backgrounds also receive b and a as wheelSize and
                    // itemHeight, while any other style gets the plain background with width,
                    // height and orientation only.
                    wheelView5.setBackground(style.equals(WheelView.h_2.Common) ? new CommonWheelBackground(width, height, orientation, wheelSize, itemHeight) : style.equals(WheelView.h_2.Holo) ? new HoloWheelBackground(width, height, orientation, wheelSize, itemHeight) : new PlainWheelBackground(width, height, orientation));
                    return;
                }
                // Reached when the first child has a height of 0, which leaves a at 0.
                throw new WheelException("wheel item is error.");
            }
        }
    }
}
