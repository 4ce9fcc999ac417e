/*
 * Handles the OPPO channel report response for a SwitchViewModel: ret 0 posts true to
 * publishEnabled, and any other ret posts an ErrorBean to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.OppoResponse;

import app.api.ApiObserver;

/** OPPO 渠道上报结果；ret 为 0 时 publishEnabled 置为 true。 */
public final class ReportObserver extends ApiObserver {

    public final SwitchViewModel viewModel;

    public ReportObserver(@NonNull SwitchViewModel viewModel, @NonNull SwitchViewModel parent) {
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
            // ret becomes its decimal string, e.g. 1001 becomes "1001", and msg also goes through
            // String.valueOf before both form the ErrorBean.
            viewModel.errorResult.postValue(new ErrorBean(String.valueOf(ret), String.valueOf(response.getMsg())));
        }
    }
}
