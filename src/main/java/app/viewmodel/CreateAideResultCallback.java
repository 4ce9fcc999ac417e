/*
 * Posts the string model of a successful ChatWorkViewModel response to textResult. Any other code
 * posts an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 文本结果回调
 */
public final class CreateAideResultCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public CreateAideResultCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            // Posted without filtering, unlike DescriptionCallback, so null or empty strings reach
            // textResult observers.
            viewModel.textResult.postValue((String) br.getModel());
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
