/*
 * Confirm callback that requests account log-off. It shows a loading indicator, sends an empty
 * parameter map to the logOff API and maps the reply through ResponseParser. The call runs on the
 * io scheduler, and the result is delivered on the main thread to a LogOffObserver built from the
 * activity's view model.
 */
package app.listeners;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.dialog.TwoButtonDialog;
import toast.ToastUtil;
import app.viewmodel.LogOffObserver;
import app.viewmodel.WriteViewModel;
import com.elbeza.write.expert.mvvm.view.activity.LogOffActivity;

import java.util.HashMap;

public final class LogOffConfirmListener implements TwoButtonDialog.TwoButtonListener {
    private final LogOffActivity activity;

    public LogOffConfirmListener(LogOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ToastUtil.showLoading(activity, activity.getResources().getString(2131755252));
        WriteViewModel viewModel = activity.viewModel;
        HashMap<String, Object> map = new HashMap<>();
        io.reactivex.Observable request = ApiClients.get().logOff(map);
        ResponseParser parser = new ResponseParser(11);
        // subscribeOn keeps the network call off the main thread, and observeOn brings the result
        // back there so the observer can touch the UI.
        io.reactivex.Observable scheduled = request.map(parser).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The converter ties the subscription to the scope the activity provides, so it can be
        // disposed with that scope instead of outliving the screen.
        com.uber.autodispose.AutoDisposeConverter scope = LifecycleDisposables.bind(activity);
        LogOffObserver observer = new LogOffObserver(viewModel, viewModel);
        ((com.uber.autodispose.ObservableSubscribeProxy) scheduled.as(scope)).subscribe(observer);
    }

    @Override
    public void onCancel() {

    }
}
