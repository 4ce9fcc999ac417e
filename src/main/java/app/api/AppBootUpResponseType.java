package app.api;

import com.elbeza.write.expert.mvvm.model.AppBootUpResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * The subclass fixes BaseResponse<AppBootUpResponse> as the generic argument of v4.a_2.
 */
class AppBootUpResponseType extends typetoken.TypeToken<BaseResponse<AppBootUpResponse>> {}
