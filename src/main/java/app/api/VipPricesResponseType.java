package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.VipPricesResponse;

/**
 * The subclass fixes BaseResponse<VipPricesResponse> as the type argument of TypeToken.
 */
class VipPricesResponseType extends typetoken.TypeToken<BaseResponse<VipPricesResponse>> {}
