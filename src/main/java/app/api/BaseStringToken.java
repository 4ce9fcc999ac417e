package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * Type argument BaseResponse<String> fixes the target shape of this token.
 */
class BaseStringToken extends v4.a_2<BaseResponse<String>> {
    public BaseStringToken() {}
}
