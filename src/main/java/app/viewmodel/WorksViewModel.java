/*
 * Issues the works-related API requests and exposes their results as LiveData. Most request
 * methods build a parameter map, call the main API client, map the raw reply on an IO thread,
 * observe on the main thread and tie the subscription to the owner; an observer then posts either
 * the model to a result field or an ErrorBean to errorResult. Several public fields are aliases
 * holding the same LiveData object as another field, so a value posted to one reaches observers of
 * every alias. The last methods only forward to the request methods under other names.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elbeza.write.expert.mvvm.model.AsyncProcessResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BgMusicResponse;
import com.elbeza.write.expert.mvvm.model.DefaultSpeakerResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.MakeWorksResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerTagResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerTypeResponse;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.model.WorksResponse;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClients;
import app.api.ApiObserver;
import app.api.XiaomiResponseMapper;
import app.api.BaseResponseMapper;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseViewModel;
import app.base.DispatchCallback;
import app.listeners.MultiTypeCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 作品相关数据：默认发音人、发音人类型、作品列表、音频转换、作品更新与文件下载。
 * 请求结果通过各 LiveData 字段向外暴露，失败时写入 errorResult。
 */
public final class WorksViewModel extends BaseViewModel {

    /** 默认发音人。 */
    public MutableLiveData<DefaultSpeakerResponse> defaultSpeaker = new MutableLiveData<>();
    /** 发音人标签。 */
    public MutableLiveData<List<SpeakerTagResponse>> speakerTags = new MutableLiveData<>();
    /** The name the speaker screen observes the tags under. */
    public MutableLiveData<List<SpeakerTagResponse>> tagList = speakerTags;
    /** 发音人类型列表。 */
    public MutableLiveData<SpeakerTypeResponse> speakerType = new MutableLiveData<>();
    /** 背景音乐列表。 */
    public MutableLiveData<List<BgMusicResponse>> bgMusics = new MutableLiveData<>();
    /** 制作作品任务列表。 */
    public MutableLiveData<List<MakeWorksResponse>> makeWorks = new MutableLiveData<>();
    /** 作品更新结果，true 表示更新成功。 */
    public MutableLiveData<Boolean> worksUpdated = new MutableLiveData<>();
    /** 作品列表响应。 */
    public MutableLiveData<WorksResponse> worksResponse = new MutableLiveData<>();
    /** 作品详情。 */
    public MutableLiveData<WorksBean> worksBean = new MutableLiveData<>();
    /** 转换后的音频地址。 */
    public MutableLiveData<String> audioUrl = new MutableLiveData<>();

    /** 异步制作状态。 */
    public MutableLiveData<AsyncProcessResponse> asyncProcess = new MutableLiveData<>();

    /** 下载文件是否成功。 */
    public MutableLiveData<Boolean> downloadSuccess = new MutableLiveData<>();

    /** 文件下载完成。 */
    public MutableLiveData<Boolean> downloadFinished = new MutableLiveData<>();

    // The names the dubbing screens observe the same results under.
    public MutableLiveData<DefaultSpeakerResponse> speakerPage = defaultSpeaker;
    /**
     * Like speakerPage above, speakerDetail and speakerList are second names for speakerType; the
     * reference is copied when the object is built, so reassigning speakerType later would leave
     * these aliases on the old object.
     */
    public MutableLiveData<SpeakerTypeResponse> speakerDetail = speakerType;
    public MutableLiveData<SpeakerTypeResponse> speakerList = speakerType;
    /**
     * These receive exactly what MakeWorksListCallback and BgMusicListCallback post to makeWorks
     * and bgMusics.
     */
    public MutableLiveData<List<MakeWorksResponse>> makeWorksResult = makeWorks;
    public MutableLiveData<List<BgMusicResponse>> bgMusicData = bgMusics;
    // ... and the shared error and end-of-request streams.
    public MutableLiveData<ErrorBean> downloadResult = errorLiveData;
    /**
     * downloadResult, resultData and status all hold the inherited errorLiveData object, so a
     * value posted to any one of them reaches observers of all three.
     */
    public MutableLiveData<ErrorBean> resultData = errorLiveData;
    public MutableLiveData<ErrorBean> status = errorLiveData;
    /**
     * This is the inherited completeLiveData, not the defaultSpeaker result; nothing in this class
     * posts to it directly.
     */
    public MutableLiveData<Boolean> defaultSpeakers = completeLiveData;

    /** 加载默认发音人。 */
    public void loadDefaultSpeaker(@NonNull LifecycleOwner owner) {
        // The request carries no parameters, so the map is sent empty.
        HashMap<String, Object> params = new HashMap<>();
        // The order matters: the mapper runs on the IO thread chosen by subscribeOn, observeOn
        // moves the observer to the main thread, and the as step binds the subscription to owner
        // through LifecycleDisposables.
        ApiClients.mainApiClient().defaultSpeaker(params)
                .map(new MultiTypeCallback(17)::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    // The observer casts the mapped value to BaseResponse, so the mapper must
                    // produce one or the cast throws ClassCastException.
                    @Override
                    public final void accept(Object result) {
                        BaseResponse response = (BaseResponse) result;
                        String rc = response.getRc();
                        // Comparing from the literal side sends a null rc to the error branch.
                        if ("0".equals(rc)) {
                            DefaultSpeakerResponse model = (DefaultSpeakerResponse) response.getModel();
                            if (model != null) {
                                // WorksViewModel.this is needed because a bare this inside the
                                // anonymous observer refers to the observer, not to this view
                                // model.
                                WorksViewModel.this.defaultSpeaker.postValue(model);
                            }
                        } else {
                            WorksViewModel.this.errorResult.postValue(new ErrorBean(rc, response.getRd()));
                        }
                    }
                });
    }

    /** 分页查询发音人类型。 */
    public void loadSpeakerTypes(
            @NonNull LifecycleOwner owner,
            int page,
            int rows,
            @NonNull String cattype,
            @NonNull String zbid,
            @NonNull String keyword
    ) {
        // Only the six method arguments shape the request; the map has no fixed entries.
        HashMap<String, Object> params = new HashMap<>();
        // page and rows go into the map as boxed Integers, next to the three string filters, and
        // all five keys are sent on every call.
        params.put("page", page);
        params.put("rows", rows);
        params.put("cattype", cattype);
        params.put("zbid", zbid);
        params.put("keyword", keyword);
        // DispatchCallback is passed as the mapping function itself rather than through a method
        // reference like the other requests.
        ApiClients.mainApiClient().speakerTypes(params)
                .map(new DispatchCallback(23))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public final void accept(Object result) {
                        BaseResponse response = (BaseResponse) result;
                        String rc = response.getRc();
                        if ("0".equals(rc)) {
                            SpeakerTypeResponse model = (SpeakerTypeResponse) response.getModel();
                            // A success without a model leaves speakerType and its aliases
                            // unchanged.
                            if (model != null) {
                                WorksViewModel.this.speakerType.postValue(model);
                            }
                        } else {
                            WorksViewModel.this.errorResult.postValue(new ErrorBean(rc, response.getRd()));
                        }
                    }
                });
    }

    /** 分页查询作品列表。 */
    public void loadWorks(@NonNull LifecycleOwner owner, int page, int rows) {
        HashMap<String, Object> params = new HashMap<>();
        // For example, page 2 with rows 20 sends a map of exactly those two keys, page=2 and
        // rows=20.
        params.put("page", page);
        params.put("rows", rows);
        ApiClients.mainApiClient().works(params)
                .map(new MultiTypeCallback(15)::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public final void accept(Object result) {
                        BaseResponse response = (BaseResponse) result;
                        String rc = response.getRc();
                        if ("0".equals(rc)) {
                            WorksResponse model = (WorksResponse) response.getModel();
                            if (model != null) {
                                // The whole WorksResponse is posted; no paging state is kept in
                                // this view model.
                                WorksViewModel.this.worksResponse.postValue(model);
                            }
                        } else {
                            WorksViewModel.this.errorResult.postValue(new ErrorBean(rc, response.getRd()));
                        }
                    }
                });
    }

    /** 将音频地址转换为 mp3，结果写入 audioUrl。 */
    public void fetchMp3Url(@NonNull LifecycleOwner owner, @NonNull String ossUrl) {
        HashMap<String, Object> params = new HashMap<>();
        // format and sourceType are fixed, so ossUrl is the only value that changes between calls.
        params.put("ossUrl", ossUrl);
        params.put("format", "mp3");
        params.put("sourceType", "4");
        ApiClients.mainApiClient().convertMp3(params)
                .map(new XiaomiResponseMapper(12)::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new AudioUrlCallback(this, this));
    }

    /** 更新作品（改名、状态等）。 */
    public void updateWorks(@NonNull LifecycleOwner owner, @NonNull String wkid, @NonNull String wkname, @NonNull String status, @NonNull String wkids) {
        // All four strings go into the map, so a plain rename still sends status and wkids.
        HashMap<String, Object> params = new HashMap<>();
        params.put("wkid", wkid);
        params.put("wkname", wkname);
        params.put("status", status);
        params.put("wkids", wkids);
        ApiClients.mainApiClient().updateWorks(params)
                .map(new BaseResponseMapper(9)::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public final void accept(Object result) {
                        BaseResponse response = (BaseResponse) result;
                        String rc = response.getRc();
                        if ("0".equals(rc)) {
                            // Only success is recorded; the model of the response is ignored.
                            WorksViewModel.this.worksUpdated.postValue(Boolean.TRUE);
                        } else {
                            WorksViewModel.this.errorResult.postValue(new ErrorBean(rc, response.getRd()));
                        }
                    }
                });
    }

    /** 下载文件，结果写入 downloadSuccess。 */
    public void downloadFile(@NonNull LifecycleOwner owner, @NonNull String origurl, @NonNull String key) {
        // No schedulers are set in this method; postValue below works from any thread because it
        // hands the value to the main thread.
        ResponseParser.sendTts(origurl, key)
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public final void accept(Object result) {
                        // The Boolean is unboxed directly: true posts TRUE to downloadSuccess, and
                        // false posts an ErrorBean with the fixed code "-999" and a fixed message.
                        if ((Boolean) result) {
                            WorksViewModel.this.downloadSuccess.postValue(Boolean.TRUE);
                        } else {
                            WorksViewModel.this.errorResult.postValue(
                                    new ErrorBean("-999", "下载文件失败")
                            );
                        }
                    }
                });
    }

    /** The names the dubbing screens call the requests above by. */
    public void loadDefaultSpeakers(@NonNull LifecycleOwner owner) {
        // The result lands in defaultSpeaker and, through the shared object, in speakerPage.
        loadDefaultSpeaker(owner);
    }

    /**
     * All six arguments are forwarded unchanged, and the result appears on speakerType and its
     * aliases speakerDetail and speakerList.
     */
    public void loadSpeakers(@NonNull LifecycleOwner owner, int page, int rows, @NonNull String cattype, @NonNull String zbid, @NonNull String keyword) {
        loadSpeakerTypes(owner, page, rows, cattype, zbid, keyword);
    }

    /** 下载背景音乐到 path。 */
    public void downloadBgMusic(@NonNull LifecycleOwner owner, @NonNull String url, @NonNull String path) {
        // path is passed as the key argument of downloadFile, so success goes to downloadSuccess,
        // not downloadFinished.
        downloadFile(owner, url, path);
    }

    /**
     * A plain forward to downloadFile with path as the key, the same as downloadBgMusic.
     */
    public void download(@NonNull LifecycleOwner owner, @NonNull String url, @NonNull String path) {
        downloadFile(owner, url, path);
    }

    /** Renames dub work wkid to wkname (status "1" keeps the work). */
    public void saveWork(@NonNull LifecycleOwner owner, @NonNull String wkid, @NonNull String wkname, @NonNull String status, @NonNull String wkids) {
        // Forwards all five strings to updateWorks, so success sets worksUpdated to true.
        updateWorks(owner, wkid, wkname, status, wkids);
    }
}
