/*
 * Turns an API result into a flag for AccountViewModel: rc "0" posts true to logoutResult, and any
 * other code posts an ErrorBean of rc and rd to errorData.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

public final class SimpleFlagHandler extends ApiObserver {
    public SimpleFlagHandler(AccountViewModel viewModel, AccountViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final AccountViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		String rc = response.getRc();
        if ("0".equals(rc)) {
            // The model is never read, so a successful response with an empty body still counts.
            viewModel.logoutResult.postValue(true);
        } else {
            // Only the exact string "0" succeeds; for example, "00" is reported as an error.
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
	}
}
