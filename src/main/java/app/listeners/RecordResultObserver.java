/*
 * Observer for the record result screen, switched by type: type 0 fills the activity's fields and
 * views from a WorkInfoResponse, while any other type shows the ErrorBean's message as a toast.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import toast.ToastUtil;
import databinding.RecordResultBinding;
import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.WorkInfoResponse;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;

public final class RecordResultObserver implements Observer {

    public final int type;
    public final RecordResultActivity activity;

    public RecordResultObserver(RecordResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                RecordResultActivity activity = this.activity;
                WorkInfoResponse response = (WorkInfoResponse) o;
                // A null response leaves the screen unchanged.
                if (response != null) {
                    // Name and both texts are saved on the activity first; below, utime is unboxed
                    // with longValue, so it must be non-null, and it is formatted in day-only
                    // form.
                    activity.workName = response.getWkname();
                    activity.beforeText = response.getBeforetext();
                    activity.afterText = response.getAftertext();
                    ((RecordResultBinding) activity.binding).tvTitle.setText(activity.workName);
                    ((RecordResultBinding) activity.binding).tvTime.setText(
                            AudioTimeUtil.formatTime(response.getUtime().longValue(), AudioTimeUtil.TimeFormat.ONLY_DAY));
                    activity.afterText = response.getAftertext();
                    // The count is the length of afterText after stripText and is shown with the 字
                    // suffix; wordCount is kept on the activity with the other fields.
                    activity.wordCount = ClipboardUtils.stripText(activity.afterText).length();
                    ((RecordResultBinding) activity.binding).tvCount.setText(activity.wordCount + "字");
                    ((RecordResultBinding) activity.binding).tvContent.setText(activity.afterText);
                }
                return;
            }
            default: {
                RecordResultActivity activity = this.activity;
                // The error branch casts without a null check, so it expects a non-null ErrorBean.
                ErrorBean bean = (ErrorBean) o;
                ToastUtil.showToast(activity, bean.getErrorMsg());
                return;
            }
        }
    }

}
