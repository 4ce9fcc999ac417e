/*
 * Fixes BaseResponse<LoginResponse>, as BaseLoginResultToken does, in a TypeToken subclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

class BaseLoginToken extends typetoken.TypeToken<BaseResponse<LoginResponse>> {
    public BaseLoginToken() {}
}
