/*
 * Routes the AI analysis response for a ChatWorkViewModel. A result code of "0" posts the model,
 * cast to AideV2Response, to aideV2Result. Any other code posts an ErrorBean built from the code
 * and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.AideV2Response;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * AI分析回调
 */
public final class AideResultCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public AideResultCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        // Putting the constant first means a null rc falls through to the error branch instead of
        // throwing.
        if ("0".equals(rc)) {
            viewModel.aideV2Result.postValue((AideV2Response) br.getModel());
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
