/*
 * Click handler for the assistant-creation screen, with two modes chosen by type. Type 0 fetches a
 * random text: the API call is mapped, run on the io scheduler, delivered on the main thread and
 * disposed when the activity is destroyed, and RandomTextCallback passes the result to the view
 * model. Any other type checks login, name and description. It then submits at once when an avatar
 * URL already exists, or first uploads the local image and lets DescriptionCallback handle the
 * upload result.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.XiaomiResponseMapper;
import app.api.ResponseParser;
import toast.ToastUtil;
import databinding.CreateAideBinding;
import utils.PrefsUtil;
import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.DescriptionCallback;
import app.viewmodel.RandomTextCallback;
import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class CreateAideClickListener implements View.OnClickListener {

    public final int type;
    public final CreateAideActivity activity;

    public CreateAideClickListener(CreateAideActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CreateAideActivity activity = this.activity;
                ChatWorkViewModel chatWorkViewModel = activity.viewModel;
                // The request sends an empty parameter map.
                HashMap<String, Object> map = new HashMap<>();
                Observable apiObservable = ApiClients.getApi().getRandomText(map);
                XiaomiResponseMapper mapper = new XiaomiResponseMapper(5);
                // subscribeOn moves the network call and the mapping off the main thread, and
                // observeOn makes the callback run on the main thread, where it can touch views.
                Observable observable = apiObservable.map(mapper)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Binding the subscription to onDestroy ends it if the activity is destroyed
                // before the response arrives.
                AutoDisposeConverter autoDisposeOnDestroy = LifecycleDisposables.autoDisposeOnDestroy(activity);
                RandomTextCallback callback = new RandomTextCallback(chatWorkViewModel, chatWorkViewModel);
                ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(autoDisposeOnDestroy)).subscribe(callback);
                return;
            }
            default: {
                CreateAideActivity activity = this.activity;
                // A logged-out user is sent to login, and nothing is read from the form.
                if (!PrefsUtil.isLogin(activity)) {
                    activity.toLogin();
                } else {
                    // Name and description are saved on the activity before either submission path
                    // runs, and an empty value stops here with a toast.
                    activity.nickname = ((CreateAideBinding) activity.binding).etName.getText().toString();
                    if (TextUtils.isEmpty(activity.nickname)) {
                        ToastUtil.showToast(activity, activity.getResources().getString(2131755458));
                    } else {
                        activity.description = ((CreateAideBinding) activity.binding).etDescription.getText().toString();
                        if (TextUtils.isEmpty(activity.description)) {
                            ToastUtil.showToast(activity, activity.getResources().getString(2131755453));
                        } else if (!TextUtils.isEmpty(activity.avatarUrl)) {
                            activity.submitAide();
                        } else {
                            String str = activity.imagePath;
                            activity.showProgress();
                            ChatWorkViewModel chatWorkViewModel = activity.viewModel;
                            Observable observable = ResponseParser.uploadImage(str);
                            AutoDisposeConverter autoDisposeOnDestroy = LifecycleDisposables.autoDisposeOnDestroy(activity);
                            DescriptionCallback callback = new DescriptionCallback(chatWorkViewModel, chatWorkViewModel);
                            ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(autoDisposeOnDestroy)).subscribe(callback);
                        }
                    }
                }
                return;
            }
        }
    }

}
