/*
 * Fixes BaseResponse<BindPidResponse> as the type argument of a TypeToken subclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BindPidResponse;

class BaseBindPidToken extends typetoken.TypeToken<BaseResponse<BindPidResponse>> {
    public BaseBindPidToken() {}
}
