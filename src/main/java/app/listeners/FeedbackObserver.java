/*
 * Observes two feedback LiveData values for FeedbackActivity, with kind choosing the reaction:
 * kind 0 reports a successful submit, and any other kind clears the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.FeedbackActivity;

import toast.ToastUtil;

public final class FeedbackObserver implements Observer {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackObserver(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                FeedbackActivity feedbackActivity = activity;
                Boolean bool = (Boolean) obj;
                int i = FeedbackActivity.NONE;
                feedbackActivity.getClass();
                // Only true shows the success toast and closes the page; false leaves the page
                // open.
                if (bool) {
                    ToastUtil.show(feedbackActivity, feedbackActivity.getResources().getString(R.string.feedback_submit));
                    feedbackActivity.closePage();
                    return;
                }
                return;
            default:
                FeedbackActivity feedbackActivity2 = activity;
                Boolean bool2 = (Boolean) obj;
                feedbackActivity2.getClass();
                // The emitted value is not read; any emission hides the loading indicator.
                ToastUtil.dismissLoading();
                return;
        }
    }
}
