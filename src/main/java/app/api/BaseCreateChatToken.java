package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;

/**
 * parseCreateChat uses its b as the Gson target type.
 */
class BaseCreateChatToken extends v4.a_2<BaseResponse<CreateChatResponse>> {
    public BaseCreateChatToken() {}
}
