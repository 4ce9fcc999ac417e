package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.VipPricesResponse;

/**
 * The subclass fixes BaseResponse<VipPricesResponse> as the generic argument of v4.a_2.
 */
class VipPricesResponseType extends typetoken.TypeToken<BaseResponse<VipPricesResponse>> {}
