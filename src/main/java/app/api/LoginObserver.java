package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import typetoken.a_2;

/**
 * The type argument is kept in the generic superclass; no members are added.
 */
class LoginObserver extends a_2<BaseResponse<LoginResponse>> {
    public LoginObserver() {
    }
}
