/*
 * Screen with a multi-line editor and a live character counter measured against half of a
 * configured limit, plus a row that shows the first saved answer. initData reads the account,
 * company type and limit from preferences. If the saved answers JSON parses to at least one entry,
 * that entry is shown, overrides the limit and company type, and writes the type back to
 * preferences. inflateBinding builds the binding or throws naming the first missing view, and
 * setupViewModel hooks three ChatWorkViewModel results to listener objects built with this
 * activity, as are the toolbar, answer-row, continue, save and copy click handlers. onTouch and
 * canVerticalScroll let the editor scroll inside its ScrollView.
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

import databinding.TextExpandBinding;

import app.listeners.ActivityObserver;
import app.listeners.ClickHandler;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.TextExpandClickListener;
import app.listeners.TextExpandClickListener2;

import app.viewmodel.ChatWorkViewModel;

import util.Analytics;

public class TextExpandActivity extends BaseActivity implements View.OnTouchListener {

    public static final int INITIAL_FLAG = 0x0000;
    public String text;
    /**
     * Starts at "1", is replaced in initData by the "company_type" preference (default "1"), then
     * by the first saved answer's type when one exists.
     */
    public String companyType = "1";
    /**
     * Limit from the "write_max_words" preference (default 5000) unless the first saved answer
     * supplies one; the counter and its color use half of it.
     */
    public int maxWords;
    /**
     * Character length of the trimmed editor text, refreshed after each edit.
     */
    public int wordCount;
    public ChatWorkViewModel viewModel;
    public String account; //账户
    /**
     * JSON from the "answers" preference; an empty value means no saved answers and hides the
     * answer row.
     */
    public String answersJson;
    /**
     * Starts empty, but initData replaces it with Gson's result, which is null when the stored
     * JSON is the literal null.
     */
    public List<AnswerResponse> answers = new ArrayList<>();
    public AnswerWindow answerWindow;
    /**
     * First parsed answer; it sets maxWords, the company name shown and companyType.
     */
    public AnswerResponse currentAnswer;

    @Override
    public final void setListeners() {
        ((TextExpandBinding) binding).edtContent.setOnTouchListener(this);
        ((TextExpandBinding) binding).edtContent.addTextChangedListener(new TextWatcher() {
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
                // Integer division halves the limit: 5000 gives 2500, and 5001 also gives 2500.
                int halfWM = maxWords / 2;
                // Only a count strictly above the half switches to the first color; 2500 of 2500
                // keeps the second.
                if (wordCount > halfWM) {
                    ((TextExpandBinding) binding).tvWordCount.setTextColor(TextExpandActivity.this.getResources().getColor(2131034269));
                } else {
                    ((TextExpandBinding) binding).tvWordCount.setTextColor(TextExpandActivity.this.getResources().getColor(2131034468));
                }
                ((TextExpandBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), wordCount, halfWM));
            }
        });

        ((TextExpandBinding) binding).tbTop.setNavigationOnClickListener(new TextExpandClickListener(this, 0));

        ((TextExpandBinding) binding).linGPTAnswer.setOnClickListener(new TextExpandClickListener2(this, 0));

        ((TextExpandBinding) binding).btnContinue.setOnClickListener(new ClickHandler(11, this));
        ((TextExpandBinding) binding).tvSave.setOnClickListener(new TextExpandClickListener(this, 1));
        ((TextExpandBinding) binding).tvCopy.setOnClickListener(new TextExpandClickListener2(this, 1));
    }

    @Override
    public final void initData() {
        ViewUtils.adjustStatusBar(((TextExpandBinding) binding).llTop);

        ((TextExpandBinding) binding).tvTitleTop.setText("扩写");

        // Preferences give the starting values; the saved answers below may override the limit and
        // company type.
        account = PrefsUtil.getAccount(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        //先检查记句
        answersJson = PrefsUtil.getString(context, "answers", "");
        // TextUtils.isEmpty treats null and "" alike, so a missing preference skips parsing and
        // hides the answer row.
        if (!TextUtils.isEmpty(answersJson)) {
            Gson gson = new Gson();
            // The TypeToken subclass carries the full generic list type, which a plain class
            // literal would lose.
            Type type = new ExpandAnswerListType().type;
            answers = gson.fromJson(answersJson, type);
            // The null check covers JSON that is the literal null; an empty array gives size 0 and
            // also hides the row.
            if (answers != null && answers.size() > 0) {
                ((TextExpandBinding) binding).linGPTAnswer.setVisibility(View.VISIBLE);
                // Only the first answer counts; with two saved answers the second never affects
                // the limit or company.
                currentAnswer = answers.get(0);
                maxWords = currentAnswer.getMaxword();
                ((TextExpandBinding) binding).tvCompany.setText(currentAnswer.getCompanyname());
                companyType = currentAnswer.getCompanytype();
                // Storing the type lets the next initData start from it at the preference read,
                // before the list is parsed.
                PrefsUtil.putString(context, "company_type", companyType);

            } else {
                ((TextExpandBinding) binding).linGPTAnswer.setVisibility(View.GONE);
            }
        } else {
            ((TextExpandBinding) binding).linGPTAnswer.setVisibility(View.GONE);
        }
        ((TextExpandBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), 0, maxWords / 2));
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and not attached; this view becomes the binding's root.
        View view = getLayoutInflater().inflate(2131427400, null, false);
        // binds every required child view; the id of the first missing one is reported
        int missingId = 2131230996;
        EditText edtContent = (EditText) Analytics.findChildViewById(2131230996, view);
        if (edtContent != null) {
            missingId = 2131231098;
            // The ImageView, the ScrollView and the final view are only checked for presence and
            // are not kept in the binding.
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
                                        missingId = 2131231581;
                                        TextView tvCopy = (TextView) Analytics.findChildViewById(2131231581, view);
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
                                                            // The root must be a LinearLayout; any other root
                                                            // type fails this cast with ClassCastException.
                                                            return new TextExpandBinding((LinearLayout) view, edtContent, linGPTAnswer, llTop,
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
        // Reached only after a lookup returned null; missingId still holds the id set just before
        // that lookup, so the message names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViewModel() {
        // NewInstanceFactory builds ChatWorkViewModel with its no-argument constructor, and the
        // activity's ViewModelStore keeps one instance across configuration changes.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(ChatWorkViewModel.class);
        // Each result stream gets its own listener built with this activity; the numeric codes
        // differ from those TextKeywordActivity passes for the same streams.
        viewModel.sensitiveResult.observe(this, new ActivityObserver(25, this));
        viewModel.taskResult.observe(this, new ResultObserver(22, this));
        viewModel.statusResult.observe(this, new LiveDataObserver(19, this));
    }

    /**
     * 滑动问题只针对于多行EditText
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edt_content) {
            // 解决EditText中的内容过长时，在Scrollview中，触摸Edittext滑动后无法继续滑动Scrollview.
            if (canVerticalScroll(((TextExpandBinding) binding).edtContent)) {
                // 上下滑动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Releasing on ACTION_UP hands later gestures back to the ScrollView; without it
                // the parent stays blocked after the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the EditText itself, so cursor placement, selection
        // and its own scrolling still work.
        return false;

    }

    /**
     * 多行EditText中的内容过长时，在Scrollview中，触摸Edittext滑动后无法继续滑动Scrollview. 由此给多行EditText设置此监听.
     */
    private boolean canVerticalScroll(EditText editText) {
        // scrollY is how far the text is already scrolled, scrollRange the full laid-out text
        // height, scrollExtent the visible height inside compound padding.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // Example: text height 800, view height 500, padding 20 top and 20 bottom gives extent 460
        // and difference 340.
        int scrollDifference = scrollRange - scrollExtent;
        // 只有一行
        if (scrollDifference == 0) {
            return false;
        }
        // Any scroll already made means the text can still move back up.
        if (scrollY > 0) {
            return true;
        }
        // At the top, scrolling needs a difference above 1: 340 gives 0 < 339, true; short text
        // with difference -100 gives 0 < -101, false.
        return scrollY < (scrollDifference - 1);
    }

}
