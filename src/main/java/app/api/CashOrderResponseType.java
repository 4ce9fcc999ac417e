package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CashOrderResponse;

/**
 * The subclass fixes BaseResponse<CashOrderResponse> as the generic argument of v4.a_2.
 */
class CashOrderResponseType extends typetoken.TypeToken<BaseResponse<CashOrderResponse>> {}
