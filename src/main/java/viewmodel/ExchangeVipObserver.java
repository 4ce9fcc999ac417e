/*
 * Signals a finished membership exchange. Code "0" posts true to viewModel.bindSuccess without
 * reading the model; any other code posts an ErrorBean to errorResult.
 */
package viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;
import app.viewmodel.WriteViewModel;

/** 兑换会员结果；成功时 bindSuccess 为 true。 */
public final class ExchangeVipObserver extends ApiObserver {

    public final WriteViewModel viewModel;

    public ExchangeVipObserver(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // Only true is ever posted here, so observers react to each new post rather than to a
            // change of value.
            viewModel.bindSuccess.postValue(true);
        } else {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
