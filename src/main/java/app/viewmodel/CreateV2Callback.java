/*
 * Handles the create-v2 reply for ChatWorkViewModel: rc "0" posts the CreateV2Response to
 * createV2Result, any other rc posts an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateV2Response;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

public final class CreateV2Callback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public CreateV2Callback(ChatWorkViewModel viewModel, ChatWorkViewModel baseViewModel) {
        super(baseViewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            CreateV2Response model = (CreateV2Response) baseResponse.getModel();
            // Unlike CreateTypesCallback there is no null check, so a missing model reaches
            // observers as null.
            this.viewModel.createV2Result.postValue(model);
        } else {
            this.viewModel.errorResult.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
