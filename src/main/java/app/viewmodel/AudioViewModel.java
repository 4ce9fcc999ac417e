package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiObserver;
import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.api.VideoWatermarkResponseMapper;
import app.api.XiaomiResponseMapper;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.UploadMp3Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 音频处理ViewModel
 * 处理音频上传、转换、异步处理等
 */
public final class AudioViewModel extends BaseViewModel {

    // 异步处理结果
    public MutableLiveData<AsyncProcessResponse> asyncResult = new MutableLiveData<>();

    // 上传结果
    public MutableLiveData<UploadMp3Response> uploadResult = new MutableLiveData<>();

    // MP3地址
    public MutableLiveData<String> mp3Url = new MutableLiveData<>();

    // The name the extraction screen observes the shared error stream under.
    public MutableLiveData<ErrorBean> audioResult = errorLiveData;

    // 加载异步处理状态
    public final void loadAsyncProcess(LifecycleOwner owner, String asyncId) {
        // The callback below casts the model to AsyncProcessResponse, so this observable must
        // yield BaseResponse objects carrying that type.
        Observable<Object> observable = ResponseParser.queryAsync(asyncId);
        // The subscription is scoped to the owner's lifecycle through LifecycleDisposables.
        observable.as(LifecycleDisposables.autoDisposeOnDestroy(owner)).subscribe(new ApiObserver(AudioViewModel.this) {
            @Override
            public final void onResponse(Object o) {
                BaseResponse br = (BaseResponse) o;
                String rc = br.getRc();
                if ("0".equals(rc)) {
                    AudioViewModel.this.asyncResult.postValue((AsyncProcessResponse) br.getModel());
                    return;
                }
                AudioViewModel.this.error.postValue(new ErrorBean(rc, br.getRd()));
            }
        });
    }

    // 上传mp3文件（使用配置B的API）
    public final void uploadMp3(BaseFragment fragment, String filePath) {
        File file = new File(filePath);
        // The file's existence is not checked here. OkHttp reads the file only when the request
        // body is written, so a missing file fails during the send, not in this call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/mp3"), file);
        // The map step sits before observeOn, so it runs off the main thread; only
        // UploadMp3Callback is switched to the main thread.
        Observable<Object> observable = ApiClients.apiClientB().uploadAudio(requestBody).map(new VideoWatermarkResponseMapper(8)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.as(LifecycleDisposables.autoDisposeOnDestroy(fragment)).subscribe(new UploadMp3Callback(this, this));
    }

    // The names the audio screens call uploadMp3 by.
    public final void uploadAudio(BaseFragment fragment, String filePath) {
        uploadMp3(fragment, filePath);
    }

    public final void upload(BaseFragment fragment, String filePath) {
        uploadMp3(fragment, filePath);
    }

    public final void uploadFile(BaseFragment fragment, String filePath) {
        uploadMp3(fragment, filePath);
    }

    // 将OSS地址转换为mp3
    public final void convertOssUrl(BaseFragment fragment, String ossUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("ossUrl", ossUrl);
        params.put("format", "mp3");
        // This uses the main API client, unlike uploadMp3, which uses client B.
        Observable<Object> observable = ApiClients.mainApiClient().convertUrl(params).map(new XiaomiResponseMapper(7)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The converted address lands in mp3Url through ConvertUrlCallback; failures land in
        // error.
        observable.as(LifecycleDisposables.autoDisposeOnDestroy(fragment)).subscribe(new ConvertUrlCallback(this, this));
    }

    /**
     * Starts speech recognition of the uploaded audio at mp3url. The server answers with the id of
     * the recognition task, which is posted to mp3Url; the screen then polls that id through
     * processText until the text is ready.
     */
    public final void recognizeAudio(LifecycleOwner owner, String mp3url) {
        Map<String, Object> params = new HashMap<>();
        params.put("ossUrl", mp3url);
        params.put("format", "mp3");
        // Any sourceType other than "4" (subtitles) asks for plain text.
        params.put("sourceType", "1");
        Observable<Object> observable = ApiClients.mainApiClient().convertMp3(params).map(new XiaomiResponseMapper(12)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The task id lands in mp3Url the same way convertOssUrl's converted address does.
        observable.as(LifecycleDisposables.autoDisposeOnDestroy(owner)).subscribe(new ConvertUrlCallback(this, this));
    }

    // The names the extraction screens poll the recognition task by (its id from recognizeAudio).
    public final void processText(LifecycleOwner owner, String asyncId) {
        loadAsyncProcess(owner, asyncId);
    }

    public final void downloadFile(LifecycleOwner owner, String asyncId) {
        loadAsyncProcess(owner, asyncId);
    }

    public final void fetchSentences(LifecycleOwner owner, String asyncId) {
        loadAsyncProcess(owner, asyncId);
    }
}
