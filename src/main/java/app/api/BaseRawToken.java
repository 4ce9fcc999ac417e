/*
 * Subclasses TypeToken with the raw BaseResponse type, which has no type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseRawToken extends typetoken.TypeToken<BaseResponse> {
    public BaseRawToken() {}
}
