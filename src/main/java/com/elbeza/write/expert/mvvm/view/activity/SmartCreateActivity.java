/*
 * Drives a screen where the user types text against a character limit and picks a length, a tone
 * and an answer entry. It inflates and checks its layout, restores options and limits from
 * preferences, requests five example cases from the API, and keeps a live counter under the input.
 * The overridden hooks depend on each other in one order: loadData reads viewModel, which is set
 * in initViewModel, and bindListeners reads exampleAdapter, which is created in loadData. Clicks
 * go to shared listener classes that get this activity and an int tag. The example results come
 * back through the view model's LiveData, which is observed in initViewModel.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.ClipboardUtils;
import utils.PrefsUtil;
import utils.ViewUtils;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.adapter.ExampleAdapter;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.base.CallbackDispatcher;

import androidx.viewbinding.ViewBinding;

import databinding.SmartCreateBinding;


import com.uber.autodispose.AutoDisposeConverter;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ScrollTouchListener;
import app.listeners.SmartCreateAnswerListener;
import app.listeners.SmartCreateClickListener;
import app.listeners.SmartCreateClickListener2;
import app.listeners.SmartCreateClickListener3;
import app.listeners.SmartCreateObserver;

import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.ExampleListObserver;

import io.reactivex.schedulers.Schedulers;

import util.Analytics;

import app.api.ApiClients;
import app.api.LifecycleDisposables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmartCreateActivity extends BaseActivity {
    /**
     * Created in initViewModel and handed to the example-list observer in loadData, so it must be
     * set before loadData runs.
     */
    public ChatWorkViewModel viewModel;
    /**
     * Serves both as the starting count in the counter text and as the tag given to the first
     * listener of each shared listener class.
     */
    public static final int DEFAULT_ZERO = 0x0;

    /**
     * Character limit; the counter shows and colours against half of it. The first answer entry's
     * maxword replaces the stored value when such an entry exists.
     */
    public int maxWords;
    public String userToken;
    public String numWordsJson;
    public String answersJson;
    public ExampleAdapter exampleAdapter;
    public String tonesJson;
    /**
     * Length of the filtered input, recomputed after every edit and shown against maxWords / 2.
     */
    public int currentWords;
    public AnswerWindow answerWindow;


    public String draftText="";
    /**
     * Starts as "1", is then read from preferences, and when answer entries exist is overwritten
     * by the first entry's company type.
     */
    public String companyType="1";
    public List<String> numWordOptions = new ArrayList<>();
    public String defaultLabel="";
    public List<String> toneOptions = new ArrayList<>();
    public String selectedTone="";

    /**
     * Filled from the JSON under the "answers" preference. Its first element becomes
     * selectedAnswer; an empty or null list hides the answer row.
     */
    public List<AnswerResponse> answerList=new ArrayList<>();
    public AnswerResponse selectedAnswer;


    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and not attached; the root is cast to LinearLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(2131427391, null, false);
        // missingId is always set to the ID about to be looked up. When a lookup returns null,
        // control falls out of the nesting to the throw below, which then names exactly that first
        // absent view.
        int missingId = 2131230901;
        ConstraintLayout layoutLength = (ConstraintLayout) Analytics.findChildViewById(2131230901, view);
        if (layoutLength != null) {
            missingId = 2131230903;
            // This view, the three image views and several text views further down are only
            // checked for presence and are not kept in the binding; removing any of them from the
            // layout still makes inflation fail.
            if ((ConstraintLayout) Analytics.findChildViewById(2131230903, view) != null) {
                missingId = 2131230918;
                ConstraintLayout layoutTone = (ConstraintLayout) Analytics.findChildViewById(2131230918, view);
                if (layoutTone != null) {
                    missingId = 2131230996;
                    EditText etContent = (EditText) Analytics.findChildViewById(2131230996, view);
                    if (etContent != null) {
                        missingId = 2131231098;
                        if ((ImageView) Analytics.findChildViewById(2131231098, view) != null) {
                            missingId = 2131231114;
                            if ((ImageView) Analytics.findChildViewById(2131231114, view) != null) {
                                missingId = 2131231133;
                                if ((ImageView) Analytics.findChildViewById(2131231133, view) != null) {
                                    missingId = 2131231166;
                                    LinearLayout layoutAnswer = (LinearLayout) Analytics.findChildViewById(2131231166, view);
                                    if (layoutAnswer != null) {
                                        missingId = 2131231193;
                                        LinearLayout layoutActions = (LinearLayout) Analytics.findChildViewById(2131231193, view);
                                        if (layoutActions != null) {
                                            missingId = 2131231336;
                                            RecyclerView rvExamples = (RecyclerView) Analytics.findChildViewById(2131231336, view);
                                            if (rvExamples != null) {
                                                // Unlike its neighbours this ID is referenced
                                                // through its R constant, but it follows the same
                                                // check-then-fail rule.
                                                missingId = R.id.scrollView;
                                                ScrollView scrollView = (ScrollView) Analytics.findChildViewById(R.id.scrollView, view);
                                                if (scrollView != null) {
                                                    missingId = 2131231432;
                                                    View viewStatusBar = Analytics.findChildViewById(2131231432, view);
                                                    if (viewStatusBar != null) {
                                                        missingId = 2131231467;
                                                        if ((TextView) Analytics.findChildViewById(2131231467, view) != null) {
                                                            missingId = 2131231468;
                                                            if ((TextView) Analytics.findChildViewById(2131231468, view) != null) {
                                                                missingId = 2131231469;
                                                                if ((TextView) Analytics.findChildViewById(2131231469, view) != null) {
                                                                    missingId = 2131231491;
                                                                    Toolbar toolbar = (Toolbar) Analytics.findChildViewById(2131231491,
                                                                            view);
                                                                    if (toolbar != null) {
                                                                        missingId = 2131231527;
                                                                        TextView tvCompanyName = (TextView) Analytics.findChildViewById(2131231527,
                                                                                view);
                                                                        if (tvCompanyName != null) {
                                                                            missingId = 2131231545;
                                                                            TextView tvClear = (TextView) Analytics.findChildViewById(2131231545,
                                                                                    view);
                                                                            if (tvClear != null) {
                                                                                missingId = 2131231565;
                                                                                TextView tvGenerate = (TextView) Analytics.findChildViewById(2131231565,
                                                                                        view);
                                                                                if (tvGenerate != null) {
                                                                                    missingId = 2131231593;
                                                                                    TextView tvHint = (TextView) Analytics.findChildViewById(2131231593,
                                                                                            view);
                                                                                    if (tvHint != null) {
                                                                                        missingId = 2131231627;
                                                                                        TextView tvLength = (TextView) Analytics.findChildViewById(2131231627,
                                                                                                view);
                                                                                        if (tvLength != null) {
                                                                                            missingId = 2131231641;
                                                                                            TextView tvRefresh = (TextView) Analytics.findChildViewById(2131231641,
                                                                                                    view);
                                                                                            if (tvRefresh != null) {
                                                                                                missingId = 2131231694;
                                                                                                TextView tvTone = (TextView) Analytics.findChildViewById(2131231694,
                                                                                                        view);
                                                                                                if (tvTone != null) {
                                                                                                missingId = 2131231712;
                                                                                                TextView tvTitle = (TextView) Analytics.findChildViewById(2131231712,
                                                                                                        view);
                                                                                                if (tvTitle != null) {
                                                                                                missingId = 2131231750;
                                                                                                TextView tvWordCount = (TextView) Analytics.findChildViewById(2131231750,
                                                                                                        view);
                                                                                                if (tvWordCount != null) {
                                                                                                missingId = 2131231761;
                                                                                                if (Analytics.findChildViewById(2131231761, view) != null) {
                                                                                                missingId = 2131231776;
                                                                                                if (Analytics.findChildViewById(2131231776, view) != null) {
                                                                                                // Reached only when every lookup returned a view.
                                                                                                // Many arguments share a type, such as the nine
                                                                                                // TextViews, so a swapped order would still compile;
                                                                                                // the order must follow the SmartCreateBinding
                                                                                                // constructor.
                                                                                                return new SmartCreateBinding((LinearLayout) view, layoutLength,
                                                                                                        layoutTone, etContent, layoutAnswer, layoutActions, rvExamples,
                                                                                                        scrollView, viewStatusBar, toolbar, tvCompanyName, tvClear,
                                                                                                        tvGenerate, tvHint, tvLength, tvRefresh, tvTone,
                                                                                                        tvTitle, tvWordCount);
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
        // Turns the failing numeric ID into its resource name, so the exception message names the
        // view rather than an integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        // binding is cast to SmartCreateBinding on every access, which relies on it holding the
        // object inflateBinding returned.
        ViewUtils.fitStatusBar(((SmartCreateBinding) binding).viewStatusBar);
        ((SmartCreateBinding) binding).tvTitle.setText(getResources().getString(2131755399));
        // companyType is read with "1" as the fallback, and the answer entry handling below may
        // replace it.
        userToken = PrefsUtil.getToken(context);
        companyType = PrefsUtil.getString(context, "company_type","1");
        // The value is read with 5000 passed as the fallback. It is only provisional: if an answer
        // entry exists, its maxword replaces it before the counter text is built.
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        // defaultLabel is reset to empty just before it is used, so the length label always shows
        // the literal placeholder on load.
        defaultLabel = "";
        ((SmartCreateBinding) binding).tvLength.setText(TextUtils.isEmpty(defaultLabel) ? "自动" : defaultLabel);

        //初始化篇幅字数
        numWordsJson = PrefsUtil.getString(context, "common_param_numwords", "");
        // With no stored JSON, numWordOptions keeps the empty list from its field initializer
        // instead of being replaced.
        if (!TextUtils.isEmpty(numWordsJson)) {
            Gson gson = new Gson();
            // The type token carries the generic list type, which a plain class literal cannot
            // express, so Gson builds a list of strings.
            numWordOptions = gson.fromJson(numWordsJson, new StringListTypeToken().type);
        }

        //初始化语气数据
        selectedTone = "";
        ((SmartCreateBinding) binding).tvTone.setText(TextUtils.isEmpty(selectedTone) ? "自动" : selectedTone);
        // Same pattern as the length options: an empty preference leaves toneOptions as the empty
        // initial list.
        tonesJson = PrefsUtil.getString(context, "common_param_tones", "");
        if (!TextUtils.isEmpty(tonesJson)) {
            Gson gson = new Gson();
            toneOptions = gson.fromJson(tonesJson, new ToneListTypeToken().type);
        }

        //初始化供稿人列表
        answersJson= PrefsUtil.getString(context,"answers","");
        // There are three outcomes: missing JSON hides the answer row, a null or empty parsed list
        // also hides it, and otherwise the row is shown and the first entry is applied.
        if (!TextUtils.isEmpty(answersJson)) {
            Gson gson = new Gson();
            answerList = gson.fromJson(answersJson, new AnswerListTypeToken().type);
            if (answerList!=null&&answerList.size()>0){
                ((SmartCreateBinding) binding).layoutAnswer.setVisibility(View.VISIBLE);
                // The first entry becomes the default selection. Its limit, company name and
                // company type override the values read above, and the counter text that follows
                // uses the new maxWords.
                selectedAnswer=answerList.get(0);
                maxWords=selectedAnswer.getMaxword();
                ((SmartCreateBinding) binding).tvCompanyName.setText(selectedAnswer.getCompanyname());
                companyType=selectedAnswer.getCompanytype();
                // Writes the type back, so later reads of "company_type" agree with the selected
                // entry instead of the earlier stored value.
                PrefsUtil.putString(context,"company_type",companyType);
            }else {
                ((SmartCreateBinding) binding).layoutAnswer.setVisibility(View.GONE);
            }
        }else {
            ((SmartCreateBinding) binding).layoutAnswer.setVisibility(View.GONE);
        }
        //字数统计
        ((SmartCreateBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532),DEFAULT_ZERO,maxWords/2));

        //展示推荐案例数据
        ((SmartCreateBinding) binding).rvExamples.setLayoutManager(new LinearLayoutManager(context));
        ((SmartCreateBinding) binding).rvExamples.setHasFixedSize(true);
        // This is the only place the adapter is created; bindListeners registers its item click,
        // so this method must run first.
        exampleAdapter=new ExampleAdapter();
        ((SmartCreateBinding) binding).rvExamples.setAdapter(exampleAdapter);
        // The request pipeline builds the parameters and maps the response with DispatchCallback
        // tag 28. It runs the call on the IO scheduler, delivers on the main thread, and
        // subscribes through an AutoDispose converter tied to this activity, so the subscription
        // ends with the activity's lifecycle.
        ChatWorkViewModel model = viewModel;
        HashMap map = utils.MapUtils.of("type", "1");
        // Request parameters are type "1" and findnum 5.
        map.put("findnum", 5);
        Observable observable = ApiClients.getService().findExamples(map);
        app.base.DispatchCallback mapper = new app.base.DispatchCallback(28);
        // subscribeOn moves the network call off the main thread, and observeOn makes the observer
        // run on the main thread.
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.of(this);
        // The same view model is passed for both constructor parameters.
        ExampleListObserver observer = new ExampleListObserver(model, model);
        scheduled.as(requestContext).subscribe(observer);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        //scrollview嵌套滑动
        ((SmartCreateBinding) binding).etContent.setOnTouchListener(new ScrollTouchListener(this, 1));
        //输入框框内容监听
        ((SmartCreateBinding) binding).etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the filtered text, so any characters that filterText removes do
                // not count toward the limit.
                String ss= ClipboardUtils.filterText(s.toString());
                currentWords=ss.length();
                // Compared against half of maxWords: with maxWords 5000, 2500 characters keeps the
                // second colour and 2501 switches to the first.
                if (currentWords>maxWords/2){
                    ((SmartCreateBinding) binding).tvWordCount.setTextColor(getResources().getColor(2131034269));
                }else {
                    ((SmartCreateBinding) binding).tvWordCount.setTextColor(getResources().getColor(2131034468));
                }
                ((SmartCreateBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532),currentWords,maxWords/2));
                // Logs an analytics event on every text change, not once per session.
                Analytics.onEvent("\u8f93\u5165\u6587\u672c\u6846");
            }
        });
        ((SmartCreateBinding) binding).toolbar.setNavigationOnClickListener(new SmartCreateClickListener(this, DEFAULT_ZERO));
        ((SmartCreateBinding) binding).layoutAnswer.setOnClickListener(new SmartCreateClickListener2(this, DEFAULT_ZERO));
        ((SmartCreateBinding) binding).tvRefresh.setOnClickListener(new SmartCreateClickListener3(this, DEFAULT_ZERO));
        ((SmartCreateBinding) binding).tvClear.setOnClickListener(new SmartCreateClickListener(this, 1));
        ((SmartCreateBinding) binding).layoutLength.setOnClickListener(new SmartCreateClickListener2(this, 1));
        ((SmartCreateBinding) binding).layoutTone.setOnClickListener(new SmartCreateClickListener3(this, 1));
        ((SmartCreateBinding) binding).tvGenerate.setOnClickListener(new SmartCreateClickListener(this, 2));
        // Needs exampleAdapter from loadData; if bindListeners ran first, this call would throw a
        // NullPointerException.
        exampleAdapter.setOnItemClickListener(new SmartCreateAnswerListener(this));
    }



    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds ChatWorkViewModel through its no-argument constructor.
        // Fetching it from this activity's ViewModelStore returns the same instance for as long as
        // that store lives, for example across a configuration change.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel=new ViewModelProvider(store, factory).get(ChatWorkViewModel.class);
        // Each observer is bound to this activity as lifecycle owner, so it gets updates only
        // while the activity is at least started and is removed on destroy. SmartCreateObserver
        // tag 0 takes the example list and tag 1 the loading flag.
        viewModel.exampleList.observe(this, new SmartCreateObserver(this,DEFAULT_ZERO));
        viewModel.resultData.observe(this,new LiveDataObserver(13,this));
        viewModel.errorData.observe(this,new ActivityObserver(18,this));
        viewModel.loadingData.observe(this,new SmartCreateObserver(this,1));
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key is consumed: returning true stops the default handling, so goBack decides
        // what leaving the screen does, and the press is logged.
        if (i==KeyEvent.KEYCODE_BACK){
            goBack();
            Analytics.onEvent("\u8fd4\u56de");
            return true;
        }
        // All other keys keep the default handling.
        return super.onKeyDown(i, keyEvent);
    }


}
