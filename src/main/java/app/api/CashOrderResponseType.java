package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CashOrderResponse;

/**
 * The subclass fixes BaseResponse<CashOrderResponse> as the type argument of TypeToken.
 */
class CashOrderResponseType extends typetoken.TypeToken<BaseResponse<CashOrderResponse>> {}
