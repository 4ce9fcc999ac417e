package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.UpdateWorkResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<UpdateWorkResponse> as its generic superclass argument.
 */
class UpdateWorkObserver extends a_2<BaseResponse<UpdateWorkResponse>> {
    public UpdateWorkObserver() {
    }
}
