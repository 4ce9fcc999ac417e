/*
 * Fixes XiaomiResponse, with no BaseResponse wrapper, as a TypeToken type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.XiaomiResponse;

class XiaomiResponseToken extends typetoken.TypeToken<XiaomiResponse> {
    public XiaomiResponseToken() {}
}
