/*
 * Consumer on the text-to-speech works screen that reacts to a Boolean result: true starts an
 * async query for the activity's subtitle path, and false does nothing. The query is subscribed
 * with AsyncProcessCallback, bound to the view model, and is disposed when the activity is
 * destroyed.
 */
package app.listeners;

import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import io.reactivex.functions.Consumer;
import app.dialog.WorkNameFragment.WorkNameListener;
import app.viewmodel.AsyncProcessCallback;
import app.viewmodel.WorksViewModel;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;

public final class TtsWorkConsumer implements WorkNameListener, Consumer {

    public final TtsWorkActivity activity;

    public TtsWorkConsumer(TtsWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        TtsWorkActivity activity = this.activity;
        // The value is unboxed in the condition, so a null Boolean would throw rather than count
        // as false.
        Boolean bool = (Boolean) o;
        if (bool) {
            String str = activity.subtitlePath;
            WorksViewModel viewModel = activity.viewModel;
            Observable observable = ResponseParser.queryAsync(str);
            AutoDisposeConverter autoDisposeOnDestroy = LifecycleDisposables.autoDisposeOnDestroy(activity);
            AsyncProcessCallback callback = new AsyncProcessCallback(viewModel, viewModel);
            ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(autoDisposeOnDestroy)).subscribe(callback);
        }
    }

}
