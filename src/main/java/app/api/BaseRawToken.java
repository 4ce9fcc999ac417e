package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * A raw BaseResponse type argument leaves the payload's type unspecified.
 */
class BaseRawToken extends v4.a_2<BaseResponse> {
    public BaseRawToken() {}
}
