package listener;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.WithdrawResponse;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawRecordActivity;

/**
 * A page of the withdraw history: page 1 replaces the rows, a later page is appended. A page
 * with no model changes nothing.
 */
public final class RecordDataObserver implements Observer<WithdrawResponse> {
    public final WithdrawRecordActivity activity;

    public RecordDataObserver(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(WithdrawResponse response) {
        if (response == null) {
            return;
        }
        if (activity.page == 1) {
            activity.adapter.setNewInstance(response.getList());
        } else {
            activity.adapter.addData(response.getList());
        }
    }
}
