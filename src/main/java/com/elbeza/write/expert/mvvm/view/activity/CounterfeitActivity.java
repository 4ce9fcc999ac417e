/*
 * Lets the user enter text to be rewritten, shows a live character count against half of the
 * allowed maximum, and sets a strength level from a seek bar. initView reads the user type, limit
 * and saved answers from preferences and applies the first saved answer to the company label and
 * the limit. initListener keeps wordCount, strengthLevel and the count label in step with input
 * and attaches the click handlers. Submitting goes through startRewrite to requestCheck, which
 * shows a loading dialog and asks ChatWorkViewModel to check the text, and the LiveData observers
 * registered in initObserver receive the results. Every count label divides maxWords by two.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import utils.ViewUtils;
import util.Analytics;
import androidx.viewbinding.ViewBinding;
import databinding.CounterfeitBinding;

import app.listeners.ActionClickListener;
import app.listeners.ActivityObserver;
import app.listeners.CounterfeitClickHandler;
import app.listeners.CounterfeitClickListener;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.ScrollTouchListener;
import app.viewmodel.ChatWorkViewModel;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.util.ArrayList;
import java.util.List;

public class CounterfeitActivity extends BaseActivity {

    public ChatWorkViewModel viewModel;
    public AnswerWindow answerWindow;
    public String unusedText;
    /**
     * Read from preferences in initView; only the value "1" selects check mode "0" in
     * requestCheck.
     */
    public String userType;
    /**
     * Length of the normalized text, recomputed after every edit.
     */
    public int wordCount = 0;
    /**
     * 0 until initView runs; the count label always measures against half of it.
     */
    public int maxWords = 0;
    /**
     * Starts empty, but initView replaces it with the parsed JSON, which can leave it null.
     */
    public List<AnswerResponse> answers = new ArrayList<>();
    public String answersJson;
    public String defaultType = "3";
    /**
     * Seek bar progress plus one, as a string; "1" until the user moves the bar.
     */
    public String strengthLevel = "1";
    /**
     * Falls back to the stored "company_type" value, or "1", when no saved answer overrides it.
     */
    public String companyType = "1";
    public AnswerResponse currentAnswer;
    @Override
    public final ViewBinding createBinding() {
        // Each lookup first stores its id so the exception names the view that is absent. The
        // first ConstraintLayout, the ImageView, the second LinearLayout, the ScrollView, the
        // TextView at 2131231467 and the two plain views at the end must exist but are not kept in
        // the binding.
        View view = getLayoutInflater().inflate(2131427363, null, false);
        int id = 2131230917;
        if ((ConstraintLayout) Analytics.findChildViewById(2131230917, view) != null) {
            id = 2131230996;
            EditText contentEdit = (EditText) Analytics.findChildViewById(2131230996, view);
            if (contentEdit != null) {
                id = 2131231098;
                if ((ImageView) Analytics.findChildViewById(2131231098, view) != null) {
                    id = 2131231166;
                    LinearLayout answerLayout = (LinearLayout) Analytics.findChildViewById(2131231166, view);
                    if (answerLayout != null) {
                        id = 2131231174;
                        if ((LinearLayout) Analytics.findChildViewById(2131231174, view) != null) {
                            id = R.id.scrollView;
                            if ((ScrollView) Analytics.findChildViewById(R.id.scrollView, view) != null) {
                                id = 2131231390;
                                SeekBar seekBar = (SeekBar) Analytics.findChildViewById(2131231390, view);
                                if (seekBar != null) {
                                    id = 2131231432;
                                    View statusBarView = Analytics.findChildViewById(2131231432, view);
                                    if (statusBarView != null) {
                                        id = 2131231467;
                                        if ((TextView) Analytics.findChildViewById(2131231467, view) != null) {
                                            id = 2131231491;
                                            Toolbar toolbar = (Toolbar) Analytics.findChildViewById(2131231491, view);
                                            if (toolbar != null) {
                                                id = 2131231527;
                                                TextView companyNameText = (TextView) Analytics.findChildViewById(2131231527, view);
                                                if (companyNameText != null) {
                                                    id = 2131231545;
                                                    TextView leftButton = (TextView) Analytics.findChildViewById(2131231545, view);
                                                    if (leftButton != null) {
                                                        id = 2131231617;
                                                        TextView rightButton = (TextView) Analytics.findChildViewById(2131231617, view);
                                                        if (rightButton != null) {
                                                            id = 2131231641;
                                                            TextView submitButton = (TextView) Analytics.findChildViewById(2131231641, view);
                                                            if (submitButton != null) {
                                                                id = 2131231649;
                                                                TextView saveButton = (TextView) Analytics.findChildViewById(2131231649, view);
                                                                if (saveButton != null) {
                                                                    id = 2131231693;
                                                                    TextView strengthText = (TextView) Analytics.findChildViewById(2131231693,
                                                                            view);
                                                                    if (strengthText != null) {
                                                                        id = 2131231712;
                                                                        TextView titleText = (TextView) Analytics.findChildViewById(2131231712,
                                                                                view);
                                                                        if (titleText != null) {
                                                                            id = 2131231750;
                                                                            TextView wordCountText = (TextView) Analytics.findChildViewById(2131231750,
                                                                                    view);
                                                                            if (wordCountText != null) {
                                                                                id = 2131231761;
                                                                                if (Analytics.findChildViewById(2131231761, view) != null) {
                                                                                    id = 2131231775;
                                                                                    if (Analytics.findChildViewById(2131231775, view) != null) {
                                                                                        // The root is cast to ConstraintLayout, so the
                                                                                        // layout's top-level view has to be one.
                                                                                        return new CounterfeitBinding((ConstraintLayout) view, contentEdit,
                                                                                                answerLayout, seekBar, statusBarView, toolbar, companyNameText,
                                                                                                leftButton, rightButton, submitButton, saveButton, strengthText,
                                                                                                titleText, wordCountText);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ViewUtils.adjustForStatusBar(((CounterfeitBinding) binding).statusBarView);
        ((CounterfeitBinding) binding).titleText.setText("AI伪原创");
        this.userType = PrefsUtil.getUserType(context);
        // Replaced below by the first saved answer when one exists; the label set at the end of
        // initView shows 0 against maxWords / 2 with integer division, so both 5000 and 5001 show
        // 2500.
        this.maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        this.companyType = PrefsUtil.getString(context, "company_type", "1");
        // An empty string skips parsing and hides the answer row.
        answersJson = PrefsUtil.getString(context, "answers", "");
        if(!TextUtils.isEmpty(answersJson)){
            // Gson can return null here, so the list is null-checked before use; an empty list
            // also hides the answer row.
            answers = new Gson().fromJson(answersJson, new AnswerListTypeToken().getType());
            if(answers != null && answers.size() > 0){
                ((CounterfeitBinding) binding).answerLayout.setVisibility(View.VISIBLE);
                // Only the first saved answer is applied: its max word count replaces the
                // preference limit, and its company type is written back to "company_type", so a
                // later read from preferences starts from it.
                currentAnswer = answers.get(0);
                maxWords = currentAnswer.getMaxword();
                ((CounterfeitBinding) binding).companyNameText.setText(currentAnswer.getCompanyname());
                companyType = currentAnswer.getCompanytype();
                PrefsUtil.putString(context, "company_type", companyType);
            }else{
                ((CounterfeitBinding) binding).answerLayout.setVisibility(View.GONE);
            }
        }else{
            ((CounterfeitBinding) binding).answerLayout.setVisibility(View.GONE);
        }



        ((CounterfeitBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755532), 0, maxWords / 2));
    }


    /**
     * The toolbar, answer row and four buttons use three listener classes, each shared by two
     * views and built with this activity and either 0 or 1.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void initListener() {
        ((CounterfeitBinding) binding).contentEdit.setOnTouchListener(new ScrollTouchListener(this, 0));

        ((CounterfeitBinding) binding).contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counting happens after ClipboardUtils.normalize, so it measures what normalize
                // returns; String.length counts UTF-16 units, so a character outside the Basic
                // Multilingual Plane adds two.
                String text = s.toString();
                text = ClipboardUtils.normalize(text);
                wordCount = text.length();
                // Going over half of maxWords only changes the label colour and does not block
                // typing; with maxWords 5000, 2501 characters picks the first colour and 2500 the
                // second.
                if (wordCount > maxWords / 2) {
                    ((CounterfeitBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034269));
                } else {
                    ((CounterfeitBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034468));
                }
                ((CounterfeitBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755532), wordCount, maxWords / 2));
            }
        });
        ((CounterfeitBinding) binding).toolbar.setNavigationOnClickListener(new CounterfeitClickListener(this, 0));
        ((CounterfeitBinding) binding).answerLayout.setOnClickListener(new CounterfeitClickHandler(this, 0));
        ((CounterfeitBinding) binding).submitButton.setOnClickListener(new ActionClickListener(this, 0));
        ((CounterfeitBinding) binding).leftButton.setOnClickListener(new CounterfeitClickListener(this, 1));
        ((CounterfeitBinding) binding).saveButton.setOnClickListener(new CounterfeitClickHandler(this, 1));
        ((CounterfeitBinding) binding).rightButton.setOnClickListener(new ActionClickListener(this, 1));

        ((CounterfeitBinding) binding).seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update strengthLevel, so a programmatic setProgress leaves it
                // unchanged; progress 0 gives "1" and progress 4 gives "5".
                if (fromUser) {
                    strengthLevel = String.valueOf(progress + 1);
                    ((CounterfeitBinding) binding).strengthText.setText(strengthLevel);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Not used
            }
        });
    }


    @Override
    public final void initObserver() {
        // NewInstanceFactory creates ChatWorkViewModel through its no-argument constructor, and
        // the instance stays in this activity's ViewModelStore across configuration changes.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        viewModel.sensitiveResult.observe(this, new LiveDataObserver(4, this));
        viewModel.successData.observe(this, new ActivityObserver(5, this));
        viewModel.completeData.observe(this, new ResultObserver(5, this));
    }

    public final void requestCheck(String content) {
        // The loading dialog is shown before the check request is sent.
        ToastUtil.showLoading(this, getResources().getString(2131755240));
        // Only userType "1" selects mode "0"; any other value, including null, selects "2".
        if ("1".equals(userType)) {
            viewModel.checkSensitive(this, content, "0");
        } else {
            viewModel.checkSensitive(this, content, "2");
        }
    }

    /** The submit button's entry (ActionClickListener): the text is checked first, then rewritten. */
    public final void startRewrite(String content) {
        requestCheck(content);
    }
}
