/*
 * ScrollView whose child can be dragged past the top or bottom edge and springs back when
 * released. onLayout records the child's resting bounds. dispatchTouchEvent moves the child by
 * half the finger travel once an edge is reached, and on release animates it back. Every event
 * still reaches normal ScrollView handling.
 */
package com.elbeza.write.expert.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    /**
     * First child, found after inflation; while null, touches pass straight to ScrollView.
     */
    public View contentView;
    public float downY;
    /**
     * Child bounds from the last layout; drag offsets are added to them and release restores them.
     */
    public Rect originalRect = new Rect();
    public boolean canPullDown = false;
    public boolean canPullUp = false;
    public boolean moving = false;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canPullDown = getScrollY() == 0 || contentView.getHeight() < getScrollY() + getHeight();
                // canPullUp holds once the bottom is reached: with content 1000 px, view 400 px
                // and scrollY 600, 1000 <= 1000.
                canPullUp = contentView.getHeight() <= getScrollY() + getHeight();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Neither edge was reached at DOWN, so each move re-checks and resets downY,
                // making the offset count from where an edge is first met.
                if (!canPullDown && !canPullUp) {
                    downY = ev.getY();
                    canPullDown = getScrollY() == 0 || contentView.getHeight() < getScrollY() + getHeight();
                    canPullUp = contentView.getHeight() <= getScrollY() + getHeight();
                    break;
                }
                int deltaY = (int) (ev.getY() - downY);        // Y轴位移值
                boolean doTransform = false;
                if (canPullDown && deltaY > 0 || canPullUp && deltaY < 0) {       // 向下拉且Y轴向下移动或向上拉且Y轴向上移动
                    doTransform = true;
                } else if (canPullUp && canPullDown) {       // 既可以上拉也可以下拉
                    doTransform = true;
                }
                if (doTransform) {
                    // Half the finger travel is applied: a 100 px drag shifts the child 50 px.
                    int offsetY = (int) (deltaY * 0.5f);       // 按比例移动
                    contentView.layout(originalRect.left,
                            originalRect.top + offsetY,
                            originalRect.right,
                            originalRect.bottom + offsetY);
                    moving = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    // Release starts a 300 ms translate animation and lays the child back at its
                    // recorded bounds. It also clears the flags, so the next gesture re-checks the
                    // edges.
                    TranslateAnimation tranTopAnim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    tranTopAnim.setDuration(300);
                    contentView.startAnimation(tranTopAnim);
                    contentView.layout(originalRect.left,
                            originalRect.top,
                            originalRect.right,
                            originalRect.bottom);
                    canPullDown = false;
                    canPullUp = false;
                    moving = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }
}
