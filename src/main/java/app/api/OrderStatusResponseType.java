package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.OrderStatusResponse;

/**
 * The subclass fixes BaseResponse<OrderStatusResponse> as the type argument of TypeToken.
 */
class OrderStatusResponseType extends typetoken.TypeToken<BaseResponse<OrderStatusResponse>> {}
