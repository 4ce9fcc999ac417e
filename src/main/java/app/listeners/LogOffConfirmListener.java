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

/**
 * Confirm handler for the log-off dialog. Confirming sends the log-off request; cancelling does
 * nothing.
 */
public final class LogOffConfirmListener implements TwoButtonDialog.TwoButtonListener {
    private final LogOffActivity activity;

    public LogOffConfirmListener(LogOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The loading indicator is shown before the request starts, and nothing in this class
        // hides it.
        ToastUtil.showLoading(activity, activity.getResources().getString(2131755252));
        WriteViewModel viewModel = activity.viewModel;
        // The map is passed to logOff empty, so the request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        e8.f_2 request = ApiClients.get().logOff(map);
        ResponseParser parser = new ResponseParser(11);
        q8.g_2 scheduled = new q8.f_2<>(request, parser).h(w8.a_2.a).d(g8.a_2.a());
        r6.c_2 scope = LifecycleDisposables.bind(activity);
        LogOffObserver observer = new LogOffObserver(viewModel, viewModel);
        new r6.d_2<>(scheduled, scope.a).e(observer);
    }

    @Override
    public void onCancel() {

    }
}
