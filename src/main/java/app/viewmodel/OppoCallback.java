/*
 * Handles a response that reports success through an integer ret rather than the string rc read by
 * the other callbacks here: ret 0 posts true to publishEnabled on SwitchViewModel, and any other
 * value becomes an ErrorBean.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.OppoResponse;

import app.api.ApiObserver;

/** OPPO 回调处理。 */
public final class OppoCallback extends ApiObserver {

    public final app.viewmodel.SwitchViewModel viewModel;

    public OppoCallback(@NonNull app.viewmodel.SwitchViewModel viewModel, @NonNull app.viewmodel.SwitchViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        OppoResponse response = (OppoResponse) result;
        int ret = response.getRet();
        if (ret == 0) {
            viewModel.publishEnabled.postValue(true);
        } else {
            // The integer is turned into text for the ErrorBean, so ret 5, for example, is posted
            // as code "5" together with msg.
            viewModel.errorResult.postValue(new ErrorBean(String.valueOf(ret), response.getMsg()));
        }
    }
}
