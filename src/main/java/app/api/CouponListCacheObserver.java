/*
 * Subclasses TypeToken with BaseResponse<List<CouponResponse>>; VideoWatermarkResponseMapper falls
 * back to it for unmatched types.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;

import java.util.List;

import typetoken.TypeToken;

class CouponListCacheObserver extends TypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponListCacheObserver() {
    }
}
