/*
 * Applies LiveData results to the create-result screen, with the constructor's type picking the
 * branch. Type 0 handles streamed generation responses: text fragments collect in resultBuffer,
 * the whole text so far is reprinted on each one, and the buffer is cleared when a fragment flags
 * the end. Type 2 confirms feedback and hides the feedback views; other types only hide the
 * loading indicator.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import toast.ToastUtil;
import databinding.CreateResultBinding;

public final class CreateResultObserver2 implements Observer {
    /**
     * Must match the emitted value: 0 expects a BaseResponse whose model is a StreamResponse,
     * every other type a Boolean.
     */
    private final int type;

    private final CreateResultActivity activity;

    public CreateResultObserver2(CreateResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                final CreateResultActivity activity = this.activity;
                BaseResponse response = (BaseResponse) value;
                final String rc = response.getRc();
                //接收消息
                if ("0".equals(rc)) {
                    StreamResponse result = (StreamResponse) response.getModel();
                    if (result != null) {
                        // buttonsEnabled takes is_end, while pendingFlag is true for every
                        // fragment and cleared only on the final one.
                        activity.buttonsEnabled = result.getIs_end();
                        activity.pendingFlag = true;
                        String note = result.getText();
                        if (!TextUtils.isEmpty(note)) {
                            activity.resultBuffer.append(note);
                        }
                        String messageNote = activity.resultBuffer.toString();
                        // printText receives the whole accumulated text, so fragments "a" then "b"
                        // print "a" then "ab".
                        if (!TextUtils.isEmpty(messageNote)) {
                            ((CreateResultBinding) activity.binding).resultText.printText(messageNote);
                        }
                        if (activity.buttonsEnabled) {
                            activity.pendingFlag = false;
                            // Cleared only after the final fragment has been printed, so the next
                            // generation starts from an empty buffer.
                            activity.resultBuffer = new StringBuilder();
                        }
                    }
                } else if ("1901".equals(rc)) {
                    ((CreateResultBinding) activity.binding).resultText.setVisibility(View.GONE);
                    ((CreateResultBinding) activity.binding).blockedLayout.setVisibility(View.VISIBLE);
                    ((CreateResultBinding) activity.binding).blockedImage.setVisibility(View.VISIBLE);
                } else {
                    //异常
                    ((CreateResultBinding) activity.binding).copyButton.setEnabled(true);
                    ((CreateResultBinding) activity.binding).copyButton.setTextColor(activity.getResources().getColor(2131034466));
                    ((CreateResultBinding) activity.binding).shareButton.setEnabled(true);
                    ((CreateResultBinding) activity.binding).shareButton.setTextColor(activity.getResources().getColor(2131034466));
                    ((CreateResultBinding) activity.binding).rewriteButton.setEnabled(true);
                    ((CreateResultBinding) activity.binding).rewriteButton.setTextColor(activity.getResources().getColor(2131034466));
                    ((CreateResultBinding) activity.binding).createButton.setEnabled(true);
                    ((CreateResultBinding) activity.binding).createButton.setBackgroundResource(2131165479);
                    // On the error path the copy, share, rewrite and create buttons are all
                    // re-enabled with the same color and background resources before the message
                    // is shown.
                    ToastUtil.showToast(activity, response.getRd());
                }
                break;
            }
            case 1: {
                // The Boolean is never read; any emission hides the loading indicator.
                Boolean isSuccess = (Boolean) value;
                ToastUtil.hideLoading();
                break;
            }
            default: {
                // Same as type 1: the value is ignored and loading is hidden.
                Boolean isSuccess = (Boolean) value;
                ToastUtil.hideLoading();
                break;
            }
            case 2: {
                final BaseActivity activity = this.activity;
                // The value is not checked, so any emission is treated as a successful feedback
                // submission.
                Boolean isSuccess = (Boolean) value;
                ToastUtil.showToast(activity, "反馈成功");
                ((CreateResultBinding) activity.binding).feedbackLayout.setVisibility(View.GONE);
                ((CreateResultBinding) activity.binding).feedbackDivider.setVisibility(View.GONE);
                break;
            }
        }
    }
}
