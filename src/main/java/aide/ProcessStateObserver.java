/*
 * LiveData observer for an AudioToTextFragment whose kind picks the stream. Kind 0 only hides the
 * loading indicator when a Boolean arrives; any other kind handles an AsyncProcessResponse
 * describing an extraction job. State "0" schedules another poll until the fragment's pollCount
 * reaches 72, state "2" opens CreateResultActivity with the text, and any other state or a null
 * response ends with a failure toast.
 */
package aide;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.listeners.MultiListener;
import app.listeners.MultiTypeCallback;
import io.reactivex.schedulers.Schedulers;

public final class ProcessStateObserver implements Observer {
    public final int kind;
    public final AudioToTextFragment presenter;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Boolean result = (Boolean) obj;
                ToastUtil.hideLoading();
                return;
            }
            default: {
                AudioToTextFragment fragment = this.presenter;
                AsyncProcessResponse response = (AsyncProcessResponse) obj;
                // A null response gets the same outcome as an unknown state: a failure toast and a
                // hidden loading indicator.
                if (response != null) {
                    String processState = response.getProcessState();
                    if ("0".equals(processState)) {
                        // 未完成时最多轮询72次
                        if (fragment.pollCount < 72) {
                            // pollCount lives on the fragment, so it counts across responses: at
                            // 71 one more poll runs, and at 72 the job is given up.
                            fragment.pollCount++;
                            // The next check runs on an io thread, and its result is delivered on
                            // the main thread to a MultiListener bound to the fragment.
                            Observable.create(new MultiTypeCallback(9))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MultiListener(17, fragment));
                        } else {
                            ToastUtil.hideLoading();
                            fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    } else if ("2".equals(processState)) {
                        ToastUtil.hideLoading();
                        String processText = response.getProcessText();
                        // When the text is empty, loading is still hidden but nothing opens and no
                        // toast is shown.
                        if (!TextUtils.isEmpty(processText)) {
                            // Caps the text at its first 20000 chars, so a 25000-char result
                            // becomes 20000 and shorter text passes whole.
                            String article = processText.length() > 20000 ? processText.substring(0, 20000) : processText;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "\u6587\u6848\u63d0\u53d6");
                            bundle.putString("article", article);
                            fragment.openActivity(CreateResultActivity.class, bundle);
                        }
                    } else {
                        ToastUtil.hideLoading();
                        fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                } else {
                    fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    ToastUtil.hideLoading();
                }
                return;
            }
        }
    }

    public ProcessStateObserver(AudioToTextFragment audioToTextFragment, int i) {
        this.kind = i;
        this.presenter = audioToTextFragment;
    }
}
