package app.api;

import com.elbeza.write.expert.mvvm.model.AppBootUpResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * The subclass fixes BaseResponse<AppBootUpResponse> as the type argument of TypeToken.
 */
class AppBootUpResponseType extends typetoken.TypeToken<BaseResponse<AppBootUpResponse>> {}
