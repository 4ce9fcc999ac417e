package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * Declares the same BaseResponse<Boolean> target as BaseBooleanToken.
 */
class BaseBooleanTokenB extends v4.a_2<BaseResponse<Boolean>> {
    public BaseBooleanTokenB() {}
}
