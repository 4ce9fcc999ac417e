/*
 * Forwards every response unchanged to the IncomeViewModel's rawResult without checking the result
 * code. Observers of rawResult must read getRc() themselves to tell success from failure.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * 基础响应回调
 */
public final class BaseResponseCallback extends ApiObserver {
    public final IncomeViewModel viewModel;

    public BaseResponseCallback(IncomeViewModel viewModel, IncomeViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        viewModel.rawResult.postValue(br);
    }
}
