/*
 * Lets the user pick a background track from two tabs, shared tracks and local music. Each tab is
 * a fragment in a ViewPager tied to a SlidingTabLayout. The current choice comes in as the
 * bg_music_url, bg_music_path and bg_music_name intent extras, and each fragment gets the matching
 * extra as its argument. finishWithResult sends a track back as an OK result with the same three
 * extra keys and closes the activity. WorksViewModel's downloadSuccess, resultData and stateData
 * streams are observed by handler objects that are given this activity.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import aide.LocalMusicFragment;
import aide.MusicTabFragment;

import app.base.ClickDispatcher;
import app.dialog.SimpleConfirmFragment;
import app.dispatch.ClickListener;
import app.listeners.ActivityObserver;
import app.listeners.BgMusicPageChangeListener;
import app.listeners.BgMusicPagerAdapter;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.viewmodel.WorksViewModel;

import utils.FileUtils;
import utils.PrefsUtil;
import utils.ViewUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbeza.write.expert.base.BaseActivity;

import databinding.BgMusicBinding;

import util.Analytics;

import java.util.ArrayList;

public class BgMusicActivity extends BaseActivity implements MusicTabFragment.MusicShareListener, LocalMusicFragment.MusicOfflineClickListener {
    public WorksViewModel viewModel;
    public String musicUrl;
    public String musicPath;
    public String musicName;
    /**
     * Titles mean "User shares" and "Local music". Index 0 and 1 match the order in which initView
     * adds the share and local fragments.
     */
    public String[] tabTitles = {"用户分享", "本地音乐"};
    /**
     * Raw list that initView fills with exactly two fragments, shareFragment first.
     */
    public ArrayList fragments;
    public MusicTabFragment shareFragment;
    public LocalMusicFragment offlineFragment;
    public String defaultTitle = FileUtils.DEFAULT_TITLE;
    public String currentTitle;
    /**
     * The online track picked for download: its name, link and the cache file it is downloaded
     * to (musicFilePath, under musicDir).
     */
    public String bgName;
    public String bgMusicUrl;
    public String musicFilePath;
    public String musicDir = FileUtils.bgMusicDir;
    /** The same view model as viewModel; it downloads the picked track. */
    public WorksViewModel downloadViewModel;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent. The root is cast to ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(2131427360, null, false);
        // Each required child view is looked up in turn; the first missing one is reported by its id
        int missingId = 2131231130;
        // Every one of the five views looked up here is passed to BgMusicBinding.
        ImageView ivRight = (ImageView) Analytics.findChildViewById(2131231130, view);
        if (ivRight != null) {
            missingId = 2131231168;
            LinearLayout llBack = (LinearLayout) Analytics.findChildViewById(2131231168, view);
            if (llBack != null) {
                missingId = 2131231432;
                View statusBarView = Analytics.findChildViewById(2131231432, view);
                if (statusBarView != null) {
                    missingId = 2131231445;
                    SlidingTabLayout tabLayout = (SlidingTabLayout) Analytics.findChildViewById(2131231445, view);
                    if (tabLayout != null) {
                        missingId = 2131231766;
                        ViewPager viewPager = (ViewPager) Analytics.findChildViewById(2131231766, view);
                        if (viewPager != null) {
                            return new BgMusicBinding((ConstraintLayout) view, ivRight, llBack, statusBarView, tabLayout, viewPager);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId names the first view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ViewUtils.adjustStatusBar(((BgMusicBinding) binding).statusBarView);

        // Each extra is null if the caller did not set it, and is passed on as-is into the
        // fragment bundles.
        musicUrl = getIntent().getStringExtra("bg_music_url");
        musicPath = getIntent().getStringExtra("bg_music_path");
        musicName = getIntent().getStringExtra("bg_music_name");
        fragments = new ArrayList<>();
        MusicTabFragment musicTabFragment = new MusicTabFragment();
        Bundle shareBundle = new Bundle();
        shareBundle.putString("bg_music_url", musicUrl);
        musicTabFragment.setArguments(shareBundle);
        shareFragment = musicTabFragment;
        LocalMusicFragment localMusicFragment = new LocalMusicFragment();
        Bundle offlineBundle = new Bundle();
        offlineBundle.putString("bg_music_path", musicPath);
        localMusicFragment.setArguments(offlineBundle);
        offlineFragment = localMusicFragment;
        fragments.add(shareFragment);
        fragments.add(offlineFragment);
        ((BgMusicBinding) binding).viewPager.setAdapter(new BgMusicPagerAdapter(this, getSupportFragmentManager()));
        ((BgMusicBinding) binding).viewPager.addOnPageChangeListener(new BgMusicPageChangeListener(this));

        BgMusicBinding musicBinding = (BgMusicBinding) binding;
        // SlidingTabLayout builds its tabs from the pager's adapter, so setViewPager must come
        // after setAdapter.
        musicBinding.tabLayout.setViewPager(musicBinding.viewPager);

        // The statement dialog is shown while the bg_statement preference is false, which is also
        // the default when it is unset. Nothing here sets it.
        if(!PrefsUtil.getBoolean(this.context, "bg_statement",false)){
            SimpleConfirmFragment fragment = new SimpleConfirmFragment();
            fragment.setArguments(new Bundle());
            fragment.show(this.getSupportFragmentManager(),"BgStatementFragment");
        }
    }

    @Override
    public final void initListener() {
        ((BgMusicBinding) binding).llBack.setOnClickListener(new ClickDispatcher(4, this));
        ((BgMusicBinding) binding).ivRight.setOnClickListener(new ClickListener(6, this));
        // The fragments are created in initView, so these calls depend on initView having run
        // first.
        shareFragment.setOnMusicShareClickListener(this);
        offlineFragment.setOnMusicOfflineClickListener(this);
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(WorksViewModel.class);
        downloadViewModel = viewModel;
        viewModel.downloadSuccess.observe(this,new ActivityObserver(3, this));
        viewModel.resultData.observe(this, new ResultObserver(3, this));
        viewModel.stateData.observe(this, new LiveDataObserver(2, this));
    }

    public final void finishWithResult(String musicName, String musicPath, String musicUrl) {
        Intent intent = new Intent();
        intent.putExtra("bg_music_name", musicName);
        intent.putExtra("bg_music_path", musicPath);
        intent.putExtra("bg_music_url", musicUrl);
        // -1 is Activity.RESULT_OK. The intent uses the same three extra keys this activity reads
        // in initView.
        setResult(-1, intent);
        closeActivity();
    }

    /** Hands the chosen track back to the caller: name, local path and link. */
    public final void onMusicSelected(String musicName, String musicPath, String musicUrl) {
        finishWithResult(musicName, musicPath, musicUrl);
    }

}
