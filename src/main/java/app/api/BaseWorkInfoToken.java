package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.WorkInfoResponse;

/**
 * parseWorkInfo passes its b to Gson as the target type.
 */
class BaseWorkInfoToken extends v4.a_2<BaseResponse<WorkInfoResponse>> {
    public BaseWorkInfoToken() {}
}
