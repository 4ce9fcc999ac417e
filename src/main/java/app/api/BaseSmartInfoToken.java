package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

/**
 * parseSmartInfo uses its b; parseSmartInfoResponse uses a different token.
 */
class BaseSmartInfoToken extends v4.a_2<BaseResponse<SmartInfoResponse>> {
    public BaseSmartInfoToken() {}
}
