package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import app.base.BaseViewModel;

/**
 * Holds only result LiveData fields. No request is issued from this class.
 */
public final class AccountViewModel extends BaseViewModel {
    public MutableLiveData<LoginResponse> loginResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> logoutResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshResult = new MutableLiveData<>();
    // The names the WeChat sign-in screen observes for the shared error and end-of-request streams.
    public MutableLiveData<ErrorBean> userResult = errorLiveData;
    public MutableLiveData<Boolean> authResult = completeLiveData;
}
