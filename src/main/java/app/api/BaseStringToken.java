/*
 * Subclasses TypeToken to fix BaseResponse<String> as its type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseStringToken extends typetoken.TypeToken<BaseResponse<String>> {
    public BaseStringToken() {}
}
