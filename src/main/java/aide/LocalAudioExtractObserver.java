/*
 * A single LiveData observer class serving two streams of an AudioToTextFragment, chosen by kind.
 * Kind 0 shows an ErrorBean's message as a toast; any other kind treats the value as an extraction
 * URL.
 */
package aide;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.ErrorBean;

import toast.ToastUtil;
import app.base.BaseFragment;

public final class LocalAudioExtractObserver implements Observer {
    public final int kind;
    public final AudioToTextFragment presenter;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                BaseFragment fragment = this.presenter;
                ErrorBean bean = (ErrorBean) obj;
                fragment.showToast(bean.getErrorMsg());
                return;
            }
            default: {
                AudioToTextFragment fragment = this.presenter;
                String result = (String) obj;
                // A non-empty URL is stored in extractUrl and passed to startExtract; an empty or
                // null value shows a failure toast and hides the loading indicator instead.
                if (!TextUtils.isEmpty(result)) {
                    fragment.extractUrl = result;
                    fragment.viewModel.startExtract(fragment, result);
                } else {
                    fragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    ToastUtil.hideLoading();
                }
                return;
            }
        }
    }

    public LocalAudioExtractObserver(AudioToTextFragment audioToTextFragment, int i) {
        this.kind = i;
        this.presenter = audioToTextFragment;
    }
}
