package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * Raw BaseResponse argument; payload type unspecified, as in BaseRawToken.
 */
class BaseRawTokenB extends v4.a_2<BaseResponse> {
    public BaseRawTokenB() {}
}
