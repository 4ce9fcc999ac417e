package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.WorksBean;

/**
 * Type argument declares a BaseResponse whose payload is a WorksBean.
 */
class BaseWorksBeanToken extends v4.a_2<BaseResponse<WorksBean>> {
    public BaseWorksBeanToken() {}
}
