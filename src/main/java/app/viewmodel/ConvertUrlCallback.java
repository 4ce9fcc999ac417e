/*
 * Posts the string model of a successful response to an AudioViewModel's mp3Url. Other codes post
 * an ErrorBean of code and getRd() to the view model's error stream.
 */
package app.viewmodel;

import app.api.ApiObserver;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 格式转换回调
 */
public final class ConvertUrlCallback extends ApiObserver {
    public final AudioViewModel viewModel;

    public ConvertUrlCallback(AudioViewModel viewModel, BaseViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            // Unlike UploadMp3Callback, there is no null check, so observers of mp3Url can receive
            // null.
            viewModel.mp3Url.postValue((String) br.getModel());
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
