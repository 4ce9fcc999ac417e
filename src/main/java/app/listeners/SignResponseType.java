/*
 * Captures BaseResponse<OssSignResponse> as a runtime type, so Gson can parse the sign response.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.OssSignResponse;

import typetoken.TypeToken;

class SignResponseType extends TypeToken<BaseResponse<OssSignResponse>> {
    public SignResponseType() {
    }
}
