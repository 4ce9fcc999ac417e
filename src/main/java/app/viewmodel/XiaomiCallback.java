/*
 * Maps the response to SwitchViewModel: code 1, not 0 as in the sibling callbacks, posts true to
 * playEnabled, and any other code posts its string form and getFailMsg as an ErrorBean.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.XiaomiResponse;

import app.api.ApiObserver;

public final class XiaomiCallback extends ApiObserver {
    public final SwitchViewModel viewModel;

    public XiaomiCallback(SwitchViewModel viewModel, SwitchViewModel baseViewModel) {
        super(baseViewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        XiaomiResponse xiaomiResponse = (XiaomiResponse) obj;
        int code = xiaomiResponse.getCode();
        // This callback never posts false, so any false value on playEnabled comes from elsewhere.
        if (code == 1) {
            this.viewModel.playEnabled.postValue(true);
        } else {
            this.viewModel.errorResult.postValue(new ErrorBean(String.valueOf(code), xiaomiResponse.getFailMsg()));
        }
    }
}
