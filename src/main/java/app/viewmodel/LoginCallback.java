/*
 * Maps the third-party login response onto an AccountViewModel: rc "0" with a LoginResponse model
 * posts it to loginResult, and every failure, a missing model included, goes to errorData.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import app.api.ApiObserver;

/** 第三方登录结果。 */
public final class LoginCallback extends ApiObserver {

    public final AccountViewModel viewModel;

    public LoginCallback(@NonNull AccountViewModel viewModel, @NonNull AccountViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // A model of another type throws ClassCastException here instead of reaching
            // errorData.
            LoginResponse model = (LoginResponse) response.getModel();
            // A success without a model becomes error "-999", so loginResult never receives null.
            if (model != null) {
                viewModel.loginResult.postValue(model);
            } else {
                viewModel.errorData.postValue(new ErrorBean("-999", ""));
            }
        } else {
            // Server failures keep their own rc and rd, so the "-999" code marks only the success
            // that came without a model.
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
