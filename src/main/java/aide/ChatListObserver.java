/*
 * Receives LiveData updates for RecordAideFragment and, depending on type, either applies one page
 * of chat records or only hides the loading toast. For type 0, the fragment's pageIndex decides
 * whether the adapter's data is replaced or appended to. The response's last-page flag then
 * switches the footer view and load-more on the refresh layout. Any other type casts the value to
 * Boolean and otherwise ignores it.
 */
package aide;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.ChatListResponse;

import toast.ToastUtil;
import databinding.RecordAideBinding;

public final class ChatListObserver implements Observer
{
    public final int type;
    public final RecordAideFragment fragment;

    public ChatListObserver(RecordAideFragment recordAideFragment, int type)
    {
        this.type = type;
        this.fragment = recordAideFragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        switch (this.type)
        {
            case 0:
                RecordAideFragment recordAideFragment = this.fragment;
                ChatListResponse response = (ChatListResponse) obj;
                // noMoreData is written to the fragment first because the footer branch below
                // reads it back from there.
                recordAideFragment.noMoreData = response.isLastPage();
                // Page 1 replaces the adapter's data with setNewInstance, and later pages append
                // with addData. records is appended to on both branches, and nothing here clears
                // it.
                if (recordAideFragment.pageIndex == 1)
                {
                    recordAideFragment.records.addAll(response.getList());
                    recordAideFragment.adapter.setNewInstance(response.getList());
                } else
                {
                    recordAideFragment.records.addAll(response.getList());
                    recordAideFragment.adapter.addData(response.getList());
                }
                // On the last page the loading view is kept as a footer and load-more is switched
                // off. Otherwise the footer is removed and load-more is enabled again.
                if (recordAideFragment.noMoreData)
                {
                    recordAideFragment.adapter.setFooterView(recordAideFragment.loadingView);
                    ((RecordAideBinding) recordAideFragment.binding).refreshLayout.setEnableLoadMore(false);
                    return;
                }
                recordAideFragment.adapter.removeFooterView(recordAideFragment.loadingView);
                ((RecordAideBinding) recordAideFragment.binding).refreshLayout.setEnableLoadMore(true);
                return;
            default:
                RecordAideFragment recordAideFragment2 = this.fragment;
                // The cast throws ClassCastException if a non-Boolean arrives. The value itself is
                // not used.
                Boolean bool = (Boolean) obj;
                ToastUtil.hideLoading();
                return;
        }
    }
}
