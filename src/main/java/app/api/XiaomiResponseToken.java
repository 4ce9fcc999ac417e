package app.api;

import com.elbeza.write.expert.mvvm.model.XiaomiResponse;

/**
 * The target is XiaomiResponse itself, not wrapped in BaseResponse.
 */
class XiaomiResponseToken extends v4.a_2<XiaomiResponse> {
    public XiaomiResponseToken() {}
}
