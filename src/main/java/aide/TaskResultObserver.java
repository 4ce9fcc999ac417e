/*
 * Handles two LiveData streams on a WorksFragment, chosen by kind. Kind 0 polls the
 * subtitle-extraction task. While the response reports "0", it bumps progressState and schedules
 * another poll, giving up once the counter reaches 72. On "2", it builds a subtitle path in
 * tempDir and downloads the file through the view model. Any other kind receives a WorksBean and
 * reopens the work for editing according to operateType.
 */
package aide;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import common.StringUtils;
import toast.ToastUtil;
import app.listeners.MultiListener;
import app.listeners.MultiTypeCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import utils.ClipboardUtils;
import utils.FileUtils;
import app.viewmodel.DownloadFinishCallback;
import app.viewmodel.WorksViewModel;

public final class TaskResultObserver implements Observer {
    public final WorksFragment owner;
    public final int kind;

    public TaskResultObserver(WorksFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                WorksFragment fragment = this.owner;
                AsyncProcessResponse response = (AsyncProcessResponse) value;
                if (response != null) {
                    String processResult = response.getProcessState();
                    // result holds the message shown to the user on whichever failure branch is
                    // taken.
                    String result = "";
                    if ("0".equals(processResult)) {//任务处理中
                        // The counter caps polling. At 71 it becomes 72 and one more poll runs;
                        // the next in-progress response then reports the file as too long.
                        if (fragment.progressState < 72) {
                            fragment.progressState++;
                            // The next round is scheduled on the io scheduler and delivered on the
                            // main thread to MultiListener kind 20, which keeps the polling loop
                            // going.
                            Observable.create(new MultiTypeCallback(11)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiListener(20, fragment));
                        } else {
                            result = "提取字幕失败，音频文件太长，请更换文件";// 失败
                            ToastUtil.hideLoading();
                            fragment.showToast(result);
                        }
                    } else if ("2".equals(processResult)) {//任务处理完成
                        ToastUtil.hideLoading();
                        String srtUrl = response.getFileUrl();
                        // The directory must exist before the download target inside it is named.
                        if (!FileUtils.exists(fragment.tempDir)) {
                            FileUtils.mkdirs(fragment.tempDir);
                        }

                        // Both values are required because workName becomes the file name and
                        // srtUrl is the download source.
                        if (TextUtils.isEmpty(srtUrl) || TextUtils.isEmpty(fragment.workName)) {
                            result = "音频链接丢失，无法导出";
                            fragment.showToast(result);
                        } else {
                            // The timestamp suffix gives each export of the same work a distinct
                            // file name.
                            fragment.srtPath = fragment.workName + ClipboardUtils.formatTimestamp(System.currentTimeMillis());
                            // imagePath ends up as tempDir, a slash, srtPath and ".srt". Kind 1 of
                            // SubtitleObserver later reads this path as the subtitle file.
                            fragment.imagePath = StringUtils.join(new StringBuilder().append(fragment.tempDir).append("/"), fragment.srtPath, ".srt");

                            fragment.showLoading("字幕下载中...");
                            WorksViewModel model = fragment.viewModel;
                            String path = fragment.imagePath;
                            // The download is tied to the fragment's destroy event. Its result
                            // goes to DownloadFinishCallback on the same view model.
                            Observable<Object> observable = ResponseParser.sendTts(srtUrl, path);
                            AutoDisposeConverter<Object> context = LifecycleDisposables.autoDisposeOnDestroy(fragment);
                            DownloadFinishCallback callback = new DownloadFinishCallback(model, model);
                            observable.as(context).subscribe(callback);
                        }
                    } else {
                        // Any state other than "0" or "2" is treated as a failed task.
                        result = "提取字幕失败，请稍后再试";// 失败
                        ToastUtil.hideLoading();
                        fragment.showToast(result);
                    }
                } else {
                    // A null response is treated the same as a failed task.
                    String result = "提取字幕失败，请稍后再试";// 失败
                    fragment.showToast(result);
                    ToastUtil.hideLoading();
                }
                return;
            }
            default: {
                WorksFragment fragment = this.owner;
                WorksBean bean = (WorksBean) value;
                ToastUtil.hideLoading();
                // workId is stored for every operateType, including values that open nothing.
                fragment.workId = bean.getWkid();
                // "1" opens TtsWorkActivity with the full work state, "2" reopens with an empty
                // id, and "3" reopens with the stored workId. Any other value does nothing after
                // the loading is hidden.
                if ("1".equals(fragment.operateType)) {
                    String textVolume = bean.getTextvolume();
                    String bgVolume = bean.getBgvolume();
                    // Blank volumes fall back to 1.0 for the voice and 0.6 for the background,
                    // since Double.parseDouble would throw on an empty string.
                    if (TextUtils.isEmpty(textVolume)) {
                        textVolume = "1.0";
                    }
                    if (TextUtils.isEmpty(bgVolume)) {
                        bgVolume = "0.6";
                    }
                    //作品重编辑
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "list");//播放来源
                    bundle.putString("wkId",bean.getWkid());//作品ID
                    bundle.putString("wkName",bean.getWkname());//作品名称
                    bundle.putString("wkUrl",bean.getMusicpath());//作品链接
                    bundle.putString("ttsText",bean.getVoicetext());//文本内容
                    bundle.putString("speakerHead",bean.getHeadpath());//发音人头像
                    bundle.putString("speakerName",bean.getVoiceauthor());//发音人名称
                    bundle.putString("speakerCode",bean.getSpeakercode());//发音人code
                    bundle.putString("speakerId",bean.getZbid());//发音人ID
                    // Integer.parseInt throws NumberFormatException unless speechrate and
                    // intonation are integer strings.
                    bundle.putInt("speakerSpeed",Integer.parseInt(bean.getSpeechrate()));//发音人速度
                    bundle.putInt("speakerPitch",Integer.parseInt(bean.getIntonation()));//发音人音高
                    bundle.putString("bgMusicName",bean.getBgname());//背景音乐名称
                    bundle.putString("bgMusicUrl",bean.getBgmusic());//背景音乐链接
                    bundle.putDouble("speakerVolume",Double.parseDouble(textVolume));//发音人音量
                    bundle.putDouble("bgVolume",Double.parseDouble(bgVolume));//背景音乐音量
                    bundle.putInt("speakerDelayTime",bean.getTextdelaytime());//发音人延时
                    bundle.putInt("bgDelayTime",bean.getBgdelaytime());//背景音乐延时
                    bundle.putString("extType",bean.getExttype());//导出类型
                    // The long value from getAudioutime is passed through under "audioUTime"
                    // unchanged.
                    bundle.putLong("audioUTime",bean.getAudioutime());
                    fragment.openActivity(TtsWorkActivity.class, bundle);
                } else if ("2".equals(fragment.operateType)) {
                    fragment.openReedit(bean, "");
                } else if ("3".equals(fragment.operateType)) {
                    fragment.openReedit(bean, fragment.workId);
                }
            }
        }
    }
}
