package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;

/**
 * The subclass fixes BaseResponse<InterestV2Response> as the type argument of TypeToken.
 */
class InterestV2ResponseType extends typetoken.TypeToken<BaseResponse<InterestV2Response>> {}
