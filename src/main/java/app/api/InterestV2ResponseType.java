package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;

/**
 * The subclass fixes BaseResponse<InterestV2Response> as the generic argument of v4.a_2.
 */
class InterestV2ResponseType extends typetoken.TypeToken<BaseResponse<InterestV2Response>> {}
