package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateV2Response;

/**
 * The subclass fixes BaseResponse<CreateV2Response> as the type argument of TypeToken.
 */
class CreateV2ResponseType extends typetoken.TypeToken<BaseResponse<CreateV2Response>> {}
