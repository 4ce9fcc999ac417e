package app.api;

import app.base.BaseViewModel;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import e8.i;
import h8.b_2;

public abstract class ApiObserver<T> implements i<T> {
    public BaseViewModel viewModel;

    public ApiObserver(BaseViewModel mViewModel) {
        viewModel = mViewModel;
    }

    @Override
    public final void b(b_2 d) {

    }

    @Override
    public final void a() {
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
