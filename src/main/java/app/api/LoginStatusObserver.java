/*
 * Subclasses TypeToken with BaseResponse<LoginResponse>, the same type argument LoginObserver
 * carries.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import typetoken.TypeToken;

class LoginStatusObserver extends TypeToken<BaseResponse<LoginResponse>> {
    public LoginStatusObserver() {
    }
}
