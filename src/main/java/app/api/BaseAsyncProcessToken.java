/*
 * Fixes BaseResponse<AsyncProcessResponse> as the type argument of a TypeToken subclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseAsyncProcessToken extends typetoken.TypeToken<BaseResponse<AsyncProcessResponse>> {
    public BaseAsyncProcessToken() {}
}
