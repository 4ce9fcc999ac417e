/*
 * Lets the user choose an audio file to import. Three tabbed ImportAudioFragment pages sit in a
 * ViewPager driven by a CommonTabLayout, and a search field and a pick view get their listeners.
 * Titles, tab entities and fragments are built in one loop, so index i refers to the same tab in
 * each list, and every fragment reports back through this activity as its ImportAudioCallback. A
 * file returned for request code 100 is checked for type and length, then serialized to JSON as an
 * AudioFileBean and returned with result code 401 before the activity finishes.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ClickHandler;
import app.listeners.ImportAudioPageListener;
import app.listeners.ImportAudioPagerAdapter;
import app.listeners.TabSelectListener;
import app.listeners.SearchEditorActionListener;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.model.TabEntity;

import databinding.ImportAudioBinding;

import aide.ImportAudioFragment;

import java.io.File;
import java.util.ArrayList;

import toast.ToastUtil;

import utils.ClipboardUtils;
import utils.FileUtils;

import util.Analytics;

public class ImportAudioActivity extends BaseActivity implements ImportAudioFragment.ImportAudioCallback {

    public static final int NONE;
    /**
     * Replaced with a fresh list in initView, which adds one ImportAudioFragment per title.
     */
    public ArrayList fragments = new ArrayList<>();
    /**
     * Read in parallel with tabTitles by index, so this array and tabIconsSelected must be at
     * least as long as tabTitles or initView throws.
     */
    public int[] tabIcons = {2131558572, 2131558584, 2131558581};
    public int[] tabIconsSelected = {2131558572, 2131558584, 2131558581};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Each title becomes both a tab label and the "tab" argument of the matching fragment.
     */
    public String[] tabTitles = {"全部", "微信", "QQ"};

    static {
        NONE = 0;
    }

    /**
     * Eight children are looked up in order, three of them only for presence; the first one
     * missing stops the chain, and its id is reported in the exception.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427371, null, false);
        // id of the view looked up last, reported when it is missing
        int id = 2131230909;
        if ((ConstraintLayout) Analytics.findChildViewById(2131230909, view) != null) {
            id = 2131231006;
            EditText editSearch = (EditText) Analytics.findChildViewById(2131231006, view);
            if (editSearch != null) {
                id = 2131231136;
                if ((ImageView) Analytics.findChildViewById(2131231136, view) != null) {
                    id = 2131231206;
                    LinearLayout layoutPick = (LinearLayout) Analytics.findChildViewById(2131231206, view);
                    if (layoutPick != null) {
                        id = 2131231445;
                        CommonTabLayout tabLayout = (CommonTabLayout) Analytics.findChildViewById(2131231445, view);
                        if (tabLayout != null) {
                            id = 2131231491;
                            if (Analytics.findChildViewById(2131231491, view) != null) {
                                id = 2131231696;
                                TextView textHint = (TextView) Analytics.findChildViewById(2131231696, view);
                                if (textHint != null) {
                                    id = 2131231766;
                                    ViewPager viewPager = (ViewPager) Analytics.findChildViewById(2131231766, view);
                                    if (viewPager != null) {
                                        return new ImportAudioBinding((ConstraintLayout) view, editSearch, layoutPick,
                                                tabLayout, textHint, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        setTitleText(getResources().getString(2131755259));
        // Two ranges of the hint, characters 10 to 38 and 41 to the end, get the same foreground
        // color. The string resource must be at least 41 characters long, or setSpan throws.
        SpannableString spannableString = new SpannableString(getResources().getString(2131755430));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 10, 38, 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 41, spannableString.length(), 33);
        ((ImportAudioBinding) this.binding).textHint.setText(spannableString);
        this.fragments = new ArrayList<>();
        for (int i = 0; i < this.tabTitles.length; i++) {
            this.tabEntities.add(new TabEntity(this.tabTitles[i], this.tabIconsSelected[i], this.tabIcons[i]));
            String title = this.tabTitles[i];
            ImportAudioFragment importAudioFragment = new ImportAudioFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tab", title);
            importAudioFragment.setArguments(bundle);
            // The callback is set on the fragment instance directly, so each fragment reports to
            // this activity.
            importAudioFragment.listener = this;
            // With three titles, fragments ends up holding three pages; its size is later used as
            // the pager's offscreen limit so every page stays loaded.
            this.fragments.add(importAudioFragment);
        }
        ((ImportAudioBinding) this.binding).tabLayout.setTabData(this.tabEntities);
        ((ImportAudioBinding) this.binding).viewPager.setAdapter(new ImportAudioPagerAdapter(this, getSupportFragmentManager()));
        ((ImportAudioBinding) this.binding).tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        ((ImportAudioBinding) this.binding).viewPager.addOnPageChangeListener(new ImportAudioPageListener(this));
        ((ImportAudioBinding) this.binding).viewPager.setCurrentItem(0);
        ((ImportAudioBinding) this.binding).viewPager.setOffscreenPageLimit(this.fragments.size());
    }

    @Override
    public final void setListeners() {
        ((ImportAudioBinding) this.binding).editSearch.setOnEditorActionListener(new SearchEditorActionListener(0, this));
        ((ImportAudioBinding) this.binding).layoutPick.setOnClickListener(new ClickHandler(5, this));
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 100 with a non-null Intent is handled; any other result leaves the activity
        // open.
        if (requestCode == 100 && intent != null) {
            String path = FileUtils.getPath(this, intent.getData());
            // A path is accepted if any of the four ClipboardUtils checks matches; an empty or
            // unmatched path is ignored without a message.
            if (!TextUtils.isEmpty(path) && (ClipboardUtils.isAudioFile(path) || ClipboardUtils.isRecordFile(path) || ClipboardUtils.isVoiceFile(path) || ClipboardUtils.isMediaFile(path))) {
                File file = new File(path);
                // duration in seconds
                int seconds = ClipboardUtils.getDurationMillis(file.getPath()) / 1000;
                // Integer division truncates, so 999 ms gives 0 and is rejected as too short.
                // 7,200,999 ms gives 7200 and passes, while 7,201,000 ms gives 7201 and exceeds
                // the 7200-second limit.
                if (seconds <= 0) {
                    ToastUtil.showToast(this, "音频时长过短，不能识别");
                } else if (seconds > 7200) {
                    ToastUtil.showToast(this, "导入音频时长不能超过2小时");
                } else {
                    // Carries the file name, path, whole seconds, size from File.length and the
                    // last-modified time from File.lastModified.
                    AudioFileBean audioFileBean = new AudioFileBean(file.getName(), file.getPath(), seconds, file.length(), file.lastModified());
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("audioFileBeanStr", new Gson().toJson(audioFileBean));
                    // The caller receives result code 401 with the JSON string stored under
                    // audioFileBeanStr.
                    setResult(401, resultIntent);
                    finish();
                }
            }
        }
    }
}
