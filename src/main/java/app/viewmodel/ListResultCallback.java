/*
 * Delivers a list to a ChatWorkViewModel. On code "0" the model, cast to List, is posted to
 * aideListResult. Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

/**
 * 列表结果回调
 */
public final class ListResultCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public ListResultCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            List model = (List) br.getModel();
            // The raw List is posted unchecked and unfiltered, so null or an empty list reaches
            // aideListResult as is.
            viewModel.aideListResult.postValue(model);
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
