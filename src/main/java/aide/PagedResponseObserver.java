/*
 * Routes LiveData updates into a RecordListFragment, choosing the handler by kind. Kind 0 takes a
 * page of CreateWorksResponse and stores its last-page flag in hasError. It appends the rows to
 * records and replaces or extends the adapter data according to pageNum. Any other kind toasts a
 * success message and reloads from page 1.
 */
package aide;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.CreateWorksResponse;

import databinding.ListBinding;

public final class PagedResponseObserver implements Observer {
    public final int kind;
    public final RecordListFragment owner;

    public PagedResponseObserver(RecordListFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                RecordListFragment recordListFragment = this.owner;
                CreateWorksResponse createWorksResponse = (CreateWorksResponse) obj;
                recordListFragment.getClass();
                // hasError holds the last-page flag here, and it decides the footer and load-more
                // state below.
                recordListFragment.hasError = createWorksResponse.isLastPage();
                // Page 1 replaces the adapter contents and later pages append to them; records
                // grows in both cases.
                if (recordListFragment.pageNum == 1) {
                    recordListFragment.records.addAll(createWorksResponse.getList());
                    recordListFragment.adapter.setNewInstance(createWorksResponse.getList());
                } else {
                    recordListFragment.records.addAll(createWorksResponse.getList());
                    recordListFragment.adapter.addData(createWorksResponse.getList());
                }
                if (recordListFragment.hasError) {
                    recordListFragment.adapter.setFooterView(recordListFragment.loadingView);
                    ((ListBinding) recordListFragment.binding).refreshLayout.setEnableLoadMore(false);
                    return;
                }
                recordListFragment.adapter.removeFooterView(recordListFragment.loadingView);
                ((ListBinding) recordListFragment.binding).refreshLayout.setEnableLoadMore(true);
                return;
            default:
                RecordListFragment recordListFragment2 = this.owner;
                Boolean bool = (Boolean) obj;
                recordListFragment2.showToast("更新成功");
                // Resetting pageNum and clearing records first means the reload's page-1 result
                // replaces the adapter data instead of appending to it.
                recordListFragment2.pageNum = 1;
                recordListFragment2.records.clear();
                recordListFragment2.loadRecords();
                return;
        }
    }
}
