/*
 * Observer for deleting a record result: type 0 confirms success with a toast, closes the page and
 * broadcasts a refresh, while any other type hides the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import toast.ToastUtil;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import org.greenrobot.eventbus.EventBus;

public final class RecordResultDeleteObserver implements Observer {

    public final int type;
    public final RecordResultActivity activity;

    public RecordResultDeleteObserver(RecordResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                BaseActivity activity = this.activity;
                ToastUtil.showToast(activity, "删除作品成功");
                activity.closePage();
                // The RefreshRecordEvent tagged "create" is posted on the default EventBus after
                // the page closes, so the bus's subscribers learn of the deletion.
                EventBus.getDefault().post(new RefreshRecordEvent("create"));
                return;
            }
            default:
                ToastUtil.hideLoading();
                return;
        }
    }

}
