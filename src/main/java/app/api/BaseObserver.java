package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

import typetoken.a_2;

/**
 * Carries the raw BaseResponse as its type argument, with no payload type.
 */
class BaseObserver extends a_2<BaseResponse> {
    public BaseObserver() {
    }
}
