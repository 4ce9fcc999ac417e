package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BillCashResponse;

/**
 * parseBillCash passes its b to Gson as the target type.
 */
class BaseBillCashToken extends v4.a_2<BaseResponse<BillCashResponse>> {
    public BaseBillCashToken() {}
}
