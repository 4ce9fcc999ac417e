/*
 * Sends the writing, chat and works requests and publishes their results as LiveData. Each request
 * method fills a form map and calls mainApiClient or secondaryApiClient. It maps the reply on the
 * io scheduler, delivers it on the main thread and scopes the subscription to the caller's
 * lifecycle owner. ApiObserver subclasses check rc: on success they post the model or a flag to
 * one MutableLiveData, and otherwise an ErrorBean to the shared errorLiveData. Many public fields
 * alias the same LiveData instances, so one post reaches observers under several names, and many
 * public methods only forward to another request.
 */
package app.viewmodel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDisposeConverter;
import androidx.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClients;
import app.api.ApiConfig;
import app.api.ApiObserver;
import app.api.BaseResponseMapper;
import app.api.LifecycleDisposables;
import app.api.XiaomiResponseMapper;
import app.base.BaseViewModel;
import app.base.CallbackDispatcher;
import app.listeners.MultiTypeCallback;

import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.AideV2Response;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ChatInfoResponse;
import com.elbeza.write.expert.mvvm.model.ChatListResponse;
import com.elbeza.write.expert.mvvm.model.CoverResponse;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.model.CreateDetailsResponse;
import com.elbeza.write.expert.mvvm.model.CreateTypesResponse;
import com.elbeza.write.expert.mvvm.model.CreateV2Response;
import com.elbeza.write.expert.mvvm.model.CreateWorksResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.NumStyleResponse;
import com.elbeza.write.expert.mvvm.model.RandomTextResponse;
import com.elbeza.write.expert.mvvm.model.SensitiveCheckBean;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;
import com.elbeza.write.expert.mvvm.model.WorkInfoResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-request state: each call builds its own map and observer, so overlapping calls run
 * independently, and whichever reply is posted last is the value observers keep.
 */
public final class ChatWorkViewModel extends BaseViewModel {
    public MutableLiveData<String> textResult = new MutableLiveData<>();
    /**
     * Set in the constructor body; channelsLiveData is made the same instance.
     */
    public MutableLiveData<CreateV2Response> createV2Result;
    public MutableLiveData<CreateTypesResponse> createTypesResult;
    public MutableLiveData<CreateDetailsResponse> createDetailsResult;
    /**
     * Holds the String model from saveWorkName's reply.
     */
    public MutableLiveData<String> workNameResult;
    public MutableLiveData<List<String>> wordListResult;
    /**
     * Shared by exampleList, domainResult, writeResult and sensitiveCheckData; every successful
     * checkSensitive reply lands here.
     */
    public MutableLiveData<List<SensitiveCheckBean>> sensitiveResult;
    public MutableLiveData<RandomTextResponse> randomTextResult;
    public MutableLiveData<List<NumStyleResponse>> numStyleListResult;
    public MutableLiveData<CoverResponse> coverResult;
    public MutableLiveData<String> stringResult;
    /**
     * Set to true by deleteChat on rc "0".
     */
    public MutableLiveData<Boolean> chatDeletedResult;
    public MutableLiveData<AideV2Response> aideV2Result;
    public MutableLiveData<List<AideResponse>> aideListResult;
    /**
     * Aliased as smartDetailData; createChat and its three forwarders post here.
     */
    public MutableLiveData<CreateChatResponse> createChatResult;
    public MutableLiveData<SmartInfoResponse> smartInfoResult;
    /**
     * Aliased as chatHistoryData.
     */
    public MutableLiveData<ChatInfoResponse> chatInfoResult;
    /**
     * Aliased as vipLimitData.
     */
    public MutableLiveData<Boolean> flagResult;
    /**
     * Aliased as worksResponse.
     */
    public MutableLiveData<CreateWorksResponse> createWorksResult;
    /**
     * Filled by loadWorkInfo and exportWork, a null model included.
     */
    public MutableLiveData<WorkInfoResponse> workInfoResult;
    /**
     * True after updateWorkName succeeds; updateArticle and updateTitle arrive here too.
     */
    public MutableLiveData<Boolean> renameResult;
    /**
     * loadChatList posts only a non-null ChatListResponse here.
     */
    public MutableLiveData<ChatListResponse> chatListResult;
    /**
     * Set to true by submitCheck when rc is "0".
     */
    public MutableLiveData<Boolean> checkResult;
    public MutableLiveData<SmartInfoResponse> smartInfoDetailResult;
    public MutableLiveData<List<SmartInfoResponse>> smartInfoListResult;
    /**
     * Aliased as messageData.
     */
    public MutableLiveData<Boolean> boolResult;
    /** The smart-writing screen's name for the sensitive-word result of create (set in the constructor). */
    public MutableLiveData<List<SensitiveCheckBean>> exampleList;
    // The names the screens observe for the shared error and end-of-request streams.
    public MutableLiveData<ErrorBean> chatCreateResult = errorLiveData;
    /**
     * Field initializers run after BaseViewModel's constructor. These aliases take whatever
     * errorLiveData, completeLiveData and errorMessage hold at that moment, and assigning new
     * objects to those fields later would not update the aliases.
     */
    public MutableLiveData<Boolean> submitCheckResult = completeLiveData;
    public MutableLiveData<ErrorBean> chatCreatedResult = errorLiveData;
    public MutableLiveData<ErrorBean> createResult = errorLiveData;
    public MutableLiveData<ErrorBean> createChatData = errorLiveData;
    public MutableLiveData<ErrorBean> taskResult = errorLiveData;
    public MutableLiveData<Boolean> submitResult = completeLiveData;
    public MutableLiveData<Boolean> deleteResult = completeLiveData;
    /**
     * Exposed as read-only LiveData, so screens can observe the message but not post one.
     */
    public LiveData<String> messageResult = errorMessage;
    /** The smart-writing examples (findexamples), posted by ExampleListObserver. */
    public MutableLiveData<List<NumStyleResponse>> resultData = new MutableLiveData<>();
    /** true once deleteWorks went through. */
    public MutableLiveData<Boolean> worksUpdated = new MutableLiveData<>();
    // The names other screens observe the result fields under; set at the end of the constructor,
    // once the fields they name exist.
    public MutableLiveData<CreateV2Response> channelsLiveData;
    public MutableLiveData<CreateTypesResponse> listResult;
    public MutableLiveData<CreateDetailsResponse> detailResult;
    public MutableLiveData<List<SensitiveCheckBean>> domainResult;
    public MutableLiveData<List<SensitiveCheckBean>> writeResult;
    public MutableLiveData<List<SensitiveCheckBean>> sensitiveCheckData;
    public MutableLiveData<CreateWorksResponse> worksResponse;
    public MutableLiveData<SmartInfoResponse> smartTypesData;
    public MutableLiveData<ChatInfoResponse> chatHistoryData;
    public MutableLiveData<CreateChatResponse> smartDetailData;
    public MutableLiveData<Boolean> messageData;
    public MutableLiveData<Boolean> vipLimitData;

    /**
     * Creates the target instances first and only then assigns the aliases. In the reverse order
     * the alias fields would copy null references, and posts to the targets would never reach
     * observers of the alias names.
     */
    public ChatWorkViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        createV2Result = new MutableLiveData<>();
        createTypesResult = new MutableLiveData<>();
        new MutableLiveData<>();
        createDetailsResult = new MutableLiveData<>();
        new MutableLiveData<>();
        workNameResult = new MutableLiveData<>();
        wordListResult = new MutableLiveData<>();
        sensitiveResult = new MutableLiveData<>();
        randomTextResult = new MutableLiveData<>();
        numStyleListResult = new MutableLiveData<>();
        coverResult = new MutableLiveData<>();
        stringResult = new MutableLiveData<>();
        chatDeletedResult = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        aideV2Result = new MutableLiveData<>();
        aideListResult = new MutableLiveData<>();
        new MutableLiveData<>();
        createChatResult = new MutableLiveData<>();
        smartInfoResult = new MutableLiveData<>();
        chatInfoResult = new MutableLiveData<>();
        new MutableLiveData<>();
        flagResult = new MutableLiveData<>();
        createWorksResult = new MutableLiveData<>();
        workInfoResult = new MutableLiveData<>();
        renameResult = new MutableLiveData<>();
        chatListResult = new MutableLiveData<>();
        new MutableLiveData<>();
        checkResult = new MutableLiveData<>();
        smartInfoDetailResult = new MutableLiveData<>();
        smartInfoListResult = new MutableLiveData<>();
        boolResult = new MutableLiveData<>();
        // From here on each field is the same object as its target, so setValue or postValue on
        // either name notifies observers of both.
        channelsLiveData = createV2Result;
        listResult = new MutableLiveData<>(); // observed beside createTypesResult: one LiveData would append each page twice
        detailResult = createDetailsResult;
        // Four names share sensitiveResult; a screen observing two of them gets each result twice.
        exampleList = sensitiveResult;
        domainResult = sensitiveResult;
        writeResult = sensitiveResult;
        sensitiveCheckData = sensitiveResult;
        worksResponse = createWorksResult;
        smartTypesData = smartInfoResult;
        chatHistoryData = chatInfoResult;
        smartDetailData = createChatResult;
        messageData = boolResult;
        vipLimitData = flagResult;
    }

    /**
     * Opens a chat: s is sent as oppositeid and s2 as aitype. On rc "0" the model goes to
     * createChatResult, which is also observed as smartDetailData.
     */
    public final void createChat(LifecycleOwner lifecycleOwner, String s, String s2) {
        int configFlag = ApiConfig.flag;
        // Raw HashMap, so values of any type go in without a compile-time check.
        HashMap map = new HashMap<>();
        map.put("oppositeid", s);
        map.put("aitype", s2);
        Observable observable = ApiClients.mainApiClient().createChat(map);
        // The mapper is applied with map before observeOn, so it runs on the io thread and only
        // its output is switched to the main thread.
        MultiTypeCallback mapper = new MultiTypeCallback(16);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Scopes the subscription to lifecycleOwner through AutoDispose's as() converter.
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        // An anonymous ApiObserver built with this; it reaches createChatResult and errorLiveData
        // through the enclosing instance.
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                // Writing "0".equals(rc) avoids a NullPointerException on a null rc and sends that
                // case to the error branch.
                if ("0".equals(rc)) {
                    // Posted even when the model is null, so observers can receive null.
                    createChatResult.postValue((CreateChatResponse) baseResponse.getModel());
                } else {
                    // The ErrorBean carries rc and the server's rd text.
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        // The method returns without waiting for the reply.
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * Sends s as physiid, s2 as beforetext, s3 as aftertext, s4 as ztype and s5 as companytype,
     * all unchanged.
     */
    public final void submitCheck(LifecycleOwner lifecycleOwner, String s, String s2, String s3, String s4, String s5) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("physiid", s);
        map.put("beforetext", s2);
        map.put("aftertext", s3);
        map.put("ztype", s4);
        map.put("companytype", s5);
        Observable observable = ApiClients.mainApiClient().submitCheck(map);
        BaseResponseMapper mapper = new BaseResponseMapper(6);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                String rc = ((BaseResponse) obj).getRc();
                if ("0".equals(rc)) {
                    // Only a flag is posted and the model is ignored. checkResult stays true after
                    // a later failure, because the error branch does not reset it.
                    checkResult.postValue(true);
                } else {
                    // Failures from this call carry the server's rd as the message.
                    errorLiveData.postValue(new ErrorBean(rc, ((BaseResponse) obj).getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * Records an operation through secondaryApiClient with a fixed jb, a fixed operdesp and an
     * empty operdata, so repeated calls send identical forms.
     */
    public final void sendMessage(LifecycleOwner lifecycleOwner) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("jb", "1");
        map.put("operdesp", "发送消息");
        map.put("operdata", "");
        // This is the only request in this class that goes to secondaryApiClient; every other one
        // uses mainApiClient.
        Observable observable = ApiClients.secondaryApiClient().recordOperation(map);
        XiaomiResponseMapper mapper = new XiaomiResponseMapper(3);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        TrueResultHandler trueResultHandler = new TrueResultHandler(this, this);
        scheduled.as(requestContext).subscribe(trueResultHandler);
    }

    /**
     * Sends s unchanged as chatid. On rc "0" it posts true to chatDeletedResult, carrying nothing
     * from the reply.
     */
    public final void deleteChat(LifecycleOwner lifecycleOwner, String s) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("chatid", s);
        Observable observable = ApiClients.mainApiClient().deleteChat(map);
        BaseResponseMapper mapper = new BaseResponseMapper(10);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    // LiveData keeps its last value, so an observer that attaches later still
                    // receives this true from an earlier delete.
                    chatDeletedResult.postValue(true);
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * Sends work s as wkid with physiid always empty, never omitted; the reply goes to
     * OperationFlagHandler, not to a field set here.
     */
    public final void loadDetails(LifecycleOwner lifecycleOwner, String s) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("physiid", "");
        map.put("wkid", s);
        Observable observable = ApiClients.mainApiClient().getWorkDetails(map);
        BaseResponseMapper mapper = new BaseResponseMapper(13);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        OperationFlagHandler operationFlagHandler = new OperationFlagHandler(this, this);
        scheduled.as(requestContext).subscribe(operationFlagHandler);
    }

    /**
     * n and n2 are boxed to Integer and sent as page and rows. keyword goes unchanged, null
     * included, since HashMap accepts null values.
     */
    public final void loadChatList(LifecycleOwner lifecycleOwner, int n, int n2, String keyword) {
        int configFlag = ApiConfig.flag;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", n);
        hashMap.put("rows", n2);
        hashMap.put("keyword", keyword);
        Observable observable = ApiClients.mainApiClient().getChatList(hashMap);
        BaseResponseMapper mapper = new BaseResponseMapper(1);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    ChatListResponse chatListResponse = (ChatListResponse) baseResponse.getModel();
                    // Unlike createChat, a null model posts nothing, so chatListResult keeps its
                    // previous value.
                    if (chatListResponse != null) {
                        // postValue dispatches later even from the main thread; two pages posted
                        // before that dispatch collapse to the last one.
                        chatListResult.postValue(chatListResponse);
                    }
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * Sends type as an empty string rather than leaving it out; SmartInfoHandler receives the
     * reply.
     */
    public final void loadTypes(LifecycleOwner lifecycleOwner) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("type", "");
        Observable observable = ApiClients.mainApiClient().getTypes(map);
        CallbackDispatcher mapper = new CallbackDispatcher(25);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        SmartInfoHandler smartInfoHandler = new SmartInfoHandler(this, this);
        scheduled.as(requestContext).subscribe(smartInfoHandler);
    }

    /**
     * Fetches work s by wkid, the same request exportWork makes; a null model is still posted to
     * workInfoResult.
     */
    public final void loadWorkInfo(LifecycleOwner lifecycleOwner, String s) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("wkid", s);
        Observable observable = ApiClients.mainApiClient().getWorkInfo(map);
        MultiTypeCallback mapper = new MultiTypeCallback(29);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    workInfoResult.postValue((WorkInfoResponse) baseResponse.getModel());
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * physiid is fixed at "0", so only page n and rows n2 vary; the reply goes to SplashDelayTask.
     */
    public final void loadPhysiPage(LifecycleOwner lifecycleOwner, int n, int n2) {
        int configFlag = ApiConfig.flag;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", n);
        hashMap.put("rows", n2);
        hashMap.put("physiid", "0");
        Observable observable = ApiClients.mainApiClient().getWorkPage(hashMap);
        MultiTypeCallback mapper = new MultiTypeCallback(18);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        SplashDelayTask splashDelayTask = new SplashDelayTask(this, this);
        scheduled.as(requestContext).subscribe(splashDelayTask);
    }

    /**
     * s is sent as text. s2 becomes type only when TextUtils.isEmpty is false, so both null and ""
     * leave the key out.
     */
    public final void checkSensitive(LifecycleOwner lifecycleOwner, String s, String s2) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("text", s);
        if (!TextUtils.isEmpty(s2)) {
            map.put("type", s2);
        }
        Observable observable = ApiClients.mainApiClient().checkSensitive(map);
        MultiTypeCallback mapper = new MultiTypeCallback(21);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    // Unchecked cast; the list is posted even when it is null or empty.
                    List<SensitiveCheckBean> list = (List<SensitiveCheckBean>) baseResponse.getModel();
                    // Every alias of sensitiveResult sees this post.
                    sensitiveResult.postValue(list);
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * Sends wkid s, wkname s2 and aftertext s3 to updateWork, the endpoint deleteRecord and
     * deleteWorks also use, there with a status field.
     */
    public final void updateWorkName(LifecycleOwner lifecycleOwner, String s, String s2, String s3) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("wkid", s);
        map.put("wkname", s2);
        map.put("aftertext", s3);
        Observable observable = ApiClients.mainApiClient().updateWork(map);
        XiaomiResponseMapper mapper = new XiaomiResponseMapper(13);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    // Posts true; the reply's model is not used.
                    renameResult.postValue(true);
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * Sends wkname s, beforetext s2, aftertext s3, physiid s4 and companytype s5; on success the
     * model, cast to String, goes to workNameResult.
     */
    public final void saveWorkName(LifecycleOwner lifecycleOwner, String s, String s2, String s3, String s4, String s5) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("wkname", s);
        map.put("beforetext", s2);
        map.put("aftertext", s3);
        map.put("physiid", s4);
        map.put("companytype", s5);
        // a field without a value is left out, as a form leaves it (the extraction screens give no domain id)
        map.values().removeIf(value -> value == null);
        Observable observable = ApiClients.mainApiClient().saveWork(map);
        BaseResponseMapper mapper = new BaseResponseMapper(14);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    // The cast expects the model to be a String or null.
                    workNameResult.postValue((String) baseResponse.getModel());
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * The names the screens record one use of a free count by (before a generation, a rewrite or
     * a chat answer): each is sendMessage, whose result goes to boolResult.
     */
    public final void checkTimes(LifecycleOwner lifecycleOwner) {
        // All four names send the same fixed form, so the screens cannot tell from the result
        // which name made the call.
        sendMessage(lifecycleOwner);
    }

    public final void reduceCount(LifecycleOwner lifecycleOwner) {
        sendMessage(lifecycleOwner);
    }

    public final void deductCount(LifecycleOwner lifecycleOwner) {
        sendMessage(lifecycleOwner);
    }

    public final void loadWorks(LifecycleOwner lifecycleOwner) {
        // Overloaded by loadWorks(owner, n, n2), which loads a page of works instead; the argument
        // count picks the request.
        sendMessage(lifecycleOwner);
    }

    /**
     * The writing tools check the text for sensitive words before they generate: s is the text and
     * s2 the word-list type. Each is checkSensitive; the list goes to sensitiveResult, which the
     * screens observe under their own names.
     */
    public final void create(LifecycleOwner lifecycleOwner, String s, String s2) {
        // An empty s2 sends the text with no type key.
        checkSensitive(lifecycleOwner, s, s2);
    }

    public final void requestAnswer(LifecycleOwner lifecycleOwner, String s, String s2) {
        // Same request and result stream as create.
        checkSensitive(lifecycleOwner, s, s2);
    }

    public final void requestAbstract(LifecycleOwner lifecycleOwner, String s, String s2) {
        checkSensitive(lifecycleOwner, s, s2);
    }

    public final void requestExpand(LifecycleOwner lifecycleOwner, String s, String s2) {
        checkSensitive(lifecycleOwner, s, s2);
    }

    public final void extractKeywords(LifecycleOwner lifecycleOwner, String s, String s2) {
        checkSensitive(lifecycleOwner, s, s2);
    }

    public final void translate(LifecycleOwner lifecycleOwner, String s, String s2) {
        checkSensitive(lifecycleOwner, s, s2);
    }

    /** Opening a chat with assistant s (aitype s2): createChat. */
    public final void switchSmart(LifecycleOwner lifecycleOwner, String s, String s2) {
        // Same as loadAideInfo and requestAide below: all three reach createChatResult.
        createChat(lifecycleOwner, s, s2);
    }

    public final void loadAideInfo(LifecycleOwner lifecycleOwner, String s, String s2) {
        createChat(lifecycleOwner, s, s2);
    }

    public final void requestAide(LifecycleOwner lifecycleOwner, String s, String s2) {
        createChat(lifecycleOwner, s, s2);
    }

    /** Feedback on a result (physiid, before, after, ztype, companytype): submitCheck. */
    public final void rewrite(LifecycleOwner lifecycleOwner, String s, String s2, String s3, String s4, String s5) {
        // The flag lands in checkResult.
        submitCheck(lifecycleOwner, s, s2, s3, s4, s5);
    }

    /** Saves a new work (wkname, before, after, physiid, companytype): saveWorkName. */
    public final void saveArticle(LifecycleOwner lifecycleOwner, String s, String s2, String s3, String s4, String s5) {
        // saveWorkName drops null arguments from the form.
        saveWorkName(lifecycleOwner, s, s2, s3, s4, s5);
    }

    /** Renames or rewrites work s (wkname s2, aftertext s3): updateWorkName. */
    public final void updateArticle(LifecycleOwner lifecycleOwner, String s, String s2, String s3) {
        // The result goes to renameResult, as it does for updateTitle.
        updateWorkName(lifecycleOwner, s, s2, s3);
    }

    public final void updateTitle(LifecycleOwner lifecycleOwner, String s, String s2, String s3) {
        updateWorkName(lifecycleOwner, s, s2, s3);
    }

    /** The work's text for copying or exporting: loadWorkInfo. */
    public final void exportWork(LifecycleOwner lifecycleOwner, String s) {
        // The text comes back in workInfoResult.
        loadWorkInfo(lifecycleOwner, s);
    }

    /** Deletes the chats whose ids s lists (comma-joined): deleteChat. */
    public final void submitChats(LifecycleOwner lifecycleOwner, String s) {
        // The ids string is sent unchanged as chatid.
        deleteChat(lifecycleOwner, s);
    }

    /** A page of the user's works: loadPhysiPage. */
    public final void loadWorks(LifecycleOwner lifecycleOwner, int n, int n2) {
        // n and n2 are sent as page and rows.
        loadPhysiPage(lifecycleOwner, n, n2);
    }

    /**
     * Deletes work s (status "0"). OperationFlagHandler posts true to chatDeletedResult, which the
     * record list reloads on.
     */
    public final void deleteRecord(LifecycleOwner lifecycleOwner, String s) {
        // Same updateWork endpoint as updateWorkName, but with status "0" and no name or text.
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("wkid", s);
        map.put("status", "0");
        Observable observable = ApiClients.mainApiClient().updateWork(map);
        XiaomiResponseMapper mapper = new XiaomiResponseMapper(13);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        // The reply goes to OperationFlagHandler, as in loadDetails.
        OperationFlagHandler operationFlagHandler = new OperationFlagHandler(this, this);
        scheduled.as(requestContext).subscribe(operationFlagHandler);
    }

    /** Deletes the works whose ids s lists (comma-joined, status "0"). On success worksUpdated gets true. */
    public final void deleteWorks(LifecycleOwner lifecycleOwner, String s) {
        // Unlike deleteRecord, the key is wkids and the result goes to worksUpdated through the
        // observer below.
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("wkids", s);
        map.put("status", "0");
        Observable observable = ApiClients.mainApiClient().updateWork(map);
        XiaomiResponseMapper mapper = new XiaomiResponseMapper(13);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver safeDisposedObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    // Only true is posted and the model is ignored; LiveData keeps it, so
                    // observers that attach later still see it.
                    worksUpdated.postValue(true);
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(safeDisposedObserver);
    }

    /**
     * A page of writing templates of category s (cattype) and subcategory s2 (catsubtype),
     * filtered by keyword s3. CreateTypesCallback posts it to createTypesResult (listResult).
     */
    public final void getCreateList(LifecycleOwner lifecycleOwner, int n, int n2, String s, String s2, String s3) {
        // n and n2 are sent as page and rows; s, s2 and s3 go unchanged, nulls included.
        int configFlag = ApiConfig.flag;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", n);
        hashMap.put("rows", n2);
        hashMap.put("cattype", s);
        hashMap.put("catsubtype", s2);
        hashMap.put("keyword", s3);
        Observable observable = ApiClients.mainApiClient().getCreateList(hashMap);
        BaseResponseMapper mapper = new BaseResponseMapper(8);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        CreateTypesCallback createTypesCallback = new CreateTypesCallback(this, this);
        scheduled.as(requestContext).subscribe(createTypesCallback);
    }
}
