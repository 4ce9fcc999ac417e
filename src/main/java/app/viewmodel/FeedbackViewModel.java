/*
 * Submits user feedback through the first configured API client and exposes the outcome as
 * LiveData. The request runs on the io scheduler and passes through BaseResponseMapper. It is
 * observed on the main thread and disposed when the owner is destroyed. Success posts true to
 * feedbackSubmitted, and a non-"0" code posts an ErrorBean to error. This class never writes
 * feedbackText; FeedbackTextCallback does.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiObserver;
import app.api.ApiClients;
import app.api.BaseResponseMapper;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 反馈ViewModel
 */
public final class FeedbackViewModel extends BaseViewModel {

    // 反馈结果文本
    public MutableLiveData<String> feedbackText = new MutableLiveData<>();

    // 反馈提交成功
    public MutableLiveData<Boolean> feedbackSubmitted = new MutableLiveData<>();

    // The names the feedback screen observes these under.
    public MutableLiveData<Boolean> uploadData = feedbackSubmitted;
    /**
     * Both aliases copy the references held at construction, so a post to feedbackSubmitted or
     * error is seen through uploadData or resultData. Reassigning the original fields later would
     * not update them.
     */
    public MutableLiveData<ErrorBean> resultData = error;

    // 提交反馈（使用配置A的API）
    public final void submitFeedback(LifecycleOwner owner, String stype, String content,
                                     String connect, String img1, String img2, String img3) {
        Map<String, Object> params = new HashMap<>();
        params.put("stype", stype);
        params.put("content", content);
        params.put("connect", connect);
        // The three image addresses go in as tpurl1 to tpurl3 even when null, since HashMap
        // accepts null values.
        params.put("tpurl1", img1);
        params.put("tpurl2", img2);
        params.put("tpurl3", img3);
        Observable<Object> observable = ApiClients.apiClientA().feedback(params).map(new BaseResponseMapper(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.as(LifecycleDisposables.autoDisposeOnDestroy(owner)).subscribe(new ApiObserver(FeedbackViewModel.this) {
            @Override
            public final void onResponse(Object o) {
                BaseResponse br = (BaseResponse) o;
                String rc = br.getRc();
                if ("0".equals(rc)) {
                    FeedbackViewModel.this.feedbackSubmitted.postValue(true);
                    return;
                }
                // The server's getRd() text is replaced by one fixed failure message, so every
                // failure shows the same text whatever the code.
                FeedbackViewModel.this.error.postValue(new ErrorBean(rc, "反馈失败"));
            }
        });
    }
}
