package app.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * Base of the app's view models. Each one carries two streams besides its own results: the
 * errors of its requests (ApiObserver.onError and the subclasses post an ErrorBean) and the end
 * of a request (ApiObserver.onComplete posts true; the screens only close their loading dialog on
 * it). The subclasses and screens name these two streams in many ways; every name below is the
 * same LiveData object as errorLiveData or completeLiveData, so a value posted under one name
 * reaches the observers of all of them.
 */
public class BaseViewModel extends ViewModel {

    public MutableLiveData<ErrorBean> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorBean> errorResult = errorLiveData;
    public MutableLiveData<ErrorBean> errorData = errorLiveData;
    public MutableLiveData<ErrorBean> error = errorLiveData;
    public MutableLiveData<ErrorBean> errorMsg = errorLiveData;
    public MutableLiveData<ErrorBean> loadingState = errorLiveData;
    public MutableLiveData<ErrorBean> loadingStatus = errorLiveData;
    public MutableLiveData<ErrorBean> successData = errorLiveData;
    public MutableLiveData<ErrorBean> loadResult = errorLiveData;

    /** The message of each error, for the screens that observe it as text. */
    public LiveData<String> errorMessage = Transformations.map(errorLiveData, ErrorBean::getErrorMsg);

    public MutableLiveData<Boolean> completeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> completeResult = completeLiveData;
    public MutableLiveData<Boolean> completeData = completeLiveData;
    public MutableLiveData<Boolean> finishedData = completeLiveData;
    public MutableLiveData<Boolean> loadingData = completeLiveData;
    public MutableLiveData<Boolean> loading = completeLiveData;
    public MutableLiveData<Boolean> loadState = completeLiveData;
    public MutableLiveData<Boolean> stateData = completeLiveData;
    public MutableLiveData<Boolean> stateResult = completeLiveData;
    public MutableLiveData<Boolean> statusData = completeLiveData;
    public MutableLiveData<Boolean> statusResult = completeLiveData;
}
