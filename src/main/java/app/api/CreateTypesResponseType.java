package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateTypesResponse;

/**
 * The subclass fixes BaseResponse<CreateTypesResponse> as the type argument of TypeToken.
 */
class CreateTypesResponseType extends typetoken.TypeToken<BaseResponse<CreateTypesResponse>> {}
