/*
 * Reacts to a chat-list page delivered to the batch screen. Mode 0 merges the page into the
 * activity's list and adapter, then sets the footer and load-more state from the last-page flag.
 * Any other mode only dismisses the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.ChatListResponse;
import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;

import toast.ToastUtil;

public final class BatchAideObserver implements Observer<Object> {
    public final int mode;
    public final BatchAideActivity activity;

    public BatchAideObserver(BatchAideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0 -> {
                ChatListResponse response = (ChatListResponse) object;
                activity.isLastPage = response.isLastPage();
                // Both branches append to chatList. Only the adapter differs: page 1 replaces its
                // contents, and later pages are appended.
                if (activity.page == 1) {
                    activity.chatList.addAll(response.getList());
                    activity.adapter.setNewInstance(response.getList());
                } else {
                    activity.chatList.addAll(response.getList());
                    activity.adapter.addData(response.getList());
                }
                // On the last page the footer is shown and load-more is switched off. Otherwise
                // the footer is removed and load-more is turned on again.
                if (activity.isLastPage) {
                    activity.adapter.setFooterView(activity.footerView);
                    activity.binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    activity.adapter.removeFooterView(activity.footerView);
                    activity.binding.refreshLayout.setEnableLoadMore(true);
                }
            }
            default -> {
                ToastUtil.dismissLoading();
            }
        }
    }
}
