/*
 * Routes a login API result into AccountViewModel. With rc "0", a non-null LoginResponse goes to
 * loginResult, and a missing model gives a -999 error with an empty message. Other codes post rc
 * and rd to errorData.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

public final class LoginSuccessHandler extends ApiObserver {
    public LoginSuccessHandler(AccountViewModel viewModel, AccountViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final AccountViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		String rc = response.getRc();
        if ("0".equals(rc)) {
            LoginResponse model = (LoginResponse) response.getModel();
            // The null check keeps loginResult from ever carrying null; a successful code with no
            // body counts as a failure.
            if (model != null) {
                viewModel.loginResult.postValue(model);
            } else {
                viewModel.errorData.postValue(new ErrorBean("-999", ""));
            }
        } else {
            // A code such as "1003" yields ErrorBean("1003", rd), kept separate from the locally
            // made -999.
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
	}
}
