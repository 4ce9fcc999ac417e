/*
 * Keeps the tab strip of ImportDocumentActivity in step with its ViewPager. When a page is
 * selected, the tab at the same index becomes current. Scroll progress and scroll-state changes
 * are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;

import databinding.ImportDocumentBinding;

/**
 * 导入文档页面的翻页监听器，翻页时同步选中对应的标签
 */
public final class ImportDocumentPageListener implements ViewPager.OnPageChangeListener {
    public final ImportDocumentActivity activity;

    public ImportDocumentPageListener(ImportDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {

    }

    /**
     * Page index and tab index are treated as the same number, so tabs and pages must be in the
     * same order.
     */
    @Override
    public void onPageSelected(int position) {
        ((ImportDocumentBinding) activity.binding).tabLayout.setCurrentTab(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
