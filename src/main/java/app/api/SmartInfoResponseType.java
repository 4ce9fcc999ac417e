package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

/**
 * The subclass fixes BaseResponse<SmartInfoResponse> as the generic argument of v4.a_2.
 */
class SmartInfoResponseType extends typetoken.TypeToken<BaseResponse<SmartInfoResponse>> {}
