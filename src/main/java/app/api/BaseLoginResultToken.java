/*
 * Fixes BaseResponse<LoginResponse> as a TypeToken argument; ResponseParser.parseLogin decodes
 * with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

class BaseLoginResultToken extends typetoken.TypeToken<BaseResponse<LoginResponse>> {
    public BaseLoginResultToken() {}
}
