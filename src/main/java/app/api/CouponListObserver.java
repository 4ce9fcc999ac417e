/*
 * Subclasses TypeToken with BaseResponse<List<CouponResponse>>, the same argument
 * CouponListCacheObserver and CouponListRetryObserver carry.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;

import java.util.List;

import typetoken.TypeToken;

class CouponListObserver extends TypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponListObserver() {
    }
}
