/*
 * Shows a report form and sends it to the server. initData parses the "reportStr" JSON extra into
 * a ReportResponse, then shows its reason name and its tags in a wrapping Flexbox list. The user
 * picks tags, enters a phone number and a description, and may attach images returned to
 * onActivityResult. onClick validates the input and copies it into fields. With no images it calls
 * submitReport, which posts the fields as a map and delivers the result to ReportViewModel; with
 * images it first uploads each one. The ViewModel's LiveData are observed in observeViewModel,
 * which must run before any request is built, because requests capture viewModel.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.ReportResponse;
import com.elbeza.write.expert.mvvm.model.ReportTagBean;
import com.elbeza.write.expert.mvvm.view.adapter.ReportTagAdapter;
import com.elbeza.write.expert.widget.FeedbackGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import adapter.ImageAdapter;

import app.api.ApiClients;
import app.api.ResponseParser;
import app.api.LifecycleDisposables;

import databinding.ReportBinding;

import app.listeners.ActivityObserver;
import app.listeners.ImagePickClickListener;
import app.listeners.LiveDataObserver;
import app.listeners.ReportObserver;
import app.listeners.ViewEventDispatcher;

import io.reactivex.Observable;


import io.reactivex.schedulers.Schedulers;

import com.uber.autodispose.AutoDisposeConverter;

import toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import utils.ClipboardUtils;
import utils.UriUtils;

import app.viewmodel.ReportSubmitCallback;
import app.viewmodel.ReportViewModel;
import app.viewmodel.TextResultCallback;

import util.Analytics;

public class ReportActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Used as the zero count in the emptiness checks for the selected tags and the images.
     */
    public static final int DEFAULT_INDEX = 0;

    public ReportViewModel viewModel;
    public ReportTagAdapter tagAdapter;
    public ImageAdapter imageAdapter;
    /**
     * Raw JSON from the Intent; when it is empty, nothing is parsed and the tag list stays empty.
     */
    public String reportStr;
    public ReportResponse reportResponse;

    /**
     * Replaced by the list from ReportResponse when reportStr parses.
     */
    public List<ReportTagBean> tagBeans = new ArrayList<>();
    /**
     * onClick requires it to be non-empty and joins it into stagIds through
     * ClipboardUtils.listToString.
     */
    public ArrayList selectedTags = new ArrayList();
    /**
     * onActivityResult appends to it and assigns the same list object to imageAdapter.images, so
     * the adapter and this activity share one list.
     */
    public ArrayList imagePaths = new ArrayList();
    public ArrayList uploadPaths = new ArrayList();

    /**
     * These defaults are overwritten in initData by the "wkId" and "reportType" extras, and become
     * null if those extras are absent.
     */
    public String workId = "111111";
    public String reportType = "1";
    /**
     * These fields hold the request values that submitReport sends under the keys btagid, stagids,
     * phone, desp and tpurls.
     */
    public String btagId = "";
    public String stagIds = "";
    public String phone = "";
    public String description = "";
    public String tpUrls = "";

    @Override
    public final ViewBinding inflateBinding() {
        // Each required child is checked in turn while id tracks the current one, so the exception
        // names the first missing view; some children are checked but not kept in the binding.
        View view = getLayoutInflater().inflate(2131427385, null, false);
        int id = 2131230992;
        EditText original = (EditText) Analytics.findChildViewById(2131230992, view);
        if (original != null) {
            id = 2131231005;
            EditText etPhone = (EditText) Analytics.findChildViewById(2131231005, view);
            if (etPhone != null) {
                id = 2131231136;
                if ((ImageView) Analytics.findChildViewById(2131231136, view) != null) {
                    id = 2131231250;
                    FeedbackGridView feedbackImages = (FeedbackGridView) Analytics.findChildViewById(2131231250, view);
                    if (feedbackImages != null) {
                        id = 2131231336;
                        RecyclerView rvTag = (RecyclerView) Analytics.findChildViewById(2131231336, view);
                        if (rvTag != null) {
                            id = 2131231572;
                            if ((TextView) Analytics.findChildViewById(2131231572, view) != null) {
                                id = 2131231627;
                                TextView tvNumber = (TextView) Analytics.findChildViewById(2131231627, view);
                                if (tvNumber != null) {
                                    id = 2131231647;
                                    if ((TextView) Analytics.findChildViewById(2131231647, view) != null) {
                                        id = 2131231658;
                                        TextView tvReport = (TextView) Analytics.findChildViewById(2131231658, view);
                                        if (tvReport != null) {
                                            id = 2131231695;
                                            TextView sbmReport = (TextView) Analytics.findChildViewById(2131231695, view);
                                            if (sbmReport != null) {
                                                id = 2131231700;
                                                if ((TextView) Analytics.findChildViewById(2131231700, view) != null) {
                                                    id = 2131231704;
                                                    if ((TextView) Analytics.findChildViewById(2131231704, view) != null) {
                                                        id = 2131231731;
                                                        if ((TextView) Analytics.findChildViewById(2131231731, view) != null) {
                                                            id = 2131231770;
                                                            if (Analytics.findChildViewById(2131231770, view) != null) {
                                                                // The layout's root must be a LinearLayout for this
                                                                // cast to succeed.
                                                                return new ReportBinding((LinearLayout) view, original,
                                                                        etPhone, feedbackImages, rvTag, tvNumber,
                                                                        tvReport, sbmReport);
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
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

        setTitleText("举报");

        // Uses row direction with start justification, so tags line up left to right and wrap onto
        // new lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
        ((ReportBinding) binding).rvTag.setLayoutManager(manager);
        tagAdapter = new ReportTagAdapter();
        ((ReportBinding) binding).rvTag.setAdapter(tagAdapter);
        imageAdapter = new ImageAdapter(this);
        ((ReportBinding) binding).feedbackImages.setAdapter(imageAdapter);

        workId = getIntent().getStringExtra("wkId");
        reportType = getIntent().getStringExtra("reportType");
        reportStr = getIntent().getStringExtra("reportStr");
        // Only a non-empty string is parsed; otherwise btagId stays "" and no tags are shown.
        if(!TextUtils.isEmpty(reportStr)){
            reportResponse = (ReportResponse) new Gson().fromJson(reportStr, ReportResponse.class);
            if(null != reportResponse){
                btagId = reportResponse.getBtagid();
                ((ReportBinding) binding).tvReport.setText("举报理由 "+reportResponse.getBtagname());

                tagBeans = reportResponse.getList();
                // The adapter is given the same list that tagBeans now refers to.
                tagAdapter.setNewInstance(tagBeans);
            }
        }
    }

    @Override
    public final void bindListeners() {
        ((ReportBinding) binding).sbmReport.setOnClickListener(this);

        ((ReportBinding) binding).original.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw character count against 200; for example, 37 characters display as
                // "37/200". Nothing here stops input beyond 200.
                int length = s.length();
                ((ReportBinding) binding).tvNumber.setText(length+"/200");
            }
        });

        // Tag clicks are routed through ViewEventDispatcher code 3, and image-grid clicks through
        // ImagePickClickListener mode 1.
        tagAdapter.setOnItemClickListener(new ViewEventDispatcher(3, this));
        ((ReportBinding) binding).feedbackImages.setOnItemClickListener(new ImagePickClickListener(this, 1));
    }

    @Override
    public final void observeViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(ReportViewModel.class);
        viewModel.reportSubmitted.observe(this, new ReportObserver(this, 0));
        viewModel.reportText.observe(this, new LiveDataObserver(10, this));
        viewModel.errorData.observe(this, new ActivityObserver(14, this));
        viewModel.statusData.observe(this, new ReportObserver(this, 1));
    }

    /**
     * 提交保存
     * */
    public final void submitReport(){
        // Captures viewModel; it must already have been created by observeViewModel.
        ReportViewModel model = viewModel;
        int state = ResponseParser.state;
        // The keys are the request parameter names the server call receives, and their values are
        // the fields that onClick filled.
        HashMap map = new HashMap();
        map.put("wkid", workId);
        map.put("btagid", btagId);
        map.put("stagids", stagIds);
        map.put("phone", phone);
        map.put("desp", description);
        map.put("tpurls", tpUrls);
        map.put("reporttype", reportType);
        Observable source = ApiClients.getService().submitReport(map);
        ResponseParser parser = new ResponseParser(0);
        // ResponseParser(0) maps the raw response. The network work runs on io, and the result
        // arrives on the main thread.
        Observable<Object> observable = source.map(parser)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // AutoDispose ties the subscription to this activity's lifecycle, so it is disposed when
        // that lifecycle ends and the callback never reaches a finished screen.
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.from(this);
        ReportSubmitCallback callback = new ReportSubmitCallback(model, model);
        observable.as(requestContext).subscribe(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-null Intent is handled; the picked Uri is turned into a
        // file path and the grid is redrawn from the shared list.
        if (requestCode == 100 && data != null) {
            String path = UriUtils.getPath(this, data.getData());
            imagePaths.add(path);
            imageAdapter.images = imagePaths;
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.submit){
            // The checks run in this order: tags, then empty phone, then phone format. Each
            // failure shows a toast and returns before any request is made.
            if(selectedTags.size() == DEFAULT_INDEX){
                ToastUtil.showToast(ReportActivity.this, "请至少选择一条举报标签");
                return;
            }

            phone = ((ReportBinding) binding).etPhone.getText().toString();
            if(TextUtils.isEmpty(phone)){
                ToastUtil.showToast(ReportActivity.this, "请填写手机号");
                return;
            }else if(!Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", phone)){
                ToastUtil.showToast(ReportActivity.this, "请填写有效的手机号");
                return;
            }

            // The description may be empty; only tags and phone are required.
            description = ((ReportBinding) binding).original.getText().toString();
            stagIds = ClipboardUtils.listToString(selectedTags);

            // Without images, the report is sent at once.
            if(imagePaths.size() == DEFAULT_INDEX){
                submitReport();
            }else{
                // Starts one upload per image path, calling showLoading before each one. This
                // branch does not call submitReport itself; each upload result is delivered to
                // viewModel through TextResultCallback.
                uploadPaths = new ArrayList<>();
                List<String> allPath = imagePaths;
                Iterator<String> iterator = allPath.iterator();
                while (iterator.hasNext()){
                    String path = iterator.next();
                    showLoading();
                    ReportViewModel model = viewModel;
                    Observable<Object> observable = ResponseParser.uploadImage(path);
                    AutoDisposeConverter<Object> requestContext = LifecycleDisposables.from(this);
                    TextResultCallback callback = new TextResultCallback(model, model);
                    observable.as(requestContext).subscribe(callback);
                }
            }
        }
    }
}
