/*
 * Holds interest-setting state as LiveData. getList loads the categories through the main API
 * client and hands the response to InterestInfoCallback, which posts to interestInfo or error.
 * interestSaved is filled by FeedbackSubmitCallback when a save succeeds.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.InterestResponse;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 兴趣设置ViewModel
 */
public final class InterestViewModel extends BaseViewModel {

    // 兴趣个性化信息
    public MutableLiveData<InterestV2Response> interestInfo;

    // 设置保存成功
    public MutableLiveData<Boolean> interestSaved;

    /**
     * interestInfo and interestSaved are assigned here, after the responseData initializer has run
     * even though it is declared below. Callbacks constructed later therefore always find them
     * non-null.
     */
    public InterestViewModel() {
        // 创建后未被保存的实例
        new MutableLiveData<>();
        interestInfo = new MutableLiveData<>();
        interestSaved = new MutableLiveData<>();
    }

    // 单个兴趣条目
    public MutableLiveData<InterestResponse> responseData = new MutableLiveData<>();

    /** Loads the interest categories and their labels; InterestInfoCallback posts them to interestInfo. */
    public final void getList(LifecycleOwner lifecycleOwner) {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        Observable observable = ApiClients.mainApiClient().getInterest(map);
        ResponseParser mapper = new ResponseParser(3);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        // this is passed twice: once as the view model the callback posts to, and once as the base
        // given to ApiObserver.
        scheduled.as(requestContext).subscribe(new InterestInfoCallback(this, this));
    }
}
