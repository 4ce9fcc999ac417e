/*
 * Screen listing assistants to switch to. It reads oppositeId from the launching intent and loads
 * the list when the view is set up, and again whenever an UpdateUserInfoEvent or RefreshAideEvent
 * is delivered on the main thread. A logged-in user's list comes from getAideList; otherwise
 * searchAides runs a search with an empty keyword. Both requests run on the io scheduler, deliver
 * on the main thread, are disposed with the activity's lifecycle, and hand their results to
 * ChatWorkViewModel callbacks, whose LiveData fields are observed by the observers registered in
 * initViewModel.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import utils.PrefsUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshAideEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.CallbackDispatcher;
import com.uber.autodispose.AutoDisposeConverter;
import app.listeners.ActivityObserver;
import app.listeners.AideObserver;
import app.listeners.LiveDataObserver;
import app.listeners.MultiTypeCallback;
import app.viewmodel.AideResultCallback;
import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.ListResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.viewbinding.ViewBinding;
import databinding.AideBinding;
import io.reactivex.schedulers.Schedulers;
import util.Analytics;

/**
 * @describe Switch assistant
 */

public class AideActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    public ArrayList aideList = new ArrayList<>();
    public ArrayList aideListCopy = new ArrayList<>();
    public ArrayList searchResults = new ArrayList<>();
    public List<AideResponse> aideResponses = new ArrayList<>();
    public ArrayList pendingAides = new ArrayList<>();
    public ArrayList selectedAides = new ArrayList<>();
    public List<AideResponse> searchAideResponses = new ArrayList<>();
    public int pageIndex = 0;
    /**
     * Taken from the intent extra oppositeId in initView; null when the launching intent did not
     * supply it.
     */
    public String oppositeId;
    public ChatWorkViewModel viewModel;


    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427357, null, false);
        // id always holds the view being looked up, so the exception below names the one that was
        // missing.
        int id = 2131231445;
        SlidingTabLayout tabLayout = (SlidingTabLayout) Analytics.findChildViewById(2131231445, view);
        if (tabLayout != null) {
            id = 2131231766;
            ViewPager viewPager = (ViewPager) Analytics.findChildViewById(2131231766, view);
            if (viewPager != null) {
                return new AideBinding((LinearLayout) view, tabLayout, viewPager);
            }
        }
        // Reached only when the tab layout or the view pager was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        setTitleText("更换助手");
        oppositeId = getIntent().getStringExtra("oppositeId");
        // Relies on viewModel, which initViewModel sets; before that, the callbacks would receive
        // a null model.
        loadAideList();
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory creates ChatWorkViewModel through its no-argument constructor, and
        // the provider keeps one instance per ViewModelStore, so the same model is returned across
        // configuration changes.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(ChatWorkViewModel.class);
        // aideListResult and stateResult both use AideObserver, told apart by index 0 or 1.
        viewModel.aideListResult.observe(this, new AideObserver(this, 0));
        viewModel.aideV2Result.observe(this, new LiveDataObserver(0, this));
        viewModel.errorResult.observe(this, new ActivityObserver(0, this));
        viewModel.stateResult.observe(this, new AideObserver(this, 1));
    }

    /**
     * Empty: the screen's clicks are not wired here.
     */
    @Override
    public final void initListener() {

    }


    /**
     * Lookup assistant
     */
    public final void searchAides() {
        ChatWorkViewModel model = viewModel;
        // The search always sends an empty keyword.
        HashMap map = utils.MapUtils.of("keyword", "");
        Observable observable = ApiClients.getService().searchAides(map);
        // MultiTypeCallback with code 27 maps each raw response before it reaches the callback.
        MultiTypeCallback mapper = new MultiTypeCallback(27);
        // The network call runs on the io scheduler and results arrive on the main thread, where
        // LiveData can be updated and views touched.
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Binds the subscription to this activity's lifecycle so it is disposed instead of
        // delivering to a finished screen.
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.bind(this);
        AideResultCallback callback = new AideResultCallback(model, model);
        scheduled.as(requestContext).subscribe(callback);
    }

    /**
     * Load assistant list
     */
    public final void loadAideList() {
        // Logged-in users get their list from getAideList with an empty parameter map; everyone
        // else falls back to searchAides.
        if (PrefsUtil.isLoggedIn(this)) {
            ChatWorkViewModel model = viewModel;
            HashMap<String, Object> map = new HashMap<>();
            Observable observable = ApiClients.getService().getAideList(map);
            // Mapped by CallbackDispatcher with code 17, where the search path uses
            // MultiTypeCallback with 27.
            CallbackDispatcher mapper = new CallbackDispatcher(17);
            Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            AutoDisposeConverter<Object> requestContext = LifecycleDisposables.bind(this);
            ListResultCallback callback = new ListResultCallback(model, model);
            scheduled.as(requestContext).subscribe(callback);
        } else {
            searchAides();
        }
    }

    /**
     * Handle update user information events to refresh assistant list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        // Login state may have changed, so the reload may switch between the two request paths.
        loadAideList();
    }

    /**
     * Refresh assistant list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshAideEvent event) {
        // Any RefreshAideEvent triggers a reload, whatever its flag holds.
        loadAideList();
    }
}
