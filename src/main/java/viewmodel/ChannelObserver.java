/*
 * Reports the channel answer on viewModel. With result code "0", the model is turned into text by
 * String.valueOf and goes to title; any other code posts an ErrorBean of code and message to
 * errorResult.
 */
package viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;
import app.viewmodel.WriteViewModel;

/** 渠道上报结果：成功时模型是渠道的上报令牌（存为 vivo_access_token）。 */
public final class ChannelObserver extends ApiObserver {

    public final WriteViewModel viewModel;

    public ChannelObserver(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            Object model = response.getModel();
            // Checked first, since String.valueOf(null) would post the text "null".
            if (model != null) {
                viewModel.title.postValue(String.valueOf(model));
            }
        } else {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
