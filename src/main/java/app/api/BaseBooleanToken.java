package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * Type argument declares a BaseResponse whose payload is a Boolean.
 */
class BaseBooleanToken extends v4.a_2<BaseResponse<Boolean>> {
    public BaseBooleanToken() {}
}
