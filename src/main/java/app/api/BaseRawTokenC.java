package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * Raw BaseResponse argument, matching BaseRawToken and BaseRawTokenB.
 */
class BaseRawTokenC extends v4.a_2<BaseResponse> {
    public BaseRawTokenC() {}
}
