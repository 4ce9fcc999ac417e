/*
 * Keeps a scrolling parent from stealing gestures inside an inner text area, for one of three
 * pages picked by type. Types 0 and 1 check the inputView of CounterfeitActivity and
 * SmartCreateActivity; any other value checks TextCompareActivity's compareView. While the inner
 * view can scroll, the parent is told not to intercept, and that request is lifted on ACTION_UP.
 * Every handler returns false, so the touched view still processes the event itself.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;

import databinding.CounterfeitBinding;
import databinding.SmartCreateBinding;
import databinding.TextCompareBinding;

public final class ScrollTouchListener implements View.OnTouchListener {

    public final BaseActivity activity;
    public final int type;

    public ScrollTouchListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0:
                return counterfeitType((CounterfeitActivity) activity, view, event);
            case 1:
                return smartCreateType((SmartCreateActivity) activity, view, event);
            default:
                return textCompare((TextCompareActivity) activity, view, event);
        }
    }

    /**
     * 输入框可滚动时禁止父布局拦截触摸事件
     *
     * @param activity 智能创作页面
     * @param view     触摸的视图
     * @param event    触摸事件
     * @return 始终为 false
     */
    private boolean smartCreateType(SmartCreateActivity activity, View view, MotionEvent event) {
        if (view.getId() == R.id.inputView) {
            // 解决EditText和ScrollView滚动冲突问题
            EditText mEditText = ((SmartCreateBinding) activity.binding).inputView;
            int scrollY = mEditText.getScrollY();
            int height = mEditText.getLayout().getHeight();
            int scrollViewHeight = mEditText.getHeight() - mEditText.getCompoundPaddingTop() - mEditText.getCompoundPaddingBottom();
            // scrollY_top is the text layout height minus the visible height between compound
            // paddings, which is how far the text can scroll.
            int scrollY_top = height - scrollViewHeight;
            // isScroll is true when the text does not overflow. With layout 250 and visible 300,
            // scrollY_top is -50 and scrollY 0 passes both bounds, so the parent keeps
            // intercepting. With layout 500 it is 200, 0 >= 199 fails, and the parent is blocked.
            boolean isScroll = (scrollY_top == 0) || ((scrollY <= 0 && scrollY >= scrollY_top - 1));
            if (!isScroll) {
                // Disallow is re-requested on every event while the text overflows and cleared on
                // ACTION_UP, so the parent regains interception once the finger lifts.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * 输入框可滚动时禁止父布局拦截触摸事件
     *
     * @param activity 维权作品页面
     * @param view     触摸的视图
     * @param event    触摸事件
     * @return 始终为 false
     */
    private boolean counterfeitType(CounterfeitActivity activity, View view, MotionEvent event) {
        if (view.getId() == R.id.inputView) {
            // 解决EditText和ScrollView滚动冲突问题
            EditText mEditText = ((CounterfeitBinding) activity.binding).inputView;
            int scrollY = mEditText.getScrollY();
            int height = mEditText.getLayout().getHeight();
            int scrollViewHeight = mEditText.getHeight() - mEditText.getCompoundPaddingTop() - mEditText.getCompoundPaddingBottom();
            // This is the same overflow test as smartCreateType, but the EditText is read from
            // CounterfeitBinding's inputView, not from the view argument.
            int scrollY_top = height - scrollViewHeight;
            boolean isScroll = (scrollY_top == 0) || ((scrollY <= 0 && scrollY >= scrollY_top - 1));
            if (!isScroll) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * 对比框可滚动时禁止父布局拦截触摸事件
     *
     * @param activity 文本对比页面
     * @param view     触摸的视图
     * @param event    触摸事件
     * @return 始终为 false
     */
    private boolean textCompare(TextCompareActivity activity, View view, MotionEvent event) {
        // Here the scroll test is delegated to TextCompareActivity.canScroll. When it returns
        // false, the parent keeps its normal interception.
        if (view.getId() == R.id.compareView && activity.canScroll(((TextCompareBinding) activity.binding).compareView)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
