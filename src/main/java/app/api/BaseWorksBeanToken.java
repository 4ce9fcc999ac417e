/*
 * Fixes BaseResponse<WorksBean> as the type argument of a TypeToken subclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.WorksBean;

class BaseWorksBeanToken extends typetoken.TypeToken<BaseResponse<WorksBean>> {
    public BaseWorksBeanToken() {}
}
