/*
 * Posts each item, cast to ResponseBody, to the WriteViewModel's fileBody; unlike the BaseResponse
 * callbacks it has no rc check.
 */
package app.viewmodel;

import app.api.ApiObserver;

import okhttp3.ResponseBody;

public final class DownloadCallback extends ApiObserver {
    public final WriteViewModel viewModel;

    public DownloadCallback(WriteViewModel writeViewModel, WriteViewModel writeViewModel2) {
        super(writeViewModel2);
        viewModel = writeViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        viewModel.fileBody.postValue((ResponseBody) obj);
    }
}
