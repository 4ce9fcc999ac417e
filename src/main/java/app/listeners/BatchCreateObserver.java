/*
 * Observer shared by the batch-create screen and switched by type: type 0 receives one page of
 * created works and updates the list, the footer and the load-more state, while every other type
 * hides the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import toast.ToastUtil;
import databinding.BatchAideBinding;
import com.elbeza.write.expert.mvvm.model.CreateWorksResponse;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;

public final class BatchCreateObserver implements Observer {

    public final int type;
    public final BatchCreateActivity activity;

    public BatchCreateObserver(BatchCreateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                BatchCreateActivity activity = this.activity;
                CreateWorksResponse response = (CreateWorksResponse) o;
                activity.isLastPage = response.isLastPage();
                // Page 1 replaces the adapter's items and later pages append to them; dataList is
                // appended in both branches, so it is not cleared here when page 1 reloads.
                if (activity.page == 1) {
                    activity.dataList.addAll(response.getList());
                    activity.adapter.setNewInstance(response.getList());
                } else {
                    activity.dataList.addAll(response.getList());
                    activity.adapter.addData(response.getList());
                }
                // On the last page the footer is shown and load-more is turned off; otherwise the
                // footer is removed so that a later page can show it again.
                if (activity.isLastPage) {
                    activity.adapter.setFooterView(activity.footerView);
                    ((BatchAideBinding) activity.binding).refreshLayout.setEnableLoadMore(false);
                } else {
                    activity.adapter.removeFooterView(activity.footerView);
                    ((BatchAideBinding) activity.binding).refreshLayout.setEnableLoadMore(true);
                }
                return;
            }
            default:
                ToastUtil.hideLoading();
                return;
        }
    }

}
