/*
 * Delivers cover data to a ChatWorkViewModel. On code "0" the model is cast to CoverResponse and
 * posted to coverResult. Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CoverResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 封面获取回调
 */
public final class CoverCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public CoverCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            CoverResponse model = (CoverResponse) br.getModel();
            // A successful response with a null model posts nothing, leaving coverResult at its
            // previous value with no error.
            if (model != null) {
                viewModel.coverResult.postValue(model);
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
