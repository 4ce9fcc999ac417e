package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * Declares BaseResponse<Object>, the same target as BaseObjectTokenC.
 */
class BaseObjectTokenD extends v4.a_2<BaseResponse<Object>> {
    public BaseObjectTokenD() {}
}
