/*
 * Fixes BaseResponse<CommissionRateResponse> as the type argument of a TypeToken subclass, for
 * commission-rate results.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CommissionRateResponse;

class BaseCommissionRateToken extends typetoken.TypeToken<BaseResponse<CommissionRateResponse>> {
    public BaseCommissionRateToken() {}
}
