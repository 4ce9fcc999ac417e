/*
 * Subclasses TypeToken to fix BaseResponse<Boolean> as its type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseBooleanToken extends typetoken.TypeToken<BaseResponse<Boolean>> {
    public BaseBooleanToken() {}
}
