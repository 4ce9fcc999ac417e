/*
 * Handles three of VideoLinkToTextFragment's LiveData streams, choosing the branch by type. Type 0
 * takes a watermark body and starts downloading the video. Type 1 takes an upload response and
 * starts recognition of the mp3 URL. Any other type shows the server error. The fragment's
 * initData registers watermark with 0, uploadResult with 1 and sentenceViewModel.errorResult with
 * 2.
 */
package aide;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseFragment;
import app.viewmodel.DownloadSuccessCallback;
import app.viewmodel.WriteViewModel;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.UploadMp3Response;
import com.elbeza.write.expert.mvvm.model.VideoWatermarkResponse;

import util.Analytics;
import toast.ToastUtil;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDisposeConverter;

public final class VideoLinkResultObserver implements Observer {
    public final int type;
    /**
     * Holds the fragment whose fields and view model every branch uses.
     */
    public final VideoLinkToTextFragment viewModel;

    public VideoLinkResultObserver(VideoLinkToTextFragment viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // The type must match the payload of the observed stream, or the cast in that branch
        // fails.
        switch (this.type) {
            case 0:
                VideoLinkToTextFragment videoFragment = this.viewModel;
                VideoWatermarkResponse.BodyBean body = (VideoWatermarkResponse.BodyBean) value;
                videoFragment.videoTitle = body.getTitle();
                videoFragment.videoUrl = body.getVideo_url();
                // Title and URL are stored first. The download starts only when both are
                // non-empty.
                if (!TextUtils.isEmpty(videoFragment.videoTitle) && !TextUtils.isEmpty(videoFragment.videoUrl)) {
                    videoFragment.showLoading(videoFragment.getResources().getString(2131755248));
                    // For example, title T and workDir W give W + "/去水印-" + toFileName(T) +
                    // ".mp4", and that path is kept in savePath.
                    String savePath = videoFragment.savePath = videoFragment.workDir + "/去水印-"
                            + Analytics.toFileName(videoFragment.videoTitle) + ".mp4";
                    WriteViewModel writeViewModel = videoFragment.flashViewModel;
                    String videoUrl = videoFragment.videoUrl;
                    Observable<Object> download = ResponseParser.download(videoUrl, savePath);
                    AutoDisposeConverter<Object> requestContext = LifecycleDisposables.from(videoFragment);
                    DownloadSuccessCallback callback = new DownloadSuccessCallback(writeViewModel, writeViewModel);
                    // The download subscription is bound to the fragment's lifecycle through
                    // AutoDispose.
                    download.as(requestContext).subscribe(callback);
                } else {
                    // The loading toast is dismissed before the failure message is shown.
                    ToastUtil.dismiss();
                    videoFragment.showToast("识别失败，请退出程序后重试");
                }
                return;
            case 1:
                VideoLinkToTextFragment uploadFragment = this.viewModel;
                UploadMp3Response response = (UploadMp3Response) value;
                String mp3url = response.getMp3url();
                uploadFragment.showLoading("文字识别中...");
                uploadFragment.flashViewModel.recognizeMp3(uploadFragment, mp3url);
                return;
            default:
                BaseFragment fragment = this.viewModel;
                ErrorBean error = (ErrorBean) value;
                // The visible toast is dismissed before the server's error message is shown.
                ToastUtil.dismiss();
                fragment.showToast(error.getErrorMsg());
        }
    }
}
