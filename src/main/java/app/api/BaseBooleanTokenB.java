/*
 * Fixes BaseResponse<Boolean>, the same argument BaseBooleanToken carries, in a TypeToken
 * subclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseBooleanTokenB extends typetoken.TypeToken<BaseResponse<Boolean>> {
    public BaseBooleanTokenB() {}
}
