package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * parseString uses its b, not BaseStringToken's, as the Gson target.
 */
class BaseStringTokenB extends v4.a_2<BaseResponse<String>> {
    public BaseStringTokenB() {}
}
