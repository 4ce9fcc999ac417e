/*
 * Tabbed screen that puts four fragment pages, titled short video link, local video, local audio
 * and TXT, in a ViewPager under a SlidingTabLayout. initData sets the toolbar title, creates each
 * fragment with an empty argument Bundle and fills the fragments list in tab order. Only then does
 * it attach a TextExtractPagerAdapter built with this activity and bind the tabs to the pager.
 * inflateBinding supplies the two views or names the first missing one; the screen has no
 * listeners or ViewModel.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbeza.write.expert.base.BaseActivity;

import java.util.ArrayList;

import databinding.TextExtractBinding;

import app.listeners.EmptyPageChangeListener;
import app.listeners.TextExtractPagerAdapter;

import aide.AudioToTextFragment;
import aide.LocalVideoToTextFragment;
import aide.VideoLinkToTextFragment;
import aide.TextRecognizeFragment;

import util.Analytics;

public class TextExtractActivity extends BaseActivity {
    /**
     * Raw list of the four fragments in tabTitles order; initData replaces it with a new list
     * before filling it.
     */
    public ArrayList fragments = new ArrayList<>();
    /**
     * Labels index-aligned with fragments: 0 short video link, 1 local video, 2 local audio, 3
     * TXT.
     */
    public String[] tabTitles = {"短视频链接", "本地视频", "本地音频", "TXT"};
    public VideoLinkToTextFragment shortVideoFragment;
    public LocalVideoToTextFragment localVideoFragment;
    public AudioToTextFragment localAudioFragment;
    public TextRecognizeFragment txtFragment;

    /**
     * Nothing to wire here; the pager and tabs are connected in initData.
     */
    @Override
    public final void setListeners() {

    }

    @Override
    public final void initData() {
        setToolbarTitle(getResources().getString(2131755441));
        // A fresh list keeps a repeated initData call at four entries instead of eight.
        fragments = new ArrayList<>();
        shortVideoFragment = new VideoLinkToTextFragment();
        // Each fragment gets an empty Bundle, so its getArguments returns a bundle with no keys
        // rather than null.
        shortVideoFragment.setArguments(new Bundle());
        localVideoFragment = new LocalVideoToTextFragment();
        localVideoFragment.setArguments(new Bundle());
        localAudioFragment = new AudioToTextFragment();
        localAudioFragment.setArguments(new Bundle());
        txtFragment = new TextRecognizeFragment();
        txtFragment.setArguments(new Bundle());

        // Add order fixes page order and must match tabTitles; the adapter, page listener and tab
        // binding set up after this need the full list.
        fragments.add(shortVideoFragment);
        fragments.add(localVideoFragment);
        fragments.add(localAudioFragment);
        fragments.add(txtFragment);
        ((TextExtractBinding) binding).vpContent.setAdapter(new TextExtractPagerAdapter(this, getSupportFragmentManager()));
        ((TextExtractBinding) binding).vpContent.addOnPageChangeListener(new EmptyPageChangeListener());
        ((TextExtractBinding) binding).tabLayout.setViewPager(((TextExtractBinding) binding).vpContent);
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and not attached; this view becomes the binding's root.
        View view = getLayoutInflater().inflate(2131427401, null, false);
        // binds every required child view; the id of the first missing one is reported
        int missingId = 2131231445;
        SlidingTabLayout tabLayout = (SlidingTabLayout) Analytics.findChildViewById(2131231445, view);
        if (tabLayout != null) {
            missingId = 2131231766;
            ViewPager vpContent = (ViewPager) Analytics.findChildViewById(2131231766, view);
            if (vpContent != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new TextExtractBinding((LinearLayout) view, tabLayout, vpContent);
            }
        }
        // Reached when either lookup fails; missingId names the tab layout or the pager, whichever
        // was missing first.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This screen creates no ViewModel.
     */
    @Override
    public final void setupViewModel() {

    }
}
