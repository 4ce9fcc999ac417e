/*
 * Shows a tag list and a paged, searchable speaker list, restores a stored speaker selection from
 * preferences, and plays speaker audio through a single MediaPlayer. loadData prepares the player,
 * builds both lists, restores the selection and requests the tags. The view model's LiveData,
 * observed in initViewModel, brings back tags, speakers, errors and loading state. Every speaker
 * reload goes through requestSpeakers: refresh and an emptied search box reset to page 1 and clear
 * the list, while load-more advances the page. playingIndex links the player callbacks to the row
 * whose play status they change.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.PrefsUtil;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.model.SpeakerTagResponse;
import com.elbeza.write.expert.mvvm.view.adapter.SpeakerAdapter;
import com.elbeza.write.expert.mvvm.view.adapter.SpeakerTabAdapter;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import toast.ToastUtil;

import app.base.ActionDispatcher;
import app.api.ResponseParser;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.ActivitySpeakerBinding;


import com.uber.autodispose.AutoDisposeConverter;

import app.listeners.ActivityObserver;
import app.listeners.EditorActionListener;
import app.listeners.MultiListener;
import app.listeners.ResultObserver;
import app.listeners.SpeakerChangeListener;
import app.listeners.ViewEventDispatcher;

import app.viewmodel.SpeakerTagObserver;
import app.viewmodel.WorksViewModel;

import io.reactivex.schedulers.Schedulers;

import util.Analytics;

import app.api.ApiClients;
import app.api.LifecycleDisposables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeakerActivity extends BaseActivity<ActivitySpeakerBinding> implements OnLoadMoreListener, OnRefreshListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static final int DEFAULT_ZERO=0x0;
    /**
     * Tag list.
     */
    public List<SpeakerTagResponse> tags = new ArrayList<>();
    /**
     * A raw list whose elements are cast to SpeakerBean wherever play status changes. Refresh and
     * an emptied search box clear it before reloading.
     */
    public ArrayList speakers=new ArrayList();
    public SpeakerTabAdapter tabAdapter;
    public SpeakerAdapter speakerAdapter;
    public WorksViewModel viewModel;
    /**
     * Zbid of the selected speaker. It is restored from preferences and cleared before each
     * refresh, load-more and emptied search.
     */
    public String selectedZbid="";
    public String lastKeyword="";
    public String searchKeyword;
    /**
     * Read from preferences in loadData with 0 passed as the fallback.
     */
    public int savedPosition=DEFAULT_ZERO;
    public View headerView;
    public MediaPlayer mediaPlayer;
    /**
     * -1 means no row is playing. The player callbacks act only when this value is not -1 and is
     * below the list size.
     */
    public int playingIndex=-1;
    /**
     * Page sent with each request, starting at 1. It is reset to 1 by refresh or an emptied search
     * and incremented by load-more.
     */
    public int pageNo=1;
    /**
     * Number of speakers requested per page.
     */
    public int pageSize=50;
    /**
     * When true, load-more shows a message and closes the footer in its no-more-data state instead
     * of requesting another page.
     */
    public boolean noMoreData;
    public SpeakerBean selectedSpeaker;



    @Override
    public final ActivitySpeakerBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427392, null, false);
        // Same check-then-fail scheme: missingId holds the ID being looked up, so the exception
        // names the first absent view. Five of the checked views are only checked and are not kept
        // in the binding.
        int missingId = 2131230909;
        if ((ConstraintLayout) Analytics.findChildViewById(2131230909, view) != null) {
            missingId = 2131231006;
            EditText etSearch = (EditText) Analytics.findChildViewById(2131231006, view);
            if (etSearch != null) {
                missingId = 2131231100;
                if ((ImageView) Analytics.findChildViewById(2131231100, view) != null) {
                    missingId = 2131231178;
                    if ((LinearLayout) Analytics.findChildViewById(2131231178, view) != null) {
                        missingId = 2131231187;
                        if ((LinearLayout) Analytics.findChildViewById(2131231187, view) != null) {
                            missingId = 2131231357;
                            RecyclerView rvTab = (RecyclerView) Analytics.findChildViewById(2131231357, view);
                            if (rvTab != null) {
                                missingId = 2131231362;
                                RecyclerView rvSpeaker = (RecyclerView) Analytics.findChildViewById(2131231362, view);
                                if (rvSpeaker != null) {
                                    missingId = 2131231403;
                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(2131231403, view);
                                    if (refreshLayout != null) {
                                        missingId = 2131231576;
                                        if ((TextView) Analytics.findChildViewById(2131231576, view) != null) {
                                            // The root is cast to LinearLayout. The search field,
                                            // both lists and the refresh layout are the only
                                            // children kept in the binding.
                                            return new ActivitySpeakerBinding((LinearLayout) view, etSearch, rvTab, rvSpeaker, refreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        setPageTitle("AI主播");
        // Must run before bindListeners, which registers callbacks on mediaPlayer.
        prepareMediaPlayer();

        ((ActivitySpeakerBinding) binding).rvTab.setLayoutManager(new LinearLayoutManager(context));
        ((ActivitySpeakerBinding) binding).rvTab.setHasFixedSize(true);
        tabAdapter=new SpeakerTabAdapter();
        ((ActivitySpeakerBinding) binding).rvTab.setAdapter(tabAdapter);


        ((ActivitySpeakerBinding) binding).rvSpeaker.setLayoutManager(new LinearLayoutManager(context));
        ((ActivitySpeakerBinding) binding).rvSpeaker.setHasFixedSize(true);
        // Inflated with rvSpeaker as parent so it gets matching layout parameters, but it is not
        // attached.
        headerView = LayoutInflater.from(context).inflate(2131427500,((ActivitySpeakerBinding) binding).rvSpeaker ,false);
        speakerAdapter=new SpeakerAdapter();
        ((ActivitySpeakerBinding) binding).rvSpeaker.setAdapter(speakerAdapter);
        savedPosition = PrefsUtil.getInt(context, 0, "selected_speaker_position");
        // Read with null as the fallback. TextUtils.isEmpty treats null and empty alike, so a
        // missing preference skips the restore.
        String selectedSpeakerJson = PrefsUtil.getString(context, "selected_speaker", null);
        if (!TextUtils.isEmpty(selectedSpeakerJson)) {
            Gson gson = new Gson();
            selectedSpeaker = gson.fromJson(selectedSpeakerJson, SpeakerBean.class);
            selectedZbid=selectedSpeaker.getZbid();
            // The adapter gets the same zbid as selectedZbid, so the list and the request agree on
            // the selected speaker.
            speakerAdapter.selectedId = selectedSpeaker.getZbid(); // 设置选中ID
        }
        WorksViewModel model = viewModel;
        // The tag request sends an empty parameter map and maps the response with ResponseParser
        // tag 18. The call runs on IO, the result is delivered on the main thread, and the
        // subscription is tied to this activity's lifecycle.
        HashMap<String, Object> map = new HashMap<>();
        Observable observable = ApiClients.getService().getSpeakerTags(map);
        ResponseParser parser = new ResponseParser(18);
        Observable<Object> scheduled = observable.map(parser).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.of(this);
        SpeakerTagObserver observer = new SpeakerTagObserver(model, model);
        scheduled.as(requestContext).subscribe(observer);
    }

    @Override
    public final void bindListeners() {
       // mediaPlayer comes from prepareMediaPlayer in loadData; both player callbacks are handled
       // by this activity.
       mediaPlayer.setOnPreparedListener(this);
       mediaPlayer.setOnCompletionListener(this);

       ((ActivitySpeakerBinding) binding).refreshLayout.setOnRefreshListener(this);
       ((ActivitySpeakerBinding) binding).refreshLayout.setOnLoadMoreListener(this);

       ((ActivitySpeakerBinding) binding).etSearch.setOnEditorActionListener(new EditorActionListener(this,1));

        ((ActivitySpeakerBinding) binding).etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers work: the player stops, the keyword, page and
                // selection reset, the list clears, and speakers reload from page 1.
                if (s.length()==0){
                   stopPlayback();
                   lastKeyword="";
                   pageNo=1;
                   selectedZbid="";
                   speakers.clear();
                   requestSpeakers();
                }
            }
        });

        // Click handlers are shared dispatcher classes given this activity and a numeric tag. Row
        // child clicks fire only for the view ID registered with addChildClickViewIds, which is
        // set before the child listener.
        tabAdapter.setOnItemClickListener(new MultiListener(0x8,this));
        speakerAdapter.setOnItemClickListener(new ViewEventDispatcher(0x6,this));
        speakerAdapter.addChildClickViewIds(2131231733);
        speakerAdapter.setOnItemChildClickListener(new ActionDispatcher(0xa,this));
    }


    @Override
    public final void initViewModel() {
        // Same ViewModelStore pattern as the other screens; loadData and requestSpeakers both need
        // this instance.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel=new ViewModelProvider(store, factory).get(WorksViewModel.class);
        // SpeakerChangeListener takes tag 0 for the tag list and tag 1 for the loading flag;
        // speakers and errors go to separate observers.
        viewModel.tagList.observe(this,new SpeakerChangeListener(this,DEFAULT_ZERO));
        viewModel.speakerList.observe(this,new ActivityObserver(19,this));
        viewModel.errorData.observe(this,new ResultObserver(16,this));
        viewModel.loadingData.observe(this,new SpeakerChangeListener(this,1));
    }

    public final void prepareMediaPlayer() {
        // Creates the player only once. Later calls reuse it and just reapply full volume, no
        // looping and keeping the screen on during playback.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.setLooping(false);
        mediaPlayer.setScreenOnWhilePlaying(true);
    }

    public final void stopPlayback() {
        // playingIndex is cleared even when nothing is playing, so later prepared or completion
        // callbacks do nothing.
        playingIndex=-1;
        // Rows are reset to status 0 and redrawn only when the player was playing. Calling stop
        // and then reset returns the player to its idle state, ready for a new data source.
        if (mediaPlayer!=null&& mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (speakers!=null&&speakers.size()>0){
                for (int i=0;i<speakers.size();i++){
                    ((SpeakerBean)speakers.get(i)).setPlayStatus(0);
                }
                speakerAdapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((ActivitySpeakerBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        if (!noMoreData) {
            // Moves to the next page; for example, after page 1 this requests page 2 with 50
            // entries per page, with the selection cleared.
            pageNo++;
            selectedZbid="";
            requestSpeakers();
        } else {
            ToastUtil.show(this, "没有更多数据了");
            // Puts the footer into its no-more-data state, so further pull-up gestures stop asking
            // for pages.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Acts only when playingIndex is not -1 and below the list size; with three rows, an index
        // of 3 is skipped. The finished row goes back to status 0.
        if (speakers != null && speakers.size() > DEFAULT_ZERO
                && playingIndex < speakers.size() && playingIndex != -1) {
            ((SpeakerBean) speakers.get(playingIndex)).setPlayStatus(0);
            speakerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // The player is stopped, reset and released before super runs. Nulling the field makes the
        // null check in stopPlayback skip it afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Playback starts only when playingIndex points at a row. That row is then set to status 2
        // and the list is redrawn.
        if (speakers != null && speakers.size() > DEFAULT_ZERO
                && playingIndex < speakers.size()&&playingIndex!=-1) {
            mediaPlayer.start();
            ((SpeakerBean) speakers.get(playingIndex)).setPlayStatus(2);
            speakerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the foreground stops any playback and resets the row states; super runs first.
        stopPlayback();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((ActivitySpeakerBinding) binding).refreshLayout.finishRefresh(800);
        pageNo = 1;
        selectedZbid="";
        speakers.clear();
        requestSpeakers();
    }

    public final void requestSpeakers() {
        // Every speaker load passes through here, so pageNo, selectedZbid, searchKeyword and
        // lastKeyword must be set before calling.
        viewModel.loadSpeakerTypes(this,pageNo,pageSize,searchKeyword,selectedZbid,lastKeyword);
    }

    /** A search from the keyboard: the caller has already reset paging and the list. */
    public final void requestKeywordSearch() {
        requestSpeakers();
    }

    /** Reloads the speakers once the tags are in and one is selected. */
    public final void refreshSpeakers() {
        requestSpeakers();
    }
}
