package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateTypesResponse;

/**
 * The subclass fixes BaseResponse<CreateTypesResponse> as the generic argument of v4.a_2.
 */
class CreateTypesResponseType extends typetoken.TypeToken<BaseResponse<CreateTypesResponse>> {}
