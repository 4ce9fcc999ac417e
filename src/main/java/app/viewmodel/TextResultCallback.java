/*
 * Delivers report text to a ReportViewModel. On code "0" a non-empty string model is set on
 * reportText directly, rather than posted like the other callbacks do. Other codes post an
 * ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 文本结果回调
 */
public final class TextResultCallback extends ApiObserver {
    public final ReportViewModel viewModel;

    public TextResultCallback(ReportViewModel viewModel, ReportViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            String model = (String) br.getModel();
            // TextUtils.isEmpty treats null and "" alike, so either case leaves reportText
            // unchanged and raises no error.
            if (!TextUtils.isEmpty(model)) {
                viewModel.reportText.setValue(model); // on the main thread: each upload is counted (postValue would merge close answers)
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
