package app.viewmodel;

import app.api.ApiObserver;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

public final class TrueResultHandler extends ApiObserver {
    public TrueResultHandler(ChatWorkViewModel viewModel, BaseViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final ChatWorkViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		// The model is never read; failures report rc with the response's rd as the message.
		String rc = ((BaseResponse) result).getRc();
        if ("0".equals(rc)) {
            viewModel.boolResult.postValue(true);
        } else {
            viewModel.errorData.postValue(new ErrorBean(rc, ((BaseResponse) result).getRd()));
        }
	}
}
