/*
 * Lists WorksViewModel works in a paged, pull-to-refresh list where each row can be previewed
 * through one shared MediaPlayer and chosen for batch dubbing. initViewModel must run before
 * initView, which calls initPlayer and then asks for page 1. initListener uses the player and
 * adapter that initView creates. Playback state lives in playingIndex and in each WorksBean's play
 * status: onPrepared starts the player and marks the row 2, while onCompletion and stopPlayback
 * set rows back to 0. The player is stopped in onStop and released in onDestroy.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.ActionDispatcher;
import app.base.ClickDispatcher;
import app.dispatch.ClickListener;
import app.listeners.ActivityObserver;
import app.listeners.BatchDubObserver;
import app.listeners.ClickHandler;
import app.listeners.MultiListener;
import app.listeners.ResultObserver;
import app.viewmodel.WorksViewModel;

import toast.ToastUtil;

import utils.ViewUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.view.adapter.BatchDubAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.BatchDubBinding;

import util.Analytics;

import java.util.ArrayList;

/**
 * The activity is its own prepared and completion listener on mediaPlayer; both are set in
 * initListener.
 */
public class BatchDubActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public WorksViewModel viewModel;
    public BatchDubAdapter adapter;
    /** The same view model as viewModel, as the dub listener names it. */
    public WorksViewModel dubViewModel;

    public ArrayList<WorksBean> dataList = new ArrayList<>();
    public ArrayList<WorksBean> selectedList = new ArrayList<>();

    public int pageNum = 1;
    /** The page last asked for: pageNum as the list observer reads it. */
    public int page = 1;
    public int pageSize = 20;

    public MediaPlayer mediaPlayer;
    public View headerView;
    /** Shown below the list once the last page is in: the headerView. */
    public View footerView;
    /**
     * -1 means no row is playing. onPrepared and onCompletion ignore the callback unless this is a
     * valid index into dataList.
     */
    public int playingIndex = -1;

    public boolean isLastPage;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent. The root is later cast to LinearLayout, so the layout's root
        // must be one.
        View view = getLayoutInflater().inflate(2131427358, null, false);
        // Each required child view is looked up in turn; the first missing one is reported by its id
        int missingId = 2131230893;
        // The first and fourth lookups only check that the view exists; those views are not passed
        // to BatchDubBinding.
        if ((ConstraintLayout) Analytics.findChildViewById(2131230893, view) != null) {
            missingId = 2131231089;
            ImageView ivBack = (ImageView) Analytics.findChildViewById(2131231089, view);
            if (ivBack != null) {
                missingId = 2131231120;
                ImageView ivSelectAll = (ImageView) Analytics.findChildViewById(2131231120, view);
                if (ivSelectAll != null) {
                    missingId = 2131231210;
                    if ((LinearLayout) Analytics.findChildViewById(2131231210, view) != null) {
                        missingId = 2131231336;
                        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(2131231336, view);
                        if (recyclerView != null) {
                            missingId = 2131231403;
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(2131231403, view);
                            if (refreshLayout != null) {
                                missingId = 2131231432;
                                View statusBarView = Analytics.findChildViewById(2131231432, view);
                                if (statusBarView != null) {
                                    missingId = 2131231571;
                                    TextView tvConfirm = (TextView) Analytics.findChildViewById(2131231571, view);
                                    if (tvConfirm != null) {
                                        // Reached only when all eight lookups succeed. The binding
                                        // gets the root and six of those views.
                                        return new BatchDubBinding((LinearLayout) view, ivBack, ivSelectAll, recyclerView,
                                                refreshLayout, statusBarView, tvConfirm);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. missingId then holds the id set just before
        // that lookup; for example, a missing ivBack reports the name of 2131231089.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ViewUtils.adjustStatusBar(((BatchDubBinding) binding).statusBarView);

        // The player must exist before initListener, which sets its listeners without a null
        // check.
        initPlayer();

        ((BatchDubBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        ((BatchDubBinding) binding).recyclerView.setHasFixedSize(true);
        headerView = LayoutInflater.from(this.context).inflate(2131427498, ((BatchDubBinding) binding).recyclerView, false);
        footerView = headerView;
        adapter = new BatchDubAdapter();
        ((BatchDubBinding) binding).recyclerView.setAdapter(adapter);
        // Asks for page 1 directly, with no network check, and records it in page first.
        page = pageNum;
        viewModel.loadWorks(this,pageNum,pageSize);
    }

    @Override
    public final void initListener() {
        ((BatchDubBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((BatchDubBinding) binding).refreshLayout.setOnLoadMoreListener(this);

        // Player callbacks come back to onPrepared and onCompletion below.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);

        ((BatchDubBinding) binding).ivBack.setOnClickListener(new ClickDispatcher(3, this));

        ((BatchDubBinding) binding).ivSelectAll.setOnClickListener(new ClickListener(5, this));

        ((BatchDubBinding) binding).tvConfirm.setOnClickListener(new ClickHandler(2, this));

        adapter.setOnItemClickListener(new ActionDispatcher(2, this));

        // The child view id must be registered before the child-click listener receives clicks
        // from it.
        adapter.addChildClickViewIds(2131231117);
        adapter.setOnItemChildClickListener(new MultiListener(1, this));
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(WorksViewModel.class);
        dubViewModel = viewModel;
        viewModel.worksResponse.observe(this, new BatchDubObserver(this, 0));
        viewModel.worksUpdated.observe(this,new ActivityObserver(2, this));
        viewModel.resultData.observe(this, new ResultObserver(2, this));

        viewModel.stateData.observe(this, new BatchDubObserver(this, 1));
    }

    public final void initPlayer(){
        // An existing player is reused. The settings are applied again on each call: full volume
        // on both channels, no looping, and the screen kept on while playing.
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setVolume(1.0f,1.0f);
        mediaPlayer.setLooping(false);
        mediaPlayer.setScreenOnWhilePlaying(true);
    }

    public final void stopPlayback() {
        // The index is cleared first, so a late onPrepared or onCompletion fails its guard and
        // leaves the rows alone.
        playingIndex = -1;
        // Only runs while audio is playing. stop then reset returns the player to its idle state
        // so it can take a new source. Row statuses are set back to 0 only in this case.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if(dataList!=null && dataList.size()>0){
                for(int i=0;i<dataList.size();i++){
                    dataList.get(i).setPlayStatus(0);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Stop, reset and release free the native player. Setting it to null makes the later
        // checks in stopPlayback skip it.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops any preview once the page is no longer visible.
        stopPlayback();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((BatchDubBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        if(!isLastPage){
            // Unlike onRefresh, this does not stop playback or clear the selection. pageNum and
            // page move forward together and the request goes straight to the view model.
            pageNum++;
            page = pageNum;
            viewModel.loadWorks(this,pageNum,pageSize);
        }else {
            ToastUtil.showToast(this,this.getResources().getString(2131755467));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((BatchDubBinding) binding).refreshLayout.finishRefresh(800);
        // Any preview is stopped, both dataList and selectedList are emptied and select-all is
        // unchecked here.
        stopPlayback();
        pageNum = 1;
        page = pageNum;
        dataList.clear();
        selectedList.clear();
        ((BatchDubBinding) binding).ivSelectAll.setSelected(false);
        viewModel.loadWorks(this,pageNum,pageSize);
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The guard needs playingIndex between 0 and size-1. Status 2 marks the row as playing,
        // and notifyDataSetChanged redraws every row.
        if(dataList!=null && dataList.size()>0 && playingIndex < dataList.size() && playingIndex!=-1 ){
            mediaPlayer.start();
            dataList.get(playingIndex).setPlayStatus(2);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Same guard as onPrepared. The finished row goes back to status 0.
        if(dataList!=null && dataList.size()>0 && playingIndex < dataList.size() && playingIndex!=-1 ){
            dataList.get(playingIndex).setPlayStatus(0);
            adapter.notifyDataSetChanged();
        }
    }

}
