/*
 * Takes a Boolean download result for WriteViewModel: true posts true to activated, and false
 * posts an ErrorBean with code "-999" and a fixed message to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 下载成功处理。 */
public final class DownloadSuccessCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    public DownloadSuccessCallback(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        // The result is unboxed directly, so a null result throws before either branch runs.
        if ((Boolean) result) {
            viewModel.activated.postValue(true);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean("-999", "下载文件失败")
            );
        }
    }
}
