package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CheckVersionResponse;

/**
 * The subclass fixes BaseResponse<CheckVersionResponse> as the generic argument of v4.a_2.
 */
class CheckVersionResponseType extends typetoken.TypeToken<BaseResponse<CheckVersionResponse>> {}
