/*
 * Screen where the user types or pastes text and submits it through ChatWorkViewModel, optionally
 * against an answer source picked from a list cached in preferences. initData reads the user
 * fields, the word limit and that cached list, takes the first entry as the current choice, and
 * lets its limit and company type replace the stored ones. setupListeners then keeps a live
 * counter, checked against half the limit, of the characters left after ClipboardUtils.filterText.
 * Clicks on the navigation, answer, paste, clear and submit views go to shared listener classes
 * told apart by an int. The ViewModel's write result, loading state and completion data come back
 * through int-tagged observers.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.annotation.SuppressLint;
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

import app.dispatch.ClickListener;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import databinding.AbbrBinding;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.TextAbbrAnswerClickListener;
import app.listeners.TextAbbrClickListener;

import utils.ClipboardUtils;
import utils.PrefsUtil;
import utils.ViewUtils;

import app.viewmodel.ChatWorkViewModel;
import androidx.viewbinding.ViewBinding;

public class TextAbbrActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * 写作视图模型
     */
    public ChatWorkViewModel viewModel;

    /**
     * 用户唯一id
     */
    public String userId;

    /**
     * 公司类别
     */
    public String companyType = "1";

    /**
     * 系统答案
     */
    public String answersJson;

    /**
     * Parsed from the "answers" JSON in initData. It stays the initial empty list when no JSON is
     * cached, and becomes null if the cached JSON parses to null.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();

    /**
     * The first entry of answerList after initData; null when nothing usable is cached.
     */
    public AnswerResponse currentAnswer;

    /**
     * Read from preferences (5000 when unset), then replaced by the current answer's own limit;
     * the counter uses half of it.
     */
    public int maxWords;

    /**
     * Recomputed from the whole text on every change.
     */
    public int wordCount;

    public String pendingText;

    public AnswerWindow answerWindow;

    /** The account's audit mode (PrefsUtil.getUserType): "1" asks the server for answers of type "0". */
    public String userType;

    /** Length of the submitted text without blanks. */
    public int textLength;

    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Checks each required child in turn and sets missingId just before each lookup, so the
     * exception names the first view that is absent. The image view, the scroll view and the last
     * id are checked for presence only and are not kept in the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(2131427395, null, false);
        int missingId = 2131230996;
        EditText editContent = (EditText) util.Analytics.findChildViewById(2131230996, view);
        if (editContent != null) {
            missingId = 2131231098;
            if ((ImageView) util.Analytics.findChildViewById(2131231098, view) != null) {
                missingId = 2131231166;
                LinearLayout layoutAnswer = (LinearLayout) util.Analytics.findChildViewById(2131231166, view);
                if (layoutAnswer != null) {
                    missingId = R.id.scrollView;
                    if ((ScrollView) util.Analytics.findChildViewById(R.id.scrollView, view) != null) {
                        missingId = 2131231432;
                        View statusBar = util.Analytics.findChildViewById(2131231432, view);
                        if (statusBar != null) {
                            missingId = 2131231491;
                            Toolbar toolbar = (Toolbar) util.Analytics.findChildViewById(2131231491, view);
                            if (toolbar != null) {
                                missingId = 2131231517;
                                TextView tvSubmit = (TextView) util.Analytics.findChildViewById(2131231517, view);
                                if (tvSubmit != null) {
                                    missingId = 2131231527;
                                    TextView tvAnswer = (TextView) util.Analytics.findChildViewById(2131231527, view);
                                    if (tvAnswer != null) {
                                        missingId = 2131231545;
                                        TextView tvClear = (TextView) util.Analytics.findChildViewById(2131231545, view);
                                        if (tvClear != null) {
                                            missingId = 2131231641;
                                            TextView tvPaste = (TextView) util.Analytics.findChildViewById(2131231641, view);
                                            if (tvPaste != null) {
                                                missingId = 2131231712;
                                                TextView tvTitle = (TextView) util.Analytics.findChildViewById(2131231712, view);
                                                if (tvTitle != null) {
                                                    missingId = 2131231750;
                                                    TextView tvWordCount = (TextView) util.Analytics.findChildViewById(2131231750, view);
                                                    if (tvWordCount != null) {
                                                        missingId = 2131231761;
                                                        if (util.Analytics.findChildViewById(2131231761, view) != null) {
                                                            return new AbbrBinding((LinearLayout) view, editContent,
                                                                    layoutAnswer, statusBar, toolbar, tvSubmit,
                                                                    tvAnswer, tvClear, tvPaste, tvTitle, tvWordCount);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ViewUtils.adaptStatusBar(((AbbrBinding) binding).statusBar);
        ((AbbrBinding) binding).tvTitle.setText("缩写");

        userId = PrefsUtil.getUserId(context);
        userType = PrefsUtil.getUserType(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");
        // The default of 5000 comes before the key. The counter ceiling is maxWords / 2 with
        // integer division: a limit of 5000 shows 2500, and so does 5001.
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");

        answersJson = PrefsUtil.getString(context, "answers", "");
        if (!TextUtils.isEmpty(answersJson)) {
            // AnswerListTypeToken supplies the generic list type through its field b, which Gson
            // uses to build a list of AnswerResponse from the JSON array.
            answerList = new Gson().fromJson(answersJson, new AnswerListTypeToken().b);
            // A null result and an empty array both hide the answer row; otherwise the first entry
            // becomes current.
            if (answerList != null && answerList.size() > 0) {
                ((AbbrBinding) binding).layoutAnswer.setVisibility(View.VISIBLE);
                currentAnswer = answerList.get(0);
                maxWords = currentAnswer.getMaxword();
                ((AbbrBinding) binding).tvAnswer.setText(currentAnswer.getCompanyname());
                companyType = currentAnswer.getCompanytype();
                // The first entry's company type overwrites the stored one, so each opening of the
                // screen with a cached list resets the choice to that entry.
                PrefsUtil.putString(context, "company_type", companyType);
            } else {
                ((AbbrBinding) binding).layoutAnswer.setVisibility(View.GONE);
            }
        } else {
            ((AbbrBinding) binding).layoutAnswer.setVisibility(View.GONE);
        }

        ((AbbrBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), 0, maxWords / 2));
    }

    /**
     * Two listener classes each serve two views, picked by their int: TextAbbrClickListener serves
     * the toolbar (0) and the clear button (1), and TextAbbrAnswerClickListener serves the answer
     * row (0) and submit (1). Paste uses ClickListener with selector 11.
     */
    @Override
    public final void setupListeners() {
        ((AbbrBinding) binding).editContent.setOnTouchListener(this);
        ((AbbrBinding) binding).editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The counter text and colour are reset after every edit, including pastes and clears.
            @Override
            public void afterTextChanged(Editable editable) {
                // The count is taken after ClipboardUtils.filterText, so characters that the
                // filter drops do not count toward the limit.
                wordCount = ClipboardUtils.filterText(editable.toString()).length();

                // The test is strictly greater than: with maxWords 5000, 2500 characters keep the
                // second colour and 2501 switch to the first.
                if (wordCount > (maxWords / 2)) {
                    ((AbbrBinding) binding).tvWordCount.setTextColor(getResources().getColor(2131034269));
                } else {
                    ((AbbrBinding) binding).tvWordCount.setTextColor(getResources().getColor(2131034468));
                }

                ((AbbrBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), wordCount, maxWords / 2));
            }
        });
        ((AbbrBinding) binding).toolbar.setNavigationOnClickListener(new TextAbbrClickListener(this, DEFAULT_VALUE));
        ((AbbrBinding) binding).layoutAnswer.setOnClickListener(new TextAbbrAnswerClickListener(this, DEFAULT_VALUE));
        ((AbbrBinding) binding).tvPaste.setOnClickListener(new ClickListener(11, this));
        ((AbbrBinding) binding).tvClear.setOnClickListener(new TextAbbrClickListener(this, 1));
        ((AbbrBinding) binding).tvSubmit.setOnClickListener(new TextAbbrAnswerClickListener(this, 1));
    }

    @Override
    public final void initViewModels() {
        // The model is scoped to this activity; each observer below holds the activity and an int
        // that selects its handling.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(ChatWorkViewModel.class);
        viewModel.writeResult.observe(this, new ResultObserver(17, this));
        viewModel.loadingState.observe(this, new LiveDataObserver(14, this));
        viewModel.completeData.observe(this, new ActivityObserver(20, this));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the text field registers this listener; any other view falls through to false.
        int id = v.getId();
        if (id == 2131230996) {
            EditText editText = ((AbbrBinding) binding).editContent;
            int scrollY = editText.getScrollY();
            // height is the area left for text inside the box, and visible is how far the content
            // can scroll: a layout 1200 px tall in a 400 px area gives 800.
            int height = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
            int visible = editText.getLayout().getHeight() - height;
            // With a range of 800 and scrollY 0 the test is true (0 < 799), so the parent scroll
            // view is told not to intercept and the field scrolls its own text. When the text
            // fits, say with a range of -100, both parts are false and the parent keeps scrolling.
            boolean isTouch = visible != 0 && (scrollY > 0 || scrollY < visible - 1);
            if (isTouch) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The hold on the parent is released when the finger lifts, so the next gesture
                // starts with the parent free to intercept.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText still handle the event itself, such as cursor
            // placement and its own scrolling.
            return false;
        }
        return false;
    }

}
