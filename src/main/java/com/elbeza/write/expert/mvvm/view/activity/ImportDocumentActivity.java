/*
 * Lets the user pick a text file to import. Three tabbed AudioImportFragment pages sit in a
 * ViewPager driven by a CommonTabLayout, and a search field and a pick view get their listeners.
 * Titles, tab entities and fragments are built in one loop, so the same index refers to the same
 * tab in each list, and each fragment reports through this activity as its ImportListener. A
 * non-empty path returned for request code 100 is wrapped in a TxtFileBean, serialized to JSON and
 * returned with result code 501 before the activity finishes.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.listeners.EditorActionListener;
import app.listeners.ImportDocumentPageListener;
import app.listeners.ImportDocumentTabListener;
import app.listeners.ImportPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.TabEntity;
import com.elbeza.write.expert.mvvm.model.TxtFileBean;

import databinding.ImportDocumentBinding;

import app.dispatch.ClickListener;

import aide.AudioImportFragment;

import java.io.File;
import java.util.ArrayList;

import utils.FileUtils;

import util.Analytics;

public class ImportDocumentActivity extends BaseActivity<ImportDocumentBinding> implements AudioImportFragment.ImportListener {

    public static final int NONE;
    public ArrayList fragments = new ArrayList<>();
    public int[] tabIcons = {2131558572, 2131558584, 2131558581};
    public int[] tabIconsSelected = {2131558572, 2131558584, 2131558581};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public String[] tabTitles = {"全部", "微信", "QQ"};

    static {
        NONE = 0;
    }

    /**
     * Six children are looked up in order, two only for presence; the first one missing stops the
     * chain.
     */
    @Override
    public final ImportDocumentBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427372, null, false);
        // id of the view looked up last, reported when it is missing
        int id = 2131230909;
        if ((ConstraintLayout) Analytics.findChildViewById(2131230909, view) != null) {
            id = 2131231006;
            EditText editSearch = (EditText) Analytics.findChildViewById(2131231006, view);
            if (editSearch != null) {
                id = 2131231206;
                LinearLayout layoutPick = (LinearLayout) Analytics.findChildViewById(2131231206, view);
                if (layoutPick != null) {
                    id = 2131231445;
                    CommonTabLayout tabLayout = (CommonTabLayout) Analytics.findChildViewById(2131231445, view);
                    if (tabLayout != null) {
                        id = 2131231491;
                        if (Analytics.findChildViewById(2131231491, view) != null) {
                            id = 2131231766;
                            ViewPager viewPager = (ViewPager) Analytics.findChildViewById(2131231766, view);
                            if (viewPager != null) {
                                return new ImportDocumentBinding((ConstraintLayout) view, editSearch, layoutPick,
                                        tabLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // If editSearch and layoutPick are found but tabLayout is not, id was set to tabLayout's
        // id just before the failed lookup, so its resource name appears in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Title is a fixed literal rather than a string resource.
        setTitleText("TXT");
        this.fragments = new ArrayList<>();
        // tabIcons and tabIconsSelected are indexed by the same i, so both must be at least as
        // long as tabTitles.
        for (int i = 0; i < this.tabTitles.length; i++) {
            this.tabEntities.add(new TabEntity(this.tabTitles[i], this.tabIconsSelected[i], this.tabIcons[i]));
            String title = this.tabTitles[i];
            AudioImportFragment audioImportFragment = new AudioImportFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tab", title);
            audioImportFragment.setArguments(bundle);
            audioImportFragment.listener = this;
            // Three titles give three fragments; that count also becomes the pager's offscreen
            // limit, which keeps every page loaded.
            this.fragments.add(audioImportFragment);
        }
        ((ImportDocumentBinding) this.binding).tabLayout.setTabData(this.tabEntities);
        ((ImportDocumentBinding) this.binding).viewPager.setAdapter(new ImportPagerAdapter(this, getSupportFragmentManager()));
        ((ImportDocumentBinding) this.binding).tabLayout.setOnTabSelectListener(new ImportDocumentTabListener(this));
        ((ImportDocumentBinding) this.binding).viewPager.addOnPageChangeListener(new ImportDocumentPageListener(this));
        ((ImportDocumentBinding) this.binding).viewPager.setCurrentItem(0);
        ((ImportDocumentBinding) this.binding).viewPager.setOffscreenPageLimit(this.fragments.size());
    }

    @Override
    public final void setListeners() {
        ((ImportDocumentBinding) this.binding).editSearch.setOnEditorActionListener(new EditorActionListener(this, 0));
        ((ImportDocumentBinding) this.binding).layoutPick.setOnClickListener(new ClickListener(9, this));
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && intent != null) {
            String path = FileUtils.getPath(this, intent.getData());
            // Any non-empty path is accepted; unlike the audio import, no file type or size check
            // is applied here.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // Holds the file name, path, length in bytes and last-modified time read from the
                // File.
                TxtFileBean txtFileBean = new TxtFileBean(file.getName(), file.getPath(), file.length(), file.lastModified());
                Intent resultIntent = new Intent();
                resultIntent.putExtra("txtFileBeanStr", new Gson().toJson(txtFileBean));
                // The caller receives result code 501 with the JSON string stored under
                // txtFileBeanStr.
                setResult(501, resultIntent);
                finish();
            }
        }
    }
}
