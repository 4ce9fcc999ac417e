package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.elbeza.write.expert.mvvm.view.activity.AideActivity;

// AiDe页面更改监听
public final class AidePageChangeListener implements ViewPager.i {
    public final AideActivity activity;

    public AidePageChangeListener(AideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void r(int state, float positionOffset) {
    }

    /**
     * Only the selected index is recorded; the other callbacks are left empty on purpose.
     */
    @Override
    public final void onPageSelected(int position) {
        activity.pageIndex = position;
    }

    @Override
    public final void a() {

    }
}
