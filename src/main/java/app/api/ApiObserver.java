package app.api;

import app.base.BaseViewModel;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<T> {
    public BaseViewModel viewModel;

    public ApiObserver(BaseViewModel mViewModel) {
        viewModel = mViewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    /**
     * Each result goes on to onResponse; subclasses override whichever of onResponse, onSuccess,
     * accept and onResult they handle results in, and each default hands on to the next.
     */
    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    public void onResponse(Object o) {
        onSuccess(o);
    }

    public void onSuccess(Object o) {
        accept(o);
    }

    public void accept(Object o) {
        onResult(o);
    }

    public void onResult(Object o) {
    }

    @Override
    public final void onComplete() {
        // postValue lets completion be reported from a background thread.
        viewModel.completeLiveData.postValue(true);
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        String centralError = BaseApplication.instance.getResources().getString(R.string.central_error);
        // The code is always "999". Example: central_error "X" and message "timeout" give
        // "X:timeout"; a null message gives "X:null".
        ErrorBean bean = new ErrorBean("999", centralError + ":" + e.getMessage());
        viewModel.errorLiveData.postValue(bean);
    }
}
