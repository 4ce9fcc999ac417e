/*
 * Routes a list API result into ChatWorkViewModel: rc "0" posts the model list to
 * smartInfoListResult, and any other code posts an error carrying rc and rd.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

public final class ListResultHandler extends ApiObserver {
    public ListResultHandler(ChatWorkViewModel viewModel, ChatWorkViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final ChatWorkViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		// Only the exact string "0" means success; a null rc goes to the error branch.
		String rc = response.getRc();
        if ("0".equals(rc)) {
            // The list is cast unchecked and posted even when null; failures carry rd as
            // the message.
            List model = (List) response.getModel();
            viewModel.smartInfoListResult.postValue(model);
        } else {
            // For example, rc "401" with rd "expired" posts ErrorBean("401", "expired").
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
	}
}
