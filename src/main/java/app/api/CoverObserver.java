package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CoverResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<CoverResponse> as its generic superclass argument.
 */
class CoverObserver extends a_2<BaseResponse<CoverResponse>> {
    public CoverObserver() {
    }
}
