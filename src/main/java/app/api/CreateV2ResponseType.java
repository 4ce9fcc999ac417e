package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateV2Response;

/**
 * The subclass fixes BaseResponse<CreateV2Response> as the generic argument of v4.a_2.
 */
class CreateV2ResponseType extends typetoken.TypeToken<BaseResponse<CreateV2Response>> {}
