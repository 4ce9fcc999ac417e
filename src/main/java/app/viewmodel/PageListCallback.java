/*
 * Delivers the used-coupon list to a CouponViewModel. On code "0" the model is cast to List and
 * posted to usedCoupons. Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

/**
 * 使用券列表回调
 */
public final class PageListCallback extends ApiObserver {
    public final CouponViewModel viewModel;

    /**
     * The base may be any BaseViewModel, while results always go to the CouponViewModel given
     * first.
     */
    public PageListCallback(CouponViewModel viewModel, BaseViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            List model = (List) br.getModel();
            viewModel.usedCoupons.postValue(model);
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
