package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.api.XiaomiResponseMapper;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.InterestResponse;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;
import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import utils.ClipboardUtils;

/**
 * 兴趣设置ViewModel
 */
public final class InterestViewModel extends BaseViewModel {

    // 兴趣个性化信息
    public MutableLiveData<InterestV2Response> interestInfo;

    // 设置保存成功
    public MutableLiveData<Boolean> interestSaved;

    public InterestViewModel() {
        // 创建后未被保存的实例
        new MutableLiveData<>();
        // Both LiveData fields are assigned here, so they are non-null once the constructor
        // returns.
        interestInfo = new MutableLiveData<>();
        interestSaved = new MutableLiveData<>();
    }

    // 单个兴趣条目
    public MutableLiveData<InterestResponse> responseData = new MutableLiveData<>();

    /** Loads the interest categories and their labels; InterestInfoCallback posts them to interestInfo. */
    public final void getList(LifecycleOwner lifecycleOwner) {
        HashMap<String, Object> map = new HashMap<>();
        Observable observable = ApiClients.mainApiClient().getInterest(map);
        ResponseParser mapper = new ResponseParser(3);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        scheduled.as(requestContext).subscribe(new InterestInfoCallback(this, this));
    }

    /**
     * Submits the labels picked on the screen (its list, in the order they were picked) as one
     * comma-joined labelid; InterestSubmitObserver posts true to interestSaved.
     */
    public final void saveInterest(InterestActivity activity) {
        ArrayList<String> labelIds = new ArrayList<>();
        for (Object item : activity.list) {
            labelIds.add(((InterestResponse) item).getLabelid());
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("labelid", ClipboardUtils.listToString(labelIds));
        Observable observable = ApiClients.mainApiClient().submitInterest(map);
        XiaomiResponseMapper mapper = new XiaomiResponseMapper(5);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(activity);
        scheduled.as(requestContext).subscribe(new InterestSubmitObserver(this, this));
    }
}
