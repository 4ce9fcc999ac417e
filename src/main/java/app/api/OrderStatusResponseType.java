package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.OrderStatusResponse;

/**
 * The subclass fixes BaseResponse<OrderStatusResponse> as the generic argument of v4.a_2.
 */
class OrderStatusResponseType extends typetoken.TypeToken<BaseResponse<OrderStatusResponse>> {}
