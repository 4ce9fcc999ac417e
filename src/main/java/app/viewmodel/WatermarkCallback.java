/*
 * Turns a VideoWatermarkResponse into either a BodyBean on WriteViewModel.watermark or an
 * ErrorBean on errorResult, keyed on a numeric code where 0 means success.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.VideoWatermarkResponse;

import app.api.ApiObserver;

public final class WatermarkCallback extends ApiObserver {
    public final WriteViewModel viewModel;

    public WatermarkCallback(WriteViewModel viewModel, WriteViewModel baseViewModel) {
        super(baseViewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        VideoWatermarkResponse videoWatermarkResponse = (VideoWatermarkResponse) obj;
        int code = videoWatermarkResponse.getCode();
        if (code == 0) {
            String msg = videoWatermarkResponse.getMsg();
            VideoWatermarkResponse.BodyBean body = videoWatermarkResponse.getBody();
            // Code 0 with no body still counts as a failure: the ErrorBean carries "0" and a fixed
            // prefix before msg, and a null msg appears as "null" after that prefix.
            if (body != null) {
                this.viewModel.watermark.postValue(body);
            } else {
                this.viewModel.errorResult.postValue(new ErrorBean(String.valueOf(code), "解析失败: " + msg));
            }
        } else {
            this.viewModel.errorResult.postValue(new ErrorBean(String.valueOf(code), videoWatermarkResponse.getMsg()));
        }
    }
}
