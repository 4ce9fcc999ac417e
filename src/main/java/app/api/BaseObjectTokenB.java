package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * Same BaseResponse<Object> target as BaseObjectToken, BaseObjectTokenC and BaseObjectTokenD.
 */
class BaseObjectTokenB extends v4.a_2<BaseResponse<Object>> {
    public BaseObjectTokenB() {}
}
