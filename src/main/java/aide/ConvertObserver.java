/*
 * Reacts to two LiveData results of VideoLinkToTextFragment, with type choosing the branch. Type 0
 * handles a finished download by converting the saved video to MP3 with FFmpegKit. Any other type
 * handles a returned task id by passing it on for text extraction.
 */
package aide;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.io.File;

import app.base.ActionDispatcher;
import app.base.CallbackDispatcher;
import app.base.DispatchCallback;
import common.StringUtils;
import toast.ToastUtil;
import com.arthenica.ffmpegkit.FFmpegKit;
import utils.FileUtils;

public final class ConvertObserver implements Observer {
    public final int type;
    public final VideoLinkToTextFragment viewModel;

    public ConvertObserver(VideoLinkToTextFragment  viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                VideoLinkToTextFragment  downloadFragment = this.viewModel;
                Boolean downloaded = (Boolean)value;
                // On a failed download, only the loading indicator is dismissed.
                if (downloaded) {
                    if (FileUtils.exists(downloadFragment.savePath)) {
                        // The saved file is registered with the media scanner only when it exists;
                        // the conversion below runs either way.
                        FileUtils.scanFile(downloadFragment.context, downloadFragment.savePath);
                    }
                    String savePath = downloadFragment.savePath;
                    downloadFragment.fileName = new File(savePath).getName();
                    // The MP3 path is built from mp3Dir and the source file name, so each download
                    // gets its own output file in that directory.
                    downloadFragment.mp3Path = StringUtils.concat(new StringBuilder().append(downloadFragment.mp3Dir).append("/"),
                            downloadFragment.fileName, ".mp3");
                    downloadFragment.showLoading(downloadFragment.getResources().getString(2131755248));
                    // -y overwrites an existing output, -vn drops the video stream and libmp3lame
                    // encodes the audio. The call returns at once, and the three callbacks receive
                    // the session's completion, log and statistics events.
                    FFmpegKit.executeAsync(String.format(" -y -i %s -f mp3 -acodec libmp3lame -vn %s", savePath, downloadFragment.mp3Path),
                            new ActionDispatcher(22, downloadFragment), new CallbackDispatcher(15), new DispatchCallback(14));
                } else {
                    ToastUtil.dismiss();
                }
                return;
            default:
                VideoLinkToTextFragment  textFragment = this.viewModel;
                String text = (String)value;
                // TextUtils.isEmpty treats null and the empty string alike, so both show the
                // failure toast and stop the loading indicator.
                if (!TextUtils.isEmpty(text)) {
                    textFragment.taskId = text;
                    textFragment.flashViewModel.processText(textFragment, text);
                } else {
                    textFragment.showToast("文案提取失败，请稍后重试");
                    ToastUtil.dismiss();
                }
        }
    }
}
