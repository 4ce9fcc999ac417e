package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;

import java.util.List;

import typetoken.a_2;

/**
 * Same type argument as CouponListObserver; adds no members.
 */
class CouponListRetryObserver extends a_2<BaseResponse<List<CouponResponse>>> {
    public CouponListRetryObserver() {
    }
}
