/*
 * Subclasses TypeToken to fix BaseResponse<String> as its type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseStringResultToken extends typetoken.TypeToken<BaseResponse<String>> {
    public BaseStringResultToken() {}
}
