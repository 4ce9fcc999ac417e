/*
 * Observes results for LocalVideoToTextFragment, with type choosing the branch: 0 shows an
 * ErrorBean's message, and any other type takes the extracted text. Non-empty text is stored in
 * shareChannel and passed to fileViewModel.processText for the next step. Empty or null text shows
 * a failure toast and dismisses the loading indicator.
 */
package aide;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.ErrorBean;

import toast.ToastUtil;
import app.base.BaseFragment;

public final class TextExtractObserver implements Observer {
    public final int type;
    public final LocalVideoToTextFragment fragment;

    public TextExtractObserver(LocalVideoToTextFragment audioToTextFragment2, int type) {
        this.type = type;
        this.fragment = audioToTextFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                ErrorBean errorBean = (ErrorBean) value;
                baseFragment.getClass();
                baseFragment.showToast(errorBean.getErrorMsg());
                return;
            default:
                LocalVideoToTextFragment audioToTextFragment2 = this.fragment;
                // The value must be a String. TextUtils.isEmpty treats null and "" alike, so both
                // go to the failure branch.
                String text = (String) value;
                audioToTextFragment2.getClass();
                if (!TextUtils.isEmpty(text)) {
                    audioToTextFragment2.shareChannel = text;
                    audioToTextFragment2.fileViewModel.processText(audioToTextFragment2, text);
                    return;
                }
                audioToTextFragment2.showToast("文案提取失败，请稍后重试");
                ToastUtil.dismissLoading();
                return;
        }
    }
}
