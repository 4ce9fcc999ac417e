package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import typetoken.a_2;

/**
 * Declares the same type argument as LoginObserver and adds no members.
 */
class LoginStatusObserver extends a_2<BaseResponse<LoginResponse>> {
    public LoginStatusObserver() {
    }
}
