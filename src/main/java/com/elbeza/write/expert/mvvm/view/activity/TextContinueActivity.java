/*
 * Runs a single-input screen that counts its text against half of a length limit, with an optional
 * company selector filled from saved answers. initViews picks the limit: the stored
 * "write_max_words" value, replaced by the first saved AnswerResponse's maxword when the "answers"
 * preference parses to a non-empty list. In that case the answer's company type is also written
 * back to preferences. The text watcher recounts normalized text into wordCount and recolors the
 * counter against maxWords / 2. The activity handles touches on the input itself so the text can
 * scroll without its parent taking the gesture, and click and result handling go to listener and
 * observer objects that receive this activity.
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

import app.dispatch.ClickListener;

import androidx.viewbinding.ViewBinding;

import databinding.TextContinueBinding;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.TextContinueButtonListener;
import app.listeners.TextContinueClickListener;

import app.viewmodel.ChatWorkViewModel;

import util.Analytics;

public class TextContinueActivity extends BaseActivity implements View.OnTouchListener {

    public static final int EMPTY_COUNT = 0;
    /**
     * Filled from PrefsUtil.getUserType in initViews.
     */
    public String userId;
    /**
     * Char length of the normalized input after the latest edit; 0 until the first edit.
     */
    public int wordCount;
    /**
     * Full limit. The counter text and its color both use half of it.
     */
    public int maxWords;
    public AnswerWindow answerWindow;
    /**
     * Raw JSON read from the "answers" preference; an empty string when none is stored.
     */
    public String answersJson;
    /**
     * Starts as an empty list and is replaced by Gson's result in initViews. That result is null
     * when the stored JSON is the literal null.
     */
    public List<AnswerResponse> answers = new ArrayList<>();
    /**
     * Defaults to "1". initViews reloads it from "company_type" and may replace it with the
     * selected answer's type.
     */
    public String companyType = "1";
    /**
     * Set to the first parsed answer only when the list is non-empty; otherwise it stays null.
     */
    public AnswerResponse selectedAnswer;

    public ChatWorkViewModel viewModel;

    public String cachedText;

    @Override
    public final ViewBinding inflateBinding() {
        // The inflated root is returned by the call and later cast to LinearLayout, so the layout
        // root must be one.
        View view = getLayoutInflater().inflate(2131427398, null, false);
        // Every required view must exist; the id last tried names the missing one
        int id = 2131230996;
        EditText contentInput = (EditText) Analytics.findChildViewById(2131230996, view);
        if (contentInput != null) {
            id = 2131231098;
            // This ImageView, like the ScrollView and the last view checked below, must exist but
            // is not passed to the binding.
            if ((ImageView) Analytics.findChildViewById(2131231098, view) != null) {
                id = 2131231166;
                LinearLayout companyLayout = (LinearLayout) Analytics.findChildViewById(2131231166, view);
                if (companyLayout != null) {
                    id = R.id.scrollView;
                    if ((ScrollView) Analytics.findChildViewById(R.id.scrollView, view) != null) {
                        id = 2131231432;
                        View statusBarView = Analytics.findChildViewById(2131231432, view);
                        if (statusBarView != null) {
                            id = 2131231491;
                            Toolbar toolbar = (Toolbar) Analytics.findChildViewById(2131231491, view);
                            if (toolbar != null) {
                                id = 2131231527;
                                TextView companyNameText = (TextView) Analytics.findChildViewById(2131231527, view);
                                if (companyNameText != null) {
                                    id = 2131231545;
                                    TextView clearButton = (TextView) Analytics.findChildViewById(2131231545, view);
                                    if (clearButton != null) {
                                        id = 2131231557;
                                        TextView startButton = (TextView) Analytics.findChildViewById(2131231557, view);
                                        if (startButton != null) {
                                            id = 2131231641;
                                            TextView pasteButton = (TextView) Analytics.findChildViewById(2131231641, view);
                                            if (pasteButton != null) {
                                                id = 2131231712;
                                                TextView titleText = (TextView) Analytics.findChildViewById(2131231712, view);
                                                if (titleText != null) {
                                                    id = 2131231750;
                                                    TextView countText = (TextView) Analytics.findChildViewById(2131231750, view);
                                                    if (countText != null) {
                                                        id = 2131231761;
                                                        if (Analytics.findChildViewById(2131231761, view) != null) {
                                                            // Reached only when every lookup returned non-null.
                                                            return new TextContinueBinding((LinearLayout) view, contentInput, companyLayout,
                                                                    statusBarView, toolbar, companyNameText, clearButton, startButton,
                                                                    pasteButton, titleText, countText);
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
        // id names the failed lookup. For example, a missing toolbar leaves id at 2131231491, and
        // that resource name ends up in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ViewUtils.adjustStatusBarHeight(((TextContinueBinding) binding).statusBarView);
        ((TextContinueBinding) binding).titleText.setText("续写");
        userId = PrefsUtil.getUserType(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");
        // Stored limit serves only as the fallback; a selected answer overrides it below.
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        answersJson = PrefsUtil.getString(context, "answers", "");
        // TextUtils.isEmpty treats both null and "" as empty. Either one hides the company
        // selector and keeps the preference values.
        if (!TextUtils.isEmpty(answersJson)) {
            // TypeToken subclass supplies the generic ArrayList<AnswerResponse> type that Gson
            // needs to build typed elements.
            Type type = new TextContinueAnswerListType().type;
            // Malformed JSON makes Gson throw out of initViews. The literal null yields a null
            // list, which the next check handles.
            answers = new Gson().fromJson(answersJson, type);
            if (answers != null && answers.size() > 0) {
                ((TextContinueBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                selectedAnswer = answers.get(0);
                // Example: a stored limit of 5000 and a first answer with maxword 3000 give a
                // counter limit of 1500.
                maxWords = selectedAnswer.getMaxword();
                ((TextContinueBinding) binding).companyNameText.setText(selectedAnswer.getCompanyname());
                companyType = selectedAnswer.getCompanytype();
                // Writes the chosen type back so that the next read of "company_type" matches the
                // selected answer.
                PrefsUtil.putString(context, "company_type", companyType);
            } else {
                ((TextContinueBinding) binding).companyLayout.setVisibility(View.GONE);
            }
        } else {
            ((TextContinueBinding) binding).companyLayout.setVisibility(View.GONE);
        }
        ((TextContinueBinding) binding).countText.setText(String.format(getResources().getString(2131755532), EMPTY_COUNT, maxWords / 2));
    }

    /**
     * The input's touches go to this activity's onTouch. Toolbar navigation and clear share
     * TextContinueClickListener (0 and 1), the company layout and start share
     * TextContinueButtonListener (0 and 1), and paste uses ClickListener with code 13.
     */
    @Override
    public final void bindListeners() {
        ((TextContinueBinding) binding).contentInput.setOnTouchListener(this);
        ((TextContinueBinding) binding).contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String result = ClipboardUtils.normalizeText(text);
                // Stored in the field rather than a local, so the latest count stays available
                // after the callback returns.
                wordCount = result.length();
                // Integer halving: maxWords 4999 gives a limit of 2499, so 2500 chars already
                // shows the over-limit color.
                if (wordCount > maxWords / 2) {
                    ((TextContinueBinding) binding).countText.setTextColor(getResources().getColor(2131034269));
                } else {
                    ((TextContinueBinding) binding).countText.setTextColor(getResources().getColor(2131034468));
                }
                ((TextContinueBinding) binding).countText.setText(String.format(getResources().getString(2131755532), wordCount, maxWords / 2));
            }
        });
        ((TextContinueBinding) binding).toolbar.setNavigationOnClickListener(new TextContinueClickListener(this, 0));
        ((TextContinueBinding) binding).companyLayout.setOnClickListener(new TextContinueButtonListener(this, 0));

        ((TextContinueBinding) binding).pasteButton.setOnClickListener(new ClickListener(13, this));

        ((TextContinueBinding) binding).clearButton.setOnClickListener(new TextContinueClickListener(this, 1));
        ((TextContinueBinding) binding).startButton.setOnClickListener(new TextContinueButtonListener(this, 1));
    }

    @Override
    public final void initViewModel() {
        // Model comes from this activity's ViewModelStore through the no-arg-constructor factory,
        // and the same instance is returned from this store afterwards.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        // Unlike the compare screen, this one observes sensitiveResult rather than wordListResult.
        // Each observer gets its own code plus the activity.
        viewModel.sensitiveResult.observe(this, new ResultObserver(20,this));
        viewModel.chatCreateResult.observe(this, new LiveDataObserver(17,this));
        viewModel.submitCheckResult.observe(this, new ActivityObserver(23,this));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the content input is handled; it is the same id looked up first in inflateBinding.
        if (v.getId() == 2131230996) {
            boolean canScroll = canScroll(((TextContinueBinding) binding).contentInput);
            if (canScroll) {
                // While the input can scroll, the parent is told not to intercept, so a drag moves
                // the text. ACTION_UP lifts that block so later gestures reach the parent again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still processes it itself.
        return false;
    }

    /**
     * Same measure as TextCompareActivity's canScroll. Example: viewHeight 460 and layout height
     * 460 give scrollRange 0, so it returns false at once.
     */
    private boolean canScroll(EditText editText) {
        // 当前的垂直滚动偏移
        int scrollY = editText.getScrollY();

        // 控件去掉上下内边距后的可视高度
        int viewHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        // 文本布局的总高度
        int contentHeight = editText.getLayout().getHeight();

        // 计算可滚动的高度
        int scrollRange = contentHeight - viewHeight;

        // 没有可滚动的范围时不能滚动
        if (scrollRange == 0) return false;

        // When scrollRange is negative (text shorter than the view) and scrollY is 0, both tests
        // fail and the result is false.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
