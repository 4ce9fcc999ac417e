/*
 * Handles the create-types reply for ChatWorkViewModel: on rc "0" it posts the CreateTypesResponse
 * to createTypesResult, otherwise it posts rc and rd as an ErrorBean to errorResult.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateTypesResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

public final class CreateTypesCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public CreateTypesCallback(ChatWorkViewModel viewModel, ChatWorkViewModel baseViewModel) {
        super(baseViewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            CreateTypesResponse model = (CreateTypesResponse) baseResponse.getModel();
            // A successful reply with no model posts nothing at all, so observers of neither
            // stream are notified.
            if (model != null) {
                this.viewModel.createTypesResult.postValue(model);
            }
        } else {
            this.viewModel.errorResult.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
