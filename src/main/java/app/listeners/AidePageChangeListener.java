/*
 * Keeps AideActivity's pageIndex in step with the ViewPager by writing each newly selected
 * position into it. Scroll-progress and scroll-state callbacks do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.elbeza.write.expert.mvvm.view.activity.AideActivity;

// AiDe页面更改监听
public final class AidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final AideActivity activity;

    public AidePageChangeListener(AideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.pageIndex = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
