/*
 * LiveData observer for the TTS work screen, with two roles chosen by action. Action 0 handles the
 * result of renaming a work: on success it copies extType into wkName, updates the title view and
 * posts a RefreshTtsEvent on the default EventBus. Any other action handles an audio export
 * result. Depending on share channel and output format, it shares the mp3, shows its save path or
 * hands off to exportMp4.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import databinding.ActivityTtsWorkBinding;
import toast.ToastUtil;
import app.util.AppInstallUtils;
import utils.FileUtils;
import com.elbeza.write.expert.mvvm.model.event.RefreshTtsEvent;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

public final class TtsWorkObserver implements Observer {
    private final int action;
    private final TtsWorkActivity activity;

    public TtsWorkObserver(TtsWorkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (action) {
            case 0: {
                TtsWorkActivity activity = this.activity;
                Boolean aBoolean = (Boolean) o;
                // Loading is hidden before the check, so it also ends on failure, which shows no
                // toast in this branch.
                ToastUtil.hideLoading();
                if (aBoolean) {
                    activity.wkName = activity.extType;
                    ((ActivityTtsWorkBinding) activity.binding).tvTitle.setText(activity.wkName);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshTtsEvent(true));
                    ToastUtil.showToast(activity, "作品更新成功");
                }
                break;
            }
            default: {
                TtsWorkActivity activity = this.activity;
                Boolean aBoolean = (Boolean) o;
                if (aBoolean) {
                    // Only an existing audio directory is scanned.
                    if (FileUtils.exists(activity.audioDir)) {
                        FileUtils.scanFile(activity.context, activity.audioDir);
                    }
                    ToastUtil.hideLoading();
                    if ("weChat".equals(activity.shareChannel)) {
                        // Only mp3 is shared directly; any other format goes through exportMp4
                        // instead, and the same holds for local save.
                        if ("mp3".equals(activity.outputFormat)) {
                            // The last argument is 0 for the weChat target and 2 for QQ, as in the
                            // other share calls.
                            AppInstallUtils.shareFile(activity.context, activity.audioFile, true,0);
                        } else {
                            activity.exportMp4();
                        }
                    } else if ("QQ".equals(activity.shareChannel)) {
                        if ("mp3".equals(activity.outputFormat)) {
                            AppInstallUtils.shareFile(activity.context, activity.audioFile, true,2);
                        } else {
                            activity.exportMp4();
                        }
                    } else {
                        if ("mp3".equals(activity.outputFormat)) {
                            // Local save of an mp3 shows the audio_mp3 path built from wkName. For
                            // example, wkName "demo" ends in /audio_mp3/demo.mp3.
                            activity.showSaveDialog("文件路径：存储卡/Download/com.elbeza.write.expert/audio_mp3/" + activity.wkName + ".mp3");
                        } else {
                            activity.exportMp4();
                        }
                    }
                } else {
                    // A false result shows a failure toast before loading is hidden, and nothing
                    // is scanned or shared.
                    ToastUtil.showToast(activity, "导出失败，请稍后再试");
                    ToastUtil.hideLoading();
                }

                break;
            }
        }
    }
}
