package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;

import java.util.List;

import typetoken.a_2;

/**
 * Only carries BaseResponse<List<CouponResponse>> as its generic superclass argument.
 */
class CouponListObserver extends a_2<BaseResponse<List<CouponResponse>>> {
    public CouponListObserver() {
    }
}
