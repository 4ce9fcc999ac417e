package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.NuiResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<NuiResponse> as its generic superclass argument.
 */
class NuiObserver extends a_2<BaseResponse<NuiResponse>> {
    public NuiObserver() {
    }
}
