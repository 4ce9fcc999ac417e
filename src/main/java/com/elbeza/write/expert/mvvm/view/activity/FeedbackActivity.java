/*
 * Collects user feedback: a rating category chosen with three tabs, a name, a phone number and
 * optional images, then submits it through FeedbackViewModel. Tab clicks keep the category field
 * and the tabs' selected states in step. Picker results arriving in onActivityResult append file
 * paths to imagePaths, which ImageAdapter displays. On submit the inputs are checked in order.
 * With no images the feedback goes straight to submitFeedback; otherwise each image is uploaded in
 * its own subscription, and ImageUploadObserver feeds the results into the view model. The view
 * model's LiveData, observed in observeViewModel, report upload and submit outcomes back here.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import adapter.ImageAdapter;

import app.listeners.ActivityObserver;
import app.listeners.FeedbackObserver;
import app.listeners.ImagePickClickListener;
import app.listeners.ResultObserver;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.widget.FeedbackGridView;

import databinding.FeedbackBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import app.api.LifecycleDisposables;
import app.api.ResponseParser;

import com.uber.autodispose.AutoDisposeConverter;

import toast.ToastUtil;

import utils.FileUtils;

import app.viewmodel.FeedbackViewModel;
import viewmodel.ImageUploadObserver;

import util.Analytics;
import io.reactivex.Observable;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TAG;
    /**
     * Category code sent with the feedback: "1", "2" or "3" for the bad, normal and good tabs. It
     * starts at "1" to match the tab that initView marks as selected.
     */
    public String category = "1";
    public ImageAdapter imageAdapter;
    /**
     * Local file paths of the chosen images in picking order; every picker result appends to it,
     * nothing removes duplicates, and the adapter's data is pointed at this same list after each
     * change.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> attachments = new ArrayList<>();
    /**
     * Name and phone are captured from the input fields on each submit click, then validated
     * there.
     */
    public String name;
    public String phone;
    public FeedbackViewModel viewModel;

    static {
        DEFAULT_TAG = 0;
    }

    /**
     * Looks up ten children in a fixed order, keeping id on the one being tried. Three of them are
     * only checked for presence and are not passed to the binding, and the first missing view
     * stops the chain and falls through to the throw.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427370, null, false);
        // id of the view looked up last, reported when it is missing
        int id = 2131230989;
        EditText editPhone = (EditText) Analytics.findChildViewById(2131230989, view);
        if (editPhone != null) {
            id = 2131230993;
            EditText editName = (EditText) Analytics.findChildViewById(2131230993, view);
            if (editName != null) {
                id = 2131231250;
                FeedbackGridView gridImages = (FeedbackGridView) Analytics.findChildViewById(2131231250, view);
                if (gridImages != null) {
                    id = 2131231521;
                    TextView tabBad = (TextView) Analytics.findChildViewById(2131231521, view);
                    if (tabBad != null) {
                        id = 2131231555;
                        if ((TextView) Analytics.findChildViewById(2131231555, view) != null) {
                            id = 2131231579;
                            TextView tabNormal = (TextView) Analytics.findChildViewById(2131231579, view);
                            if (tabNormal != null) {
                                id = 2131231587;
                                if ((TextView) Analytics.findChildViewById(2131231587, view) != null) {
                                    id = 2131231638;
                                    TextView tabGood = (TextView) Analytics.findChildViewById(2131231638, view);
                                    if (tabGood != null) {
                                        id = 2131231695;
                                        TextView textSubmit = (TextView) Analytics.findChildViewById(2131231695, view);
                                        if (textSubmit != null) {
                                            id = 2131231731;
                                            if ((TextView) Analytics.findChildViewById(2131231731, view) != null) {
                                                return new FeedbackBinding((LinearLayout) view, editPhone, editName,
                                                        gridImages, tabBad, tabNormal, tabGood, textSubmit);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first view not found, for example the submit view's id when every lookup
        // before it succeeded.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        setTitleText(getResources().getString(2131755192));
        this.imageAdapter = new ImageAdapter(this);
        ((FeedbackBinding) this.binding).gridImages.setAdapter(this.imageAdapter);
        // Marks the bad tab as selected so the UI agrees with the initial category "1".
        updateTabSelection(((FeedbackBinding) this.binding).tabBad);
    }

    @Override
    public final void setListeners() {
        ((FeedbackBinding) this.binding).tabBad.setOnClickListener(this);
        ((FeedbackBinding) this.binding).tabNormal.setOnClickListener(this);
        ((FeedbackBinding) this.binding).tabGood.setOnClickListener(this);
        ((FeedbackBinding) this.binding).textSubmit.setOnClickListener(this);
        ((FeedbackBinding) this.binding).gridImages.setOnItemClickListener(new ImagePickClickListener(this, 0));
    }

    @Override
    public final void observeViewModel() {
        this.viewModel = (FeedbackViewModel) new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(FeedbackViewModel.class);
        this.viewModel.uploadData.observe(this, new FeedbackObserver(this, 0));
        this.viewModel.resultData.observe(this, new ResultObserver(9, this));
        this.viewModel.feedbackText.observe(this, new ActivityObserver(9, this));
        this.viewModel.statusData.observe(this, new FeedbackObserver(this, 1));
    }

    /**
     * Selects the tab whose id matches and clears the other two, so at most one tab is selected; a
     * view matching none of the three ids leaves all three unselected.
     */
    public final void updateTabSelection(TextView selectedTab) {
        boolean z = false;
        ((FeedbackBinding) this.binding).tabBad.setSelected(selectedTab.getId() == R.id.tab_bad);
        ((FeedbackBinding) this.binding).tabNormal.setSelected(selectedTab.getId() == R.id.tab_normal);
        FeedbackBinding feedbackBinding = (FeedbackBinding) this.binding;
        if (selectedTab.getId() == R.id.tab_good) {
            z = true;
        }
        feedbackBinding.tabGood.setSelected(z);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 200 returns a list of paths under extra_result_selection_path; these are
        // appended after any earlier picks rather than replacing them.
        if (requestCode == 200) {
            if (intent != null) {
                List<String> selectedPaths = intent.getStringArrayListExtra("extra_result_selection_path");
                for (int i = 0; i < selectedPaths.size(); i++) {
                    this.imagePaths.add(selectedPaths.get(i));
                }
                // Assigning the list itself rather than a copy means the adapter sees exactly
                // imagePaths, and notifyDataSetChanged redraws the grid with it.
                this.imageAdapter.data = this.imagePaths;
                this.imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 600) {
            // Request 600 carries a single Uri in getData, which FileUtils converts to a path
            // before it is appended.
            if (intent != null) {
                this.imagePaths.add(FileUtils.getPath(this, intent.getData()));
                this.imageAdapter.data = this.imagePaths;
                this.imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 700 && intent != null) {
            // Request 700 may return several items in ClipData or one Uri in getData, and ClipData
            // takes priority when present. For example, three picked images give three Uris, three
            // appended paths and a single adapter refresh.
            ArrayList uris = new ArrayList();
            if (intent.getClipData() != null) {
                for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                    uris.add(intent.getClipData().getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
            // When neither ClipData nor data is present the list stays empty and the grid is not
            // refreshed.
            if (uris.size() > 0) {
                Iterator it = uris.iterator();
                while (it.hasNext()) {
                    this.imagePaths.add(FileUtils.getPath(this, (Uri) it.next()));
                }
                this.imageAdapter.data = this.imagePaths;
                this.imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab_bad) {
            updateTabSelection(((FeedbackBinding) this.binding).tabBad);
            this.category = "1";
        } else if (id == R.id.tab_normal) {
            updateTabSelection(((FeedbackBinding) this.binding).tabNormal);
            this.category = "2";
        } else if (id == R.id.tab_good) {
            updateTabSelection(((FeedbackBinding) this.binding).tabGood);
            this.category = "3";
        } else if (id == R.id.submit) {
            // Name and phone are read untrimmed. The checks run in order: empty name, empty phone,
            // phone format, then images. The first failure shows its own string resource as a
            // toast and nothing is submitted.
            this.name = ((FeedbackBinding) this.binding).editName.getText().toString();
            this.phone = ((FeedbackBinding) this.binding).editPhone.getText().toString();
            if (TextUtils.isEmpty(this.name)) {
                ToastUtil.showToast(this, getResources().getString(2131755454));
            } else if (TextUtils.isEmpty(this.phone)) {
                ToastUtil.showToast(this, getResources().getString(2131755459));
            } else if (!Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", this.phone)) {
                ToastUtil.showToast(this, getResources().getString(2131755460));
            } else if (this.imagePaths.size() == 0) {
                // Without images, the three trailing arguments of submitFeedback are passed as
                // empty strings.
                this.viewModel.submitFeedback(this, this.category, this.name, this.phone, "", "", "");
            } else {
                // Each path gets its own loading-dialog call, lifecycle scope, observer and
                // subscription, so one click with three images starts three independent uploads
                // whose results all reach the same view model.
                Iterator<String> it = this.imagePaths.iterator();
                while (it.hasNext()) {
                    String path = it.next();
                    showLoadingDialog();
                    FeedbackViewModel viewModel = this.viewModel;
                    Observable<Object> observable = ResponseParser.uploadImage(path);
                    AutoDisposeConverter<Object> scope = LifecycleDisposables.from(this);
                    ImageUploadObserver observer = new ImageUploadObserver(viewModel, viewModel);
                    observable.as(scope).subscribe(observer);
                }
            }
        }
    }
}
