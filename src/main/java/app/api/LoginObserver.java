/*
 * Subclasses TypeToken with BaseResponse<LoginResponse>; VideoWatermarkResponseMapper type 1
 * parses into it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import typetoken.TypeToken;

class LoginObserver extends TypeToken<BaseResponse<LoginResponse>> {
    public LoginObserver() {
    }
}
