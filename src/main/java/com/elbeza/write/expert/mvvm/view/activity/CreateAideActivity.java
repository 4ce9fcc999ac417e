/*
 * Sets up a screen where the user fills in two text fields and picks either a cover from a
 * server-loaded horizontal list or an image from the device, then submits them. initData inflates
 * nothing itself but shows a one-time intro dialog, builds the cover list and requests the first
 * page of covers. initListeners enables the submit button only while both inputs hold text.
 * submitAide sends the collected fields to createGpt. Network results are handed to the
 * ChatWorkViewModel, whose LiveData fields are observed in initViewModel, so viewModel must be set
 * before either request is made.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;

import com.bumptech.glide.Glide;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.CoverBean;
import com.elbeza.write.expert.mvvm.view.adapter.CoverAdapter;

import com.bumptech.glide.request.RequestOptions;

import databinding.CreateAideBinding;

import app.dialog.SimpleDialog;

import app.dispatch.ClickListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners.AideCoverObserver;
import app.listeners.ClickHandler;
import app.listeners.CreateAideClickListener;
import app.listeners.CreateAideDataObserver;
import app.listeners.CreateAideObserver;
import app.listeners.MultiListener;

import app.api.BaseResponseMapper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


import com.uber.autodispose.AutoDisposeConverter;

import utils.PrefsUtil;
import utils.UriUtils;

import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.CoverCallback;
import app.viewmodel.CreateAideResultCallback;
import androidx.viewbinding.ViewBinding;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class CreateAideActivity extends BaseActivity {

    /**
     * Created in initData and then given an item-click listener in initListeners, so initData has
     * to run before initListeners or that call would hit a null adapter.
     */
    public CoverAdapter coverAdapter;
    /**
     * Cover entries whose selection flags are all cleared when a device image is picked in
     * onActivityResult.
     */
    public List<CoverBean> covers=new ArrayList<>();
    /**
     * Sent as "page" and "rows", so the cover request asks for the first page of up to 50 entries.
     */
    public int page=1;
    public int pageSize=50;
    /**
     * Sent as "avatar" by submitAide; onActivityResult sets it to an empty string when a device
     * image is chosen instead of a cover.
     */
    public String avatarUrl;
    /**
     * description is sent twice by submitAide, under "setdesc" and "startdesp"; imagePath holds
     * the local file path of the picked image.
     */
    public String description,nickname,imagePath;

    public ChatWorkViewModel viewModel;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and without attaching; the root is later cast to LinearLayout
        // for the binding.
        View view = getLayoutInflater().inflate(2131427365, null, false);
        // missingId is moved ahead of each lookup, so when the chain stops it names the first view
        // that was not found; for example, if both inputs exist but the group is absent, it still
        // holds the group's ID.
        int missingId = 2131230992;
        EditText firstInput = (EditText) util.Analytics.findChildViewById(2131230992, view);
        if (firstInput != null) {
            missingId = 2131231002;
            EditText secondInput = (EditText) util.Analytics.findChildViewById(2131231002, view);
            if (secondInput != null) {
                missingId = 2131231042;
                Group avatarGroup = (Group) util.Analytics.findChildViewById(2131231042, view);
                if (avatarGroup != null) {
                    missingId = 2131231076;
                    ImageView avatarPlaceholder = (ImageView) util.Analytics.findChildViewById(2131231076, view);
                    if (avatarPlaceholder != null) {
                        missingId = 2131231092;
                        ImageView actionImage = (ImageView) util.Analytics.findChildViewById(2131231092, view);
                        if (actionImage != null) {
                            missingId = 2131231102;
                            ImageView avatarImage = (ImageView) util.Analytics.findChildViewById(2131231102, view);
                            if (avatarImage != null) {
                                missingId = 2131231199;
                                ConstraintLayout avatarLayout = (ConstraintLayout) util.Analytics.findChildViewById(2131231199, view);
                                if (avatarLayout != null) {
                                    missingId = 2131231356;
                                    RecyclerView coverList = (RecyclerView) util.Analytics.findChildViewById(2131231356, view);
                                    if (coverList != null) {
                                        missingId = 2131231565;
                                        TextView submitButton = (TextView) util.Analytics.findChildViewById(2131231565, view);
                                        if (submitButton != null) {
                                            missingId = 2131231656;
                                            TextView actionText = (TextView) util.Analytics.findChildViewById(2131231656, view);
                                            if (actionText != null) {
                                                missingId = 2131231791;
                                                // This view is only checked for presence and is not
                                                // passed into the binding.
                                                if (util.Analytics.findChildViewById(2131231791, view) != null) {
                                                    return new CreateAideBinding((LinearLayout) view, firstInput, secondInput,
                                                            avatarGroup, avatarPlaceholder, actionImage, avatarImage,
                                                            avatarLayout, coverList, submitButton, actionText);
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
        // Turns the failing ID into its resource name so the exception says which view is absent
        // from the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleBar(getResources().getString(2131755151), "");
        // The flag is read with a default of false, so a fresh install shows the dialog.
        boolean hasShowCreateAide = PrefsUtil.getBoolean(context, "has_show_create_aide", false);
        // The introduction dialog is shown only on the first visit
        if(!hasShowCreateAide){
            // The flag is written right after show, so the dialog is not offered again even if the
            // user closes it at once.
            SimpleDialog dialog = new SimpleDialog();
            Bundle bundle = new Bundle();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "CreateAideFragment");
            PrefsUtil.putBoolean(context, "has_show_create_aide", true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Covers scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((CreateAideBinding) binding).coverList.setLayoutManager(linearLayoutManager);
        ((CreateAideBinding) binding).coverList.setHasFixedSize(true);

        coverAdapter=new CoverAdapter();
        ((CreateAideBinding) binding).coverList.setAdapter(coverAdapter);

        ChatWorkViewModel chatWorkViewModel = viewModel;
        // Request body for the cover list: page number and row count from the fields above.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", pageSize);
        Observable request = ApiClients.getService().getCover(map);
        app.base.DispatchCallback mapper = new app.base.DispatchCallback(25);
        // The response is mapped by DispatchCallback(25), the call runs on the io scheduler and
        // its result is delivered on the main thread so observers can touch views.
        Observable<Object> scheduled = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose converter built for this activity is applied with as(), tying the
        // subscription to the activity's lifecycle.
        AutoDisposeConverter<Object> lifecycle = LifecycleDisposables.bind(this);
        // The callback is given the view model, which is how the cover response reaches the
        // LiveData observed in initViewModel.
        CoverCallback callback = new CoverCallback(chatWorkViewModel, chatWorkViewModel);
        scheduled.as(lifecycle).subscribe(callback);
    }

    @Override
    public final void initListeners() {
        ((CreateAideBinding) binding).secondInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i11, int i22, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i11, int i22, int i3) {
            }

            // Submit is enabled only when both inputs are non-empty; for example, text "a" here
            // with an empty first input keeps it disabled with the other background.
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0 || ((CreateAideBinding) binding).firstInput.getText().length() <= 0) {
                    ((CreateAideBinding) binding).submitButton.setBackgroundResource(2131165396);
                    ((CreateAideBinding) binding).submitButton.setEnabled(false);
                } else {
                    ((CreateAideBinding) binding).submitButton.setBackgroundResource(2131165481);
                    ((CreateAideBinding) binding).submitButton.setEnabled(true);
                }
            }
        });
        ((CreateAideBinding) binding).firstInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i11, int i22, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i11, int i22, int i3) {
            }

            // Same rule as the other watcher, so editing either field re-evaluates the button from
            // the current text of both.
            public void afterTextChanged(Editable editable) {
                if (((CreateAideBinding) binding).secondInput.getText().length() <= 0 || editable.length() <= 0) {
                    ((CreateAideBinding) binding).submitButton.setBackgroundResource(2131165396);
                    ((CreateAideBinding) binding).submitButton.setEnabled(false);
                } else {
                    ((CreateAideBinding) binding).submitButton.setBackgroundResource(2131165481);
                    ((CreateAideBinding) binding).submitButton.setEnabled(true);
                }
            }
        });


        ((CreateAideBinding) binding).actionText.setOnClickListener(new CreateAideClickListener(this, 0));

        ((CreateAideBinding) binding).avatarLayout.setOnClickListener(new ClickListener(7, this));

        ((CreateAideBinding) binding).actionImage.setOnClickListener(new ClickHandler(3, this));

        ((CreateAideBinding) binding).submitButton.setOnClickListener(new CreateAideClickListener(this, 1));

        // Item clicks on covers are routed through MultiListener with selector 2 back to this
        // activity.
        coverAdapter.setOnItemClickListener(new MultiListener(2, this));

    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds ChatWorkViewModel through its no-argument constructor; the
        // view model store returns the same instance for this activity while it is retained.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();

        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(ChatWorkViewModel.class);
        // Observers are chosen by a small index, so one observer class serves two LiveData fields,
        // such as AideCoverObserver with 0 for covers and 1 for textResult.
        viewModel.coverResult.observe(this,new AideCoverObserver(this,0));
        viewModel.randomTextResult.observe(this,new CreateAideObserver(this,0));
        viewModel.stringResult.observe(this,new CreateAideDataObserver(this,0));
        viewModel.textResult.observe(this,new AideCoverObserver(this,1));
        viewModel.errorResult.observe(this,new CreateAideObserver(this,1));
        viewModel.completeResult.observe(this,new CreateAideDataObserver(this,1));

    }

    @Override
    public final void onRightClick() {
        // Shows the same intro dialog as the first visit, regardless of the stored flag.
        SimpleDialog dialog = new SimpleDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "CreateAideFragment");
    }


    /**
     * Sends avatarUrl, nickname and description exactly as they are at call time; nothing here
     * checks them, and the reply goes to the view model through CreateAideResultCallback.
     */
    public final void submitAide(){
        ChatWorkViewModel chatWorkViewModel = viewModel;
        HashMap map = utils.MapUtils.of("avatar", avatarUrl, "nickname", nickname);
        map.put("setdesc", description);
        map.put("startdesp", description);
        Observable request = ApiClients.getService().createGpt(map);
        // The createGpt response is mapped by ResponseParser(12) before it reaches the callback on
        // the main thread.
        ResponseParser parser = new ResponseParser(12);
        Observable<Object> scheduled = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> lifecycle = LifecycleDisposables.bind(this);
        CreateAideResultCallback callback = new CreateAideResultCallback(chatWorkViewModel, chatWorkViewModel);
        scheduled.as(lifecycle).subscribe(callback);
    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 100 with a non-null intent is handled; the result code is not
        // examined, so any returned intent is treated as a picked image.
        if (i == 100 && intent != null) {
            imagePath = UriUtils.getPath(CreateAideActivity.this, intent.getData());
            ((CreateAideBinding) binding).avatarGroup.setVisibility(View.VISIBLE);
            ((CreateAideBinding) binding).avatarPlaceholder.setVisibility(View.GONE);
            // Shows the picked image center-cropped with 12 dp corners, converted to pixels for
            // the current screen, and caches the transformed resource on disk.
            Glide.with(context).load(imagePath).centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(context, 12.0F)))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(((CreateAideBinding) binding).avatarImage);
            // Clearing the avatar URL and every cover's selection makes the device image replace
            // any cover chosen before; notifyDataSetChanged redraws the list without highlights.
            avatarUrl = "";
            for (CoverBean chatGptType : covers) {
                chatGptType.setSelected(false);
            }
            coverAdapter.notifyDataSetChanged();

        }

    }

}
