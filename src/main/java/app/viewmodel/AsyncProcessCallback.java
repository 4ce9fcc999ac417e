/*
 * Routes the reply to an async-process request into WorksViewModel: a success posts the cast model
 * to asyncProcess, and any other result code posts an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;
import app.base.BaseViewModel;

public final class AsyncProcessCallback extends ApiObserver {
    public final WorksViewModel viewModel;

    public AsyncProcessCallback(WorksViewModel viewModel, BaseViewModel baseViewModel) {
        super(baseViewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        // Comparing from the literal sends a null rc to the error branch instead of throwing.
        if ("0".equals(rc)) {
            this.viewModel.asyncProcess.postValue((AsyncProcessResponse) baseResponse.getModel());
        } else {
            this.viewModel.errorResult.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
