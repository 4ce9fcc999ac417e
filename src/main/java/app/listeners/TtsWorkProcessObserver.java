/*
 * Tracks an asynchronous subtitle-extraction job for TtsWorkActivity. In mode 0, state "0"
 * schedules another poll, up to 72 polls counted in host.pollCount. State "2" downloads the result
 * into subtitleDir as an .srt file named from wkName and the current time. Any other state, or a
 * null response, ends with an error toast. Other modes treat the value as an ErrorBean, dismiss
 * the loading indicator and toast its message.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import app.api.ResponseParser;
import app.api.LifecycleDisposables;
import app.viewmodel.DownloadFinishCallback;
import app.viewmodel.WorksViewModel;
import common.StringUtils;
import toast.ToastUtil;
import app.base.CallbackDispatcher;
import utils.ClipboardUtils;
import utils.FileUtils;

public final class TtsWorkProcessObserver implements Observer {
    public final int mode;
    @Override
    public final void onChanged(Object arg) {
        switch (mode) {
            case 0: {
                AsyncProcessResponse response = (AsyncProcessResponse) arg;
                if (response != null) {
                    String processState = response.getProcessState();
                    if ("0".equals(processState)) {
                        // Still processing: poll again, at most 72 times
                        int pollCount = host.pollCount;
                        if (pollCount < 72) {
                            pollCount++;
                            host.pollCount = pollCount;
                            // CallbackDispatcher variant 8 is the source of the next poll. It runs
                            // on the io scheduler, and TtsWorkConsumer receives its result on the
                            // main thread.
                            CallbackDispatcher source = new CallbackDispatcher(8);
                            io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TtsWorkConsumer(host));
                        } else {
                            // Loading is dismissed only when polling ends, so the indicator stays
                            // visible through all repeated polls.
                            ToastUtil.dismissLoading();
                            ToastUtil.showToast(host,
                                    "\u63d0\u53d6\u5b57\u5e55\u5931\u8d25\uff0c\u97f3\u9891\u6587\u4ef6\u592a\u957f\uff0c\u8bf7\u66f4\u6362\u6587\u4ef6");
                        }
                    } else if ("2".equals(processState)) {
                        ToastUtil.dismissLoading();
                        String fileUrl = response.getFileUrl();
                        // The subtitle directory is created on demand before any file is written
                        // into it.
                        if (!FileUtils.exists(host.subtitleDir)) {
                            FileUtils.createDir(host.subtitleDir);
                        }
                        // Both the result URL and the work name are required, because the name
                        // forms the start of the file name.
                        if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(host.wkName)) {
                            // For example, a wkName of demo with formatted time T gives cachePath
                            // demoT and tempPath subtitleDir/demoT.srt.
                            host.cachePath = host.wkName + ClipboardUtils.formatTime(System.currentTimeMillis());
                            host.tempPath = StringUtils.concat(new StringBuilder().append(host.subtitleDir).append("/"), host.cachePath, ".srt");
                            ToastUtil.showLoading(host, "\u5b57\u5e55\u4e0b\u8f7d\u4e2d...");
                            WorksViewModel viewModel = host.worksViewModel;
                            String subtitlePath = host.tempPath;
                            // The download is scoped to the activity through AutoDispose.
                            // DownloadFinishCallback receives the works view model as both of its
                            // arguments.
                            io.reactivex.Observable download = ResponseParser.download(fileUrl, subtitlePath);
                            com.uber.autodispose.AutoDisposeConverter scope = LifecycleDisposables.bind(host);
                            DownloadFinishCallback callback = new DownloadFinishCallback(viewModel, viewModel);
                            ((com.uber.autodispose.ObservableSubscribeProxy) download.as(scope)).subscribe(callback);
                        } else {
                            ToastUtil.showToast(host, "\u97f3\u9891\u94fe\u63a5\u4e22\u5931\uff0c\u65e0\u6cd5\u5bfc\u51fa");
                        }
                    } else {
                        // Any state other than "0" or "2" counts as a failure.
                        ToastUtil.dismissLoading();
                        ToastUtil.showToast(host, "\u63d0\u53d6\u5b57\u5e55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                } else {
                    // A null response shows the toast before dismissing the loading indicator, the
                    // reverse order of the other branches.
                    ToastUtil.showToast(host, "\u63d0\u53d6\u5b57\u5e55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    ToastUtil.dismissLoading();
                }
                break;
            }
            default: {
                ErrorBean bean = (ErrorBean) arg;
                ToastUtil.dismissLoading();
                ToastUtil.showToast(host, bean.getErrorMsg());
                break;
            }
        }
    }

    public final TtsWorkActivity host;

    public TtsWorkProcessObserver(TtsWorkActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
