/*
 * Handles LiveData results for LocalVideoToTextFragment, with kind selecting the branch: kind 0
 * only calls ToastUtil.dismiss, and any other kind reads an AsyncProcessResponse. Process state
 * "0" schedules another poll and counts it in owner.taskState. State "2" opens
 * CreateResultActivity with the extracted text. Any other state, or a null response, shows a
 * failure toast.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;

import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import app.base.ActionDispatcher;
import app.base.DispatchCallback;
import toast.ToastUtil;

public final class ExtractStateObserver implements androidx.lifecycle.Observer {

    /**
     * 0 for the Boolean result; any other value for AsyncProcessResponse results.
     */
    public final int kind;

    public final LocalVideoToTextFragment owner;

    public ExtractStateObserver(LocalVideoToTextFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {

        switch (kind) {
            case 0: {
                Boolean boolResponse = (Boolean) o;
                ToastUtil.dismiss();
                break;
            }

            default: {
                AsyncProcessResponse response = (AsyncProcessResponse) o;
                if (response != null) {
                    String processState = response.getProcessState();
                    if ("0".equals(processState)) {
                        // Poll again until the retry limit is reached.
                        if (owner.taskState < 72) {
                            // taskState counts polls for the current task. Once it reaches 72, a
                            // further "0" state ends with a failure toast instead of another poll.
                            owner.taskState += 1;
                            DispatchCallback dispatchCallback = new DispatchCallback(9);
                            // The next poll runs from a chain subscribed on the IO scheduler and
                            // observed on the main thread, so ActionDispatcher acts on the owner
                            // in UI context.
                            io.reactivex.Observable.create(dispatchCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionDispatcher(18, owner));
                        } else {
                            ToastUtil.dismiss();
                            owner.showToast("文案提取失败，请稍后重试");
                        }
                    } else if ("2".equals(processState)) {
                        ToastUtil.dismiss();
                        String extractedText = response.getProcessText();

                        // An empty or null result text opens nothing and shows no message.
                        if (!TextUtils.isEmpty(extractedText)) {
                            // Text over 20000 characters is cut to its first 20000 before it goes
                            // into the Bundle, so 25000 characters become 20000.
                            int maxLength = 20000;
                            if (extractedText.length() > maxLength) {
                                extractedText = extractedText.substring(0, maxLength);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "文案提取");
                            bundle.putString("article", extractedText);
                            owner.openActivity(CreateResultActivity.class, bundle);
                        }

                    } else {
                        ToastUtil.dismiss();
                        owner.showToast("文案提取失败，请稍后再试");
                    }
                } else {
                    owner.showToast("文案提取失败，请稍后再试");
                    ToastUtil.dismiss();
                }
                break;
            }
        }
    }
}
