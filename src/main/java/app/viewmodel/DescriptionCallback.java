/*
 * Delivers a description string to a ChatWorkViewModel. On code "0" a non-empty model is posted to
 * stringResult. Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 描述回调
 */
public final class DescriptionCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public DescriptionCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            String model = (String) br.getModel();
            // TextUtils.isEmpty is true for both null and "", so either case leaves stringResult
            // untouched and raises no error.
            if (!TextUtils.isEmpty(model)) {
                viewModel.stringResult.postValue(model);
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
