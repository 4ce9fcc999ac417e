/*
 * Moves the ViewPager of ImportDocumentActivity to the page whose index matches the selected tab.
 * Tapping the already-selected tab does nothing. The reverse direction, page to tab, is handled by
 * ImportDocumentPageListener.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;

import databinding.ImportDocumentBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 导入文档选项卡的监听器，实现TabCallback接口
 * 用于处理文档导入页面的标签切换事件
 */
public final class ImportDocumentTabListener implements OnTabSelectListener {
    public final ImportDocumentActivity activity;

    public ImportDocumentTabListener(ImportDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        ((ImportDocumentBinding) activity.binding).viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
