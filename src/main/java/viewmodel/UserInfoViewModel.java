package viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.UserRichResponse;

import java.util.HashMap;

import app.api.ApiClients;
import app.api.ApiObserver;
import app.api.LifecycleDisposables;
import app.base.BaseViewModel;
import app.listeners.MultiTypeCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The user's balance and membership (user rich info), for the withdrawal screen. */
public final class UserInfoViewModel extends BaseViewModel {
    public MutableLiveData<UserRichResponse> dataLiveData = new MutableLiveData<>();
    /** The end of a request, failed or not. */
    public MutableLiveData<Boolean> accountLiveData = completeLiveData;
    /** A request that failed, as the withdraw screen reads it: it only closes its loading dialog. */
    public LiveData<Boolean> errorLiveData = Transformations.map(error, bean -> true);

    public final void getUserInfo(LifecycleOwner owner) {
        HashMap<String, Object> params = new HashMap<>();
        ApiClients.api().getUserRich(params)
                .map(new MultiTypeCallback(26)::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public final void onResponse(Object o) {
                        BaseResponse response = (BaseResponse) o;
                        String rc = response.getRc();
                        if ("0".equals(rc)) {
                            UserRichResponse model = (UserRichResponse) response.getModel();
                            if (model != null) {
                                dataLiveData.postValue(model);
                            }
                        } else {
                            error.postValue(new ErrorBean(rc, response.getRd()));
                        }
                    }
                });
    }

    /** The name the withdrawal result reloads the balance by. */
    public final void requestUserRich(LifecycleOwner owner) {
        getUserInfo(owner);
    }
}
