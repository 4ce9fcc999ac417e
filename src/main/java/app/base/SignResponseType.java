/*
 * Subclassing with concrete type arguments records BaseResponse<OssSignResponse> in the generic
 * superclass, where a runtime Type can be read.
 */
package app.base;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.OssSignResponse;

// 保留 BaseResponse<OssSignResponse> 的泛型信息用于反序列化
class SignResponseType extends typetoken.TypeToken<BaseResponse<OssSignResponse>> {
    public SignResponseType() {}
}
