/*
 * Screen with a multi-line editor, a live character counter measured against half a configured
 * limit, and a row showing the first saved answer. initData reads the account, copying it into
 * type, along with the company type and limit from preferences. It then parses the saved answers
 * JSON; when that yields at least one entry, the entry is shown, overrides the limit and company
 * type, and its type is stored back. inflateBinding builds a TextKeywordBinding or throws naming
 * the first missing view, and setupViewModel hooks three ChatWorkViewModel results to listener
 * objects. setListeners sends toolbar, answer-row, continue, save and copy clicks to listener
 * classes built with this activity. onTouch with canVerticalScroll lets the editor scroll inside
 * its ScrollView.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.viewbinding.ViewBinding;

import utils.ClipboardUtils;
import utils.PrefsUtil;
import utils.ViewUtils;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import databinding.TextKeywordBinding;

import app.listeners.ActivityObserver;
import app.listeners.ClickHandler;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.TextKeywordClickListener;
import app.listeners.TextKeywordClickListener2;

import app.viewmodel.ChatWorkViewModel;

import util.Analytics;

public class TextKeywordActivity extends BaseActivity<TextKeywordBinding> implements View.OnTouchListener {
    public static final int INITIAL_FLAG = 0x0000;
    public String text;
    /**
     * Starts at "1", then takes the "company_type" preference and, when present, the first saved
     * answer's type.
     */
    public String companyType = "1";
    /**
     * Limit from the "write_max_words" preference (default 5000) or the first saved answer; the
     * counter uses half of it.
     */
    public int maxWords;
    /**
     * Character length of the trimmed editor text, refreshed after each edit.
     */
    public int wordCount;
    public ChatWorkViewModel viewModel;
    public String account; //账户
    /** The account value as the submit button reads it: "1" asks for keywords of type "0". */
    public String type;
    /**
     * JSON from the "answers" preference; an empty value hides the answer row.
     */
    public String answersJson;
    /**
     * Replaced in initData by Gson's result, which is null for stored JSON that is the literal
     * null.
     */
    public List<AnswerResponse> answers = new ArrayList<>();
    public AnswerWindow answerWindow;
    /**
     * First parsed answer, source of maxWords, the shown company name and companyType.
     */
    public AnswerResponse currentAnswer;

    @Override
    public final void setListeners() {
        ((TextKeywordBinding) binding).edtContent.setOnTouchListener(this);
        ((TextKeywordBinding) binding).edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Counts characters of ClipboardUtils.trimText's result, not words.
                wordCount = ClipboardUtils.trimText(s.toString()).length();
                // Integer division: a limit of 5000 or 5001 both show 2500.
                int halfWM = maxWords / 2;
                // Only a count strictly above the half takes the first color; equal to the half
                // keeps the second.
                if (wordCount > halfWM) {
                    ((TextKeywordBinding) binding).tvWordCount.setTextColor(TextKeywordActivity.this.getResources().getColor(2131034269));
                } else {
                    ((TextKeywordBinding) binding).tvWordCount.setTextColor(TextKeywordActivity.this.getResources().getColor(2131034468));
                }
                ((TextKeywordBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), wordCount, halfWM));
            }
        });

        ((TextKeywordBinding) binding).tbTop.setNavigationOnClickListener(new TextKeywordClickListener(this, 0));

        ((TextKeywordBinding) binding).linGPTAnswer.setOnClickListener(new TextKeywordClickListener2(this, 0));

        //点击确认
        ((TextKeywordBinding) binding).btnContinue.setOnClickListener(new ClickHandler(12, this));
        ((TextKeywordBinding) binding).tvSave.setOnClickListener(new TextKeywordClickListener(this, 1));
        ((TextKeywordBinding) binding).tvCopy.setOnClickListener(new TextKeywordClickListener2(this, 1));
    }

    @Override
    public final void initData() {
        ViewUtils.adjustStatusBar(((TextKeywordBinding) binding).llTop);
        ((TextKeywordBinding) binding).tvTitleTop.setText(getResources().getString(2131755442));

        // Preferences give starting values; a saved answer below may override the limit and
        // company type.
        account = PrefsUtil.getAccount(context);
        // type gets the account string as read now; a later change to account does not update it.
        type = account;
        companyType = PrefsUtil.getString(context, "company_type", "1");
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        //先检查记句
        answersJson = PrefsUtil.getString(context, "answers", "");
        // TextUtils.isEmpty treats null and "" alike, so a missing preference skips parsing.
        if (!TextUtils.isEmpty(answersJson)) {
            Gson gson = new Gson();
            // This local Type shadows the type field, so parsing leaves the field holding the
            // account.
            Type type = new KeywordAnswerListType().type;
            answers = gson.fromJson(answersJson, type);
            // Covers literal-null JSON; an empty array gives size 0 and also hides the row.
            if (answers != null && answers.size() > 0) {
                ((TextKeywordBinding) binding).linGPTAnswer.setVisibility(View.VISIBLE);
                // Only the first answer is used; any later entries never affect the limit or
                // company.
                currentAnswer = answers.get(0);
                maxWords = currentAnswer.getMaxword();
                ((TextKeywordBinding) binding).tvCompany.setText(currentAnswer.getCompanyname());
                companyType = currentAnswer.getCompanytype();
                // Storing the type lets the next initData start from it at the preference read,
                // before parsing.
                PrefsUtil.putString(context, "company_type", companyType);

            } else {
                ((TextKeywordBinding) binding).linGPTAnswer.setVisibility(View.GONE);

            }
        } else {
            ((TextKeywordBinding) binding).linGPTAnswer.setVisibility(View.GONE);
        }
        ((TextKeywordBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), 0, maxWords / 2));
    }

    @Override
    public final TextKeywordBinding inflateBinding() {
        // Inflated with no parent and not attached; this view becomes the binding's root.
        View view = getLayoutInflater().inflate(2131427402, null, false);
        // binds every required child view; the id of the first missing one is reported
        int missingId = 2131230996;
        EditText edtContent = (EditText) Analytics.findChildViewById(2131230996, view);
        if (edtContent != null) {
            missingId = 2131231098;
            // The ImageView, the ScrollView and the final view are presence checks only and are
            // not kept in the binding.
            if ((ImageView) Analytics.findChildViewById(2131231098, view) != null) {
                missingId = 2131231166;
                LinearLayout linGPTAnswer = (LinearLayout) Analytics.findChildViewById(2131231166, view);
                if (linGPTAnswer != null) {
                    missingId = R.id.scrollView;
                    if ((ScrollView) Analytics.findChildViewById(R.id.scrollView, view) != null) {
                        missingId = 2131231432;
                        View llTop = Analytics.findChildViewById(2131231432, view);
                        if (llTop != null) {
                            missingId = 2131231491;
                            Toolbar tbTop = (Toolbar) Analytics.findChildViewById(2131231491, view);
                            if (tbTop != null) {
                                missingId = 2131231527;
                                TextView tvCompany = (TextView) Analytics.findChildViewById(2131231527, view);
                                if (tvCompany != null) {
                                    missingId = 2131231545;
                                    TextView tvSave = (TextView) Analytics.findChildViewById(2131231545, view);
                                    if (tvSave != null) {
                                        // The copy view's id differs from the one
                                        // TextExpandActivity looks up; the other ids match.
                                        missingId = 2131231585;
                                        TextView tvCopy = (TextView) Analytics.findChildViewById(2131231585, view);
                                        if (tvCopy != null) {
                                            missingId = 2131231641;
                                            TextView btnContinue = (TextView) Analytics.findChildViewById(2131231641, view);
                                            if (btnContinue != null) {
                                                missingId = 2131231712;
                                                TextView tvTitleTop = (TextView) Analytics.findChildViewById(2131231712, view);
                                                if (tvTitleTop != null) {
                                                    missingId = 2131231750;
                                                    TextView tvWordCount = (TextView) Analytics.findChildViewById(2131231750, view);
                                                    if (tvWordCount != null) {
                                                        missingId = 2131231761;
                                                        if (Analytics.findChildViewById(2131231761, view) != null) {
                                                            // The root must be a LinearLayout, or this cast
                                                            // throws ClassCastException.
                                                            return new TextKeywordBinding((LinearLayout) view, edtContent, linGPTAnswer, llTop,
                                                                    tbTop, tvCompany, tvSave, tvCopy, btnContinue, tvTitleTop, tvWordCount);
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
        // Reached only after a failed lookup; missingId holds the id set just before it, so the
        // message names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViewModel() {
        // NewInstanceFactory uses ChatWorkViewModel's no-argument constructor; the activity's
        // ViewModelStore keeps one instance across configuration changes.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(ChatWorkViewModel.class);
        // Each stream gets its own listener built with this activity; the codes differ from
        // TextExpandActivity's for the same streams.
        viewModel.sensitiveResult.observe(this, new ActivityObserver(26, this));
        viewModel.taskResult.observe(this, new ResultObserver(23, this));
        viewModel.statusResult.observe(this, new LiveDataObserver(20, this));
    }

    /**
     * 滑动问题只针对于多行EditText
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edt_content) {
            // 解决EditText中的内容过长时，在Scrollview中，触摸Edittext滑动后无法继续滑动Scrollview.
            if (canVerticalScroll(((TextKeywordBinding) binding).edtContent)) {
                // 上下滑动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Releasing on ACTION_UP gives later gestures back to the ScrollView; otherwise
                // the parent stays blocked after the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the event, so cursor placement and its
        // own scrolling keep working.
        return false;
    }

    /**
     * 多行EditText中的内容过长时，在Scrollview中，触摸Edittext滑动后无法继续滑动Scrollview. 由此给多行EditText设置此监听.
     */
    private boolean canVerticalScroll(EditText editText) {
        // scrollY is the current scroll, scrollRange the full text height, scrollExtent the
        // visible height inside compound padding.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // Example: text height 800 in a 500-high view with 20 padding top and bottom gives extent
        // 460 and difference 340.
        int scrollDifference = scrollRange - scrollExtent;
        // 只有一行
        if (scrollDifference == 0) {
            return false;
        }
        // Any scroll already made means the text can still move back up.
        if (scrollY > 0) {
            return true;
        }
        // At the top, a difference of 340 gives 0 < 339, true; short text with difference -100
        // gives 0 < -101, false.
        return scrollY < (scrollDifference - 1);
    }

}
