/*
 * Routes a detail API result into ChatWorkViewModel: rc "0" posts the SmartInfoResponse model to
 * smartInfoDetailResult, and any other code posts rc with rd as the message to errorData.
 */
package app.viewmodel;

import app.api.ApiObserver;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

public final class SmartInfoHandler extends ApiObserver {
    /**
     * owner may be any BaseViewModel and goes to ApiObserver; results are always posted to
     * viewModel.
     */
    public SmartInfoHandler(ChatWorkViewModel viewModel, BaseViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final ChatWorkViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		String rc = response.getRc();
        // Errors carry rd as the message, and a null model is still posted.
        if ("0".equals(rc)) {
            // The cast is unchecked, so a model of another type fails here with a
            // ClassCastException; a null model passes the cast.
            SmartInfoResponse model = (SmartInfoResponse) response.getModel();
            viewModel.smartInfoDetailResult.postValue(model);
        } else {
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
	}
}
