/*
 * Posts the list model of a response to WriteViewModel.typeNames when rc is "0", and otherwise
 * posts an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

import app.api.ApiObserver;
import app.base.BaseViewModel;

/** 模板列表回调。 */
public final class TemplateListCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    /**
     * The parent may be any BaseViewModel and only reaches ApiObserver.
     */
    public TemplateListCallback(@NonNull WriteViewModel viewModel, @NonNull BaseViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // Null and empty lists are posted as they are, so observers can receive either.
            viewModel.typeNames.postValue(model);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
