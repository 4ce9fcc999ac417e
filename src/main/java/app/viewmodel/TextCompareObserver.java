/*
 * Routes one server answer: rc "0" posts the list payload to wordListResult, and any other code
 * posts an ErrorBean to errorLiveData.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import java.util.List;

import app.api.ApiObserver;

/** 文本对比结果：原文与修改后文本的两段标注文本。 */
public final class TextCompareObserver extends ApiObserver {

    public final ChatWorkViewModel viewModel;

    public TextCompareObserver(@NonNull ChatWorkViewModel viewModel, @NonNull ChatWorkViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        // Only the exact text "0" counts as success, so a null rc takes the error branch.
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // A success with no payload posts nothing, so observers keep their previous list.
            if (model != null) {
                viewModel.wordListResult.postValue(model);
            }
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
