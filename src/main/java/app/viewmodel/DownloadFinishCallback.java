/*
 * Reports the Boolean outcome of a file download to WorksViewModel: true posts true to
 * downloadFinished, and false posts an ErrorBean with the fixed code "-999" and a fixed message to
 * errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;
import app.base.BaseViewModel;

/** 下载完成处理。 */
public final class DownloadFinishCallback extends ApiObserver {

    public final WorksViewModel viewModel;

    public DownloadFinishCallback(@NonNull WorksViewModel viewModel, @NonNull BaseViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        if ((Boolean) result) {
            viewModel.downloadFinished.postValue(true);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean("-999", "下载文件失败")
            );
        }
    }
}
