/*
 * Turns a ChatWorkViewModel response into a success flag. Code "0" posts true to flagResult and
 * ignores any model. Other codes post an ErrorBean of code and getRd() to error, so false is never
 * posted.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * Boolean结果回调
 */
public final class BooleanCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public BooleanCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            viewModel.flagResult.postValue(true);
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
