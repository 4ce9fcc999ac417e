/*
 * Saves a download result by writing the ResponseBody's byte stream to filePath with
 * FileUtils.saveStream, then posts true to the view model's refreshResult only when the save
 * reports success; a failed save posts nothing.
 */
package app.viewmodel;

import app.api.ApiObserver;
import utils.FileUtils;
import okhttp3.ResponseBody;

public final class FileDownloadHandler extends ApiObserver {
    public FileDownloadHandler(AccountViewModel viewModel, AccountViewModel owner, String filePath) {
        // owner goes to the ApiObserver superclass, while viewModel is the one that receives the
        // outcome.
        super(owner);
        this.viewModel = viewModel;
        this.filePath = filePath;
    }

    public final AccountViewModel viewModel;
    public final String filePath;

	@Override
	public final void onResult(Object result) {
		boolean success = FileUtils.saveStream(((ResponseBody) result).byteStream(), filePath);
        if (success) {
            viewModel.refreshResult.postValue(true);
        }
	}
}
