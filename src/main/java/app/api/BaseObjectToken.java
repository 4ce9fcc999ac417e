/*
 * Subclasses TypeToken to fix BaseResponse<Object> as its type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseObjectToken extends typetoken.TypeToken<BaseResponse<Object>> {
    public BaseObjectToken() {}
}
