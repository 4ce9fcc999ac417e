/*
 * Routes a parsed BaseResponse into the ChatWorkViewModel given first. An rc of "0" posts the
 * model as a RandomTextResponse to randomTextResult; any other rc, null included, posts an
 * ErrorBean of rc and rd to errorLiveData.
 */
package app.viewmodel;

import app.api.ApiObserver;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.RandomTextResponse;

public final class RandomTextCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public RandomTextCallback(ChatWorkViewModel chatWorkViewModel, ChatWorkViewModel chatWorkViewModel2) {
        super(chatWorkViewModel2);
        viewModel = chatWorkViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            RandomTextResponse randomTextResponse = (RandomTextResponse) baseResponse.getModel();
            // A null model is posted as is.
            viewModel.randomTextResult.postValue(randomTextResponse);
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
