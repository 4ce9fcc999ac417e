package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CheckVersionResponse;

/**
 * The subclass fixes BaseResponse<CheckVersionResponse> as the type argument of TypeToken.
 */
class CheckVersionResponseType extends typetoken.TypeToken<BaseResponse<CheckVersionResponse>> {}
