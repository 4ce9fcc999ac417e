/*
 * Stores a writing-configuration response in WriteViewModel.writeConfig when rc is "0", and
 * otherwise reports rc and rd as an ErrorBean on errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.WriteConfigResponse;

import app.api.ApiObserver;

/** 写作配置回调。 */
public final class WriteConfigCallback extends ApiObserver {

    public final app.viewmodel.WriteViewModel viewModel;

    /**
     * The parent goes to ApiObserver, while viewModel receives the outcome.
     */
    public WriteConfigCallback(@NonNull app.viewmodel.WriteViewModel viewModel, @NonNull app.viewmodel.WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            WriteConfigResponse configResponse = (WriteConfigResponse) response.getModel();
            // The model is posted even when it is null, so observers of writeConfig can receive
            // null after a successful call.
            viewModel.writeConfig.postValue(configResponse);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
