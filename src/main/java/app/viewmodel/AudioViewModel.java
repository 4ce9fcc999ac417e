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
import mainthread.AndroidSchedulers;
import reactive.Observable;
import scope.ObserverWrapper;
import schedulers.Schedulers;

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

    // 加载异步处理状态
    public final void loadAsyncProcess(LifecycleOwner owner, String asyncId) {
        // The callback below casts the model to AsyncProcessResponse, so this observable must
        // yield BaseResponse objects carrying that type.
        Observable observable = ResponseParser.queryAsync(asyncId);
        // The subscription is scoped to the owner's lifecycle through LifecycleDisposables.
        new ObserverWrapper(observable, LifecycleDisposables.autoDisposeOnDestroy(owner).scope).subscribe(new ApiObserver(AudioViewModel.this) {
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
        // 触发 ResponseParser 的类初始化
        int parserIndex = ResponseParser.NO_INDEX;
        File file = new File(filePath);
        // The file's existence is not checked here. OkHttp reads the file only when the request
        // body is written, so a missing file fails during the send, not in this call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/mp3"), file);
        // The map step sits before observeOn, so it runs off the main thread; only
        // UploadMp3Callback is switched to the main thread.
        Observable observable = ApiClients.apiClientB().uploadAudio(requestBody).map(new VideoWatermarkResponseMapper(8)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
        new ObserverWrapper(observable, LifecycleDisposables.autoDisposeOnDestroy(fragment).scope).subscribe(new UploadMp3Callback(this, this));
    }

    // 将OSS地址转换为mp3
    public final void convertOssUrl(BaseFragment fragment, String ossUrl) {
        // 触发 ResponseParser 的类初始化
        int parserIndex = ResponseParser.NO_INDEX;
        Map<String, Object> params = org.apache.xmlbeans.impl.values.a_2.f("ossUrl", ossUrl, "format", "mp3");
        // This uses the main API client, unlike uploadMp3, which uses client B.
        Observable observable = ApiClients.mainApiClient().convertUrl(params).map(new XiaomiResponseMapper(7)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
        // The converted address lands in mp3Url through ConvertUrlCallback; failures land in
        // error.
        new ObserverWrapper(observable, LifecycleDisposables.autoDisposeOnDestroy(fragment).scope).subscribe(new ConvertUrlCallback(this, this));
    }
}
