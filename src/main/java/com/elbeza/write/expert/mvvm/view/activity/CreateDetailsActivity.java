/*
 * Shows details for one category: its name and domain id come from the launching intent, the user
 * type and company type come from preferences, and a saved answers JSON, when present, selects the
 * first company to display. initData then requests domain info, whose result goes through
 * ChatWorkViewModel to the observers registered in initViewModel. The submit button starts
 * disabled, and clicks on the toolbar, option row, company row and submit button are routed to
 * listener objects constructed with this activity.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.LifecycleDisposables;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.PageCfgBean;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import databinding.CreateDetailsBinding;

import app.dispatch.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners.ActivityObserver;
import app.listeners.ClickHandler;
import app.listeners.CreateDetailsClickListener;
import app.listeners.CreateDetailsObserver;
import app.listeners.ResultObserver;

import app.api.BaseResponseMapper;

import popup.ConfirmPopup;
import popup.InputPopup;
import popup.SelectPopup;

import io.reactivex.Observable;

import com.uber.autodispose.AutoDisposeConverter;

import utils.PrefsUtil;
import utils.ViewUtils;

import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.CreateDetailsCallback;
import androidx.viewbinding.ViewBinding;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CreateDetailsActivity extends BaseActivity implements SelectPopup.OnSelectListener, InputPopup.OnInputListener, ConfirmPopup.OnConfirmListener {


    /**
     * companyType starts as "1", is replaced from preferences in initData, and then again by the
     * first saved answer's type when one exists.
     */
    public String catName,domainId,userId,companyType = "1",answersJson;
    public static final int DEFAULT_CODE = 0;
    public ChatWorkViewModel viewModel;
    /**
     * Parsed from the "answers" preference; stays the empty list when nothing is stored.
     */
    public List<AnswerResponse> answers=new ArrayList<>();
    /**
     * First entry of answers after initData; its company name and type drive the company row.
     */
    public AnswerResponse selectedAnswer;
    public List<String> answerTexts = new ArrayList<>();
    public List<PageCfgBean> pageConfigs = new ArrayList<>();
    public String text1="",text2="",text3="";
    public AnswerWindow answerWindow;
    public String companyName;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and without attaching; the root is later cast to LinearLayout
        // for the binding.
        View view = getLayoutInflater().inflate(2131427366, null, false);
        // missingId is updated before each lookup, so the exception names the first view not found
        // in the layout.
        int missingId = 2131231098;
        // Checked for presence only; this view is not passed into the binding.
        if (util.Analytics.findChildViewById(2131231098, view) != null) {
            missingId = 2131231166;
            LinearLayout companyLayout = (LinearLayout) util.Analytics.findChildViewById(2131231166, view);
            if (companyLayout != null) {
                missingId = 2131231174;
                if (util.Analytics.findChildViewById(2131231174, view) != null) {
                    missingId = 2131231193;
                    LinearLayout optionLayout = (LinearLayout) util.Analytics.findChildViewById(2131231193, view);
                    if (optionLayout != null) {
                        missingId = 2131231218;
                        LinearLayout contentLayout = (LinearLayout) util.Analytics.findChildViewById(2131231218, view);
                        if (contentLayout != null) {
                            missingId = 2131231432;
                            View statusBarView = util.Analytics.findChildViewById(2131231432, view);
                            if (statusBarView != null) {
                                missingId = 2131231491;
                                Toolbar toolbar = (Toolbar) util.Analytics.findChildViewById(2131231491, view);
                                if (toolbar != null) {
                                    missingId = 2131231527;
                                    TextView companyNameText = (TextView) util.Analytics.findChildViewById(2131231527, view);
                                    if (companyNameText != null) {
                                        missingId = 2131231565;
                                        TextView submitButton = (TextView) util.Analytics.findChildViewById(2131231565, view);
                                        if (submitButton != null) {
                                            missingId = 2131231712;
                                            TextView titleText = (TextView) util.Analytics.findChildViewById(2131231712, view);
                                            if (titleText != null) {
                                                return new CreateDetailsBinding((LinearLayout) view, companyLayout,
                                                        optionLayout, contentLayout, statusBarView, toolbar,
                                                        companyNameText, submitButton, titleText);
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
        // Converts the failing ID to its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

        // Sizes the placeholder view to the status bar height.
        ViewUtils.applyStatusBarHeight(((CreateDetailsBinding) binding).statusBarView);
        catName = getIntent().getStringExtra("catName");
        // The "catIcon" extra is read but its value is not kept.
        getIntent().getStringExtra("catIcon");
        domainId = getIntent().getStringExtra("doMainId");
        userId = PrefsUtil.getUserType(context);
        // Defaults to "1" when no company type has been stored.
        companyType = PrefsUtil.getString(context, "company_type", "1");
        ((CreateDetailsBinding) binding).titleText.setText(catName);
        ((CreateDetailsBinding) binding).submitButton.setBackgroundResource(2131165387);
        ((CreateDetailsBinding) binding).submitButton.setEnabled(false);

        // An empty string, the default, means no saved answers, and the company row is hidden.
        answersJson = PrefsUtil.getString(context, "answers", "");
        if(!TextUtils.isEmpty(answersJson)){
            // Gson parses the JSON as a list using the type held by the token's b field; a null or
            // empty result also hides the company row.
            answers = new Gson().fromJson(answersJson, new AnswerListTypeToken().b);
            if(answers!=null && answers.size()>0){
                ((CreateDetailsBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                selectedAnswer=answers.get(0);
                ((CreateDetailsBinding) binding).companyNameText.setText(selectedAnswer.getCompanyname());
                companyType = selectedAnswer.getCompanytype();
                // Writing the first answer's type back to preferences makes later reads of
                // "company_type" match the company shown.
                PrefsUtil.putString(context, "company_type", companyType);
            }else{
                ((CreateDetailsBinding) binding).companyLayout.setVisibility(View.GONE);
            }

        }else{
            ((CreateDetailsBinding) binding).companyLayout.setVisibility(View.GONE);
        }
        ChatWorkViewModel chatWorkViewModel = viewModel;
        // The domain id from the intent is the only request parameter; a missing extra puts null
        // into the map.
        HashMap map = utils.MapUtils.of("domainid", domainId);
        Observable request = ApiClients.getService().getDomainInfo(map);
        app.base.DispatchCallback mapper = new app.base.DispatchCallback(26);
        // The response is mapped by DispatchCallback(26), fetched on the io scheduler and
        // delivered on the main thread.
        Observable<Object> scheduled = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> lifecycle = LifecycleDisposables.bind(this);
        // The callback is given the view model, so the domain reply reaches the domainResult and
        // related observers rather than this method.
        CreateDetailsCallback callback = new CreateDetailsCallback(chatWorkViewModel, chatWorkViewModel);
        scheduled.as(lifecycle).subscribe(callback);

    }



    @Override
    public final void initListeners() {
        ((CreateDetailsBinding) binding).toolbar.setNavigationOnClickListener(new CreateDetailsClickListener(this, 0));

        ((CreateDetailsBinding) binding).optionLayout.setOnClickListener(new ClickListener(8, this));

        ((CreateDetailsBinding) binding).companyLayout.setOnClickListener(new ClickHandler(4, this));

        ((CreateDetailsBinding) binding).submitButton.setOnClickListener(new CreateDetailsClickListener(this, 1));
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // Same view model type as the aide screen, but only four of its LiveData fields are
        // observed here.
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(ChatWorkViewModel.class);
        // CreateDetailsObserver is selected by index, 0 for domain data and 1 for completion.
        viewModel.domainResult.observe(this,new CreateDetailsObserver(this, 0));
        viewModel.detailResult.observe(this,new ActivityObserver(6,this));
        viewModel.errorResult.observe(this,new ResultObserver(6,this));
        viewModel.completeResult.observe(this,new CreateDetailsObserver(this,1));
    }


}
