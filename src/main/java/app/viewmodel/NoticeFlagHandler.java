/*
 * Turns an API result into a flag for WriteViewModel: rc "0" posts true to bindSuccess, and any
 * other code posts rc with rd as the message to errorData.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

public final class NoticeFlagHandler extends ApiObserver {
    public NoticeFlagHandler(WriteViewModel viewModel, WriteViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final WriteViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		String rc = response.getRc();
        if ("0".equals(rc)) {
            // The response model is never read; only the code decides.
            viewModel.bindSuccess.postValue(true);
        } else {
            // For example, rc "500" posts ErrorBean("500", rd).
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
	}
}
