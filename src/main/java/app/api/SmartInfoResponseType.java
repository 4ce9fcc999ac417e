package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

/**
 * The subclass fixes BaseResponse<SmartInfoResponse> as the type argument of TypeToken.
 */
class SmartInfoResponseType extends typetoken.TypeToken<BaseResponse<SmartInfoResponse>> {}
