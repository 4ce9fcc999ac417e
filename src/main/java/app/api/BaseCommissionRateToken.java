package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CommissionRateResponse;

/**
 * Type argument declares a BaseResponse carrying a CommissionRateResponse payload.
 */
class BaseCommissionRateToken extends v4.a_2<BaseResponse<CommissionRateResponse>> {
    public BaseCommissionRateToken() {}
}
