/*
 * Turns an API result into a flag for ChatWorkViewModel: rc "0" posts true to chatDeletedResult,
 * and other codes post rc and rd to errorData.
 */
package app.viewmodel;

import app.api.ApiObserver;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

public final class OperationFlagHandler extends ApiObserver {
    /**
     * The owner may be any BaseViewModel and goes to ApiObserver, while the posting target must be
     * a ChatWorkViewModel.
     */
    public OperationFlagHandler(ChatWorkViewModel viewModel, BaseViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final ChatWorkViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		String rc = response.getRc();
        if ("0".equals(rc)) {
            // Only the code is checked, and the response model is ignored.
            viewModel.chatDeletedResult.postValue(true);
        } else {
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
	}
}
