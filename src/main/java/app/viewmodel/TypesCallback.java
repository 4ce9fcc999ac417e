/*
 * Routes one server answer for the type-name list: rc "0" posts the payload to typeNames, and any
 * other code posts an ErrorBean to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

import app.api.ApiObserver;

/** 类型名称列表。 */
public final class TypesCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    public TypesCallback(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // Unchecked cast: the elements are not checked here, so a non-String element fails
            // only where a reader uses it as a String.
            List<String> model = (List<String>) response.getModel();
            if (model != null) {
                viewModel.typeNames.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
