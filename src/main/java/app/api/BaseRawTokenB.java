/*
 * Subclasses TypeToken with the raw BaseResponse type, which has no type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseRawTokenB extends typetoken.TypeToken<BaseResponse> {
    public BaseRawTokenB() {}
}
