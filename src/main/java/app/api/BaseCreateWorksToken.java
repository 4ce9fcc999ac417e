package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateWorksResponse;

/**
 * parseCreateWorks passes its b to Gson as the target type.
 */
class BaseCreateWorksToken extends v4.a_2<BaseResponse<CreateWorksResponse>> {
    public BaseCreateWorksToken() {}
}
