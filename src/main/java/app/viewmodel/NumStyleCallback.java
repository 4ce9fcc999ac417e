/*
 * Routes a parsed BaseResponse into the ChatWorkViewModel stored first. An rc of "0" posts the
 * model as a NumStyleResponse list to numStyleListResult; anything else posts an ErrorBean of rc
 * and rd to errorLiveData.
 */
package app.viewmodel;

import app.api.ApiObserver;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.NumStyleResponse;

import java.util.List;

public final class NumStyleCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public NumStyleCallback(ChatWorkViewModel chatWorkViewModel, ChatWorkViewModel chatWorkViewModel2) {
        super(chatWorkViewModel2);
        viewModel = chatWorkViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            // Unchecked cast: the element types are not verified here.
            List<NumStyleResponse> numStyleList = (List<NumStyleResponse>) baseResponse.getModel();
            viewModel.numStyleListResult.postValue(numStyleList);
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
