/*
 * Handles taps on child views of record list items and, as an RxJava Consumer, dismisses the
 * current toast when a value arrives. A tap stores the chosen work's id, name, physiid and file
 * name prefix on the owning RecordListFragment, and a tap on the actions icon also opens the
 * more-actions dialog.
 */
package aide;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;

import app.dialog.RecordActionsFragment;
import toast.ToastUtil;

public final class WorkItemClickListener implements OnItemChildClickListener, io.reactivex.functions.Consumer {
    public final RecordListFragment owner;

    @Override
    public final void accept(Object obj) {
        owner.getClass();
        ToastUtil.cancel();
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        RecordListFragment recordListFragment = owner;
        // The index is checked against records but the item is read from the adapter's data, so
        // both lists must hold the same items in the same order. An empty list or an out-of-range
        // index does nothing.
        if (recordListFragment.records.size() == 0 || i < 0 || i >= recordListFragment.records.size()) {
            return;
        }
        recordListFragment.worksBean = (CreateWorksBean) baseQuickAdapter.getData().get(i);
        CreateWorksBean createWorksBean = recordListFragment.worksBean;
        recordListFragment.recordKey = createWorksBean.getWkid();
        recordListFragment.recordName = recordListFragment.worksBean.getWkname();
        recordListFragment.fileNamePrefix = recordListFragment.recordName; // exports are named after the record
        recordListFragment.physiId = recordListFragment.worksBean.getPhysiid();
        // Only the actions icon opens the dialog, tagged "MoreDialogFragment", with a listener
        // holding this work's id and name, and logs an analytics event. Other child views only
        // update the selection.
        if (view.getId() == R.id.iv_actions) {
            String workId = recordListFragment.recordKey;
            String workName = recordListFragment.recordName;
            RecordActionsFragment moreDialog = new RecordActionsFragment();
            moreDialog.setArguments(new Bundle());
            moreDialog.setOnMoreClickListener(new MoreActionListener(recordListFragment, workId, workName));
            moreDialog.show(recordListFragment.getChildFragmentManager(), "MoreDialogFragment");
            util.Analytics.trackEvent("更多");
        }
    }

    public WorkItemClickListener(RecordListFragment recordListFragment) {
        this.owner = recordListFragment;
    }
}
