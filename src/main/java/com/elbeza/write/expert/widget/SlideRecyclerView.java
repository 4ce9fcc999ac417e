/*
 * RecyclerView whose rows slide left to reveal a hidden panel. Each row must be a ViewGroup, and a
 * row with exactly two children can slide as far as its second child's width.
 * onInterceptTouchEvent records the gesture start and claims horizontal swipes. onTouchEvent
 * scrolls the touched row with the finger, and on release settles it open or closed through the
 * shared Scroller. computeScroll applies that Scroller to openedItem frame by frame, and touching
 * another row animates the open one shut.
 */
package com.elbeza.write.expert.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    // touch event
    public int touchSlop;
    /**
     * Touch point at ACTION_DOWN; swipe detection measures later moves against it, while lastX
     * advances with each applied scroll step.
     */
    public int downX;
    public int downY;
    public int lastX;
    /**
     * Width of the touched row's second child, or -1 when the row lacks exactly two children;
     * swiping needs it above zero.
     */
    public int maxScrollX;
    public boolean swiping;
    /**
     * Row the Scroller animates; it is set to touchedItem when a swipe ends.
     */
    public ViewGroup openedItem;
    public ViewGroup touchedItem;
    /**
     * Obtained lazily per gesture and recycled on UP or CANCEL.
     */
    public VelocityTracker velocityTracker;
    // scroller
    public Scroller scroller;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    @Override
    public final void computeScroll() {
        // Runs each frame while the Scroller is active; invalidate below schedules the next call.
        if (scroller.computeScrollOffset()) {
            ViewGroup item = openedItem;
            boolean itemVisible = true;
            // Visibility is checked only with a LinearLayoutManager; other managers treat the row
            // as visible.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int currItemPosition = layoutManager.getPosition(item);
                itemVisible = currItemPosition >= firstVisibleItemPosition && currItemPosition <= lastVisibleItemPosition;
            }
            if (itemVisible) {
                item.scrollTo(scroller.getCurrX(), 0);
                invalidate();
            } else {
                // A row scrolled off screen skips the rest of the animation and jumps to its end
                // position.
                scroller.abortAnimation();
                item.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running settle animation where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                touchedItem = (ViewGroup) findChildViewUnder(x, y);
                // Touching a row other than the open one closes the open one over 500 ms.
                if (null != openedItem && openedItem != touchedItem && openedItem.getScrollX() != 0) {
                    scroller.startScroll(openedItem.getScrollX(), 0,
                            -openedItem.getScrollX(), 0, 500);
                    invalidate();
                }
                if (null != touchedItem && touchedItem.getChildCount() == 2) {
                    maxScrollX = touchedItem.getChildAt(1).getWidth();
                } else {
                    maxScrollX = -1;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Velocities are in pixels per second. A swipe is either a horizontal fling of at
                // least 500 that beats the vertical speed, or a move more horizontal than vertical
                // beyond touchSlop, e.g. 20 px across and 5 px down with a slop of 16.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) Math.abs(velocityTracker.getXVelocity());
                int velocityY = (int) Math.abs(velocityTracker.getYVelocity());
                int deltaX = Math.abs(x - downX);
                int deltaY = Math.abs(y - downY);
                boolean doSwipe = (Math.abs(velocityX) >= 500 && velocityX > velocityY) || (deltaX > deltaY && deltaX > touchSlop);
                // Returning true hands the rest of the gesture to onTouchEvent; rows without a
                // panel, or a list still scrolling, never start a swipe.
                if (doSwipe && maxScrollX > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    swiping = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (null != velocityTracker) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // An open row snaps shut here without animation.
                if (openedItem != null && openedItem.getScrollX() != 0) {
                    openedItem.scrollTo(0, 0);
                    break;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (swiping) {
                    // A finger moving left gives a positive delta that opens the row. Steps that
                    // would leave 0..maxScrollX are dropped rather than clamped: with a max of 200
                    // and scrollX 190, a step of 20 is ignored.
                    int deltaX = lastX - x;
                    if (touchedItem.getScrollX() + deltaX >= 0 && touchedItem.getScrollX() + deltaX <= maxScrollX) {
                        touchedItem.scrollBy(deltaX, 0);
                    }
                    lastX = x;
                    return true;
                } else {
                    // Same swipe test as onInterceptTouchEvent, for moves that reach here without
                    // interception.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) Math.abs(velocityTracker.getXVelocity());
                    int velocityY = (int) Math.abs(velocityTracker.getYVelocity());
                    int deltaX = Math.abs(x - downX);
                    int deltaY = Math.abs(y - downY);
                    boolean doSwipe = (Math.abs(velocityX) >= 500 && velocityX > velocityY) || (deltaX > deltaY && deltaX > touchSlop);
                    if (doSwipe && maxScrollX > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        int offsetX = lastX - x;
                        if (touchedItem.getScrollX() + offsetX >= 0 && touchedItem.getScrollX() + offsetX <= maxScrollX) {
                            touchedItem.scrollBy(offsetX, 0);
                        }
                        lastX = x;
                        swiping = true;
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (swiping) {
                    // The previous animation finishes on the old openedItem before that field is
                    // replaced.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openedItem.scrollTo(scroller.getFinalX(), 0);
                    }
                    swiping = false;
                    openedItem = touchedItem;
                    velocityTracker.computeCurrentVelocity(1000);
                    int scrollX = openedItem.getScrollX();
                    // A rightward fling of 500 px/s or more closes the row and a leftward one
                    // opens it fully; otherwise it settles to the nearer end, taking as many ms as
                    // pixels. With a max of 200 and scrollX 120, it opens by 80 px over 80 ms.
                    if (velocityTracker.getXVelocity() >= 500) {
                        scroller.startScroll(scrollX, 0,
                                -scrollX, 0, Math.abs(scrollX));
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        scroller.startScroll(scrollX, 0,
                                maxScrollX - scrollX, 0, Math.abs(maxScrollX - scrollX));
                    } else {
                        if (scrollX > maxScrollX / 2) {
                            scroller.startScroll(scrollX, 0, maxScrollX - scrollX, 0, Math.abs(maxScrollX - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                    }
                    invalidate();
                } else {
                    // A gesture that never became a swipe closes any open row over 500 ms.
                    if (openedItem != null && openedItem.getScrollX() != 0) {
                        scroller.startScroll(openedItem.getScrollX(), 0,
                                -openedItem.getScrollX(), 0, 500);
                        invalidate();
                    }
                }
                if (null != velocityTracker) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }
}
