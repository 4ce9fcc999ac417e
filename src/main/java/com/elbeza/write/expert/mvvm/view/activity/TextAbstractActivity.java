/*
 * Lets the user type or paste text and submit it through ChatWorkViewModel, with an optional
 * answer source picked from a list cached in preferences under "answers". initData reads the user
 * fields and the word limit, takes the first cached answer as current and lets it override the
 * limit and company type. setupListeners then refreshes, on each edit, a counter checked against
 * half that limit. Clicks go to two listener classes plus ClickListener(12), each told by an int
 * which view it serves. Results return through three int-tagged observers on the ViewModel's
 * LiveData.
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

import databinding.TextAbstractBinding;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.TextAbstractClickListener2;
import app.listeners.TextAbstractClickListener;

import utils.ClipboardUtils;
import utils.PrefsUtil;
import utils.ViewUtils;

import app.viewmodel.ChatWorkViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * 摘要页面
 */
public class TextAbstractActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * 视图模型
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
     * Holds the parsed cached answers. It remains the initial empty list without cached JSON and
     * becomes null if Gson yields null.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();

    /**
     * Set to the list's first entry; stays null when nothing usable is cached.
     */
    public AnswerResponse currentAnswer;

    /**
     * Starts from "write_max_words" (5000 if unset) and is replaced by the current answer's
     * getMaxword; the counter works against half of it.
     */
    public int maxWords;

    /**
     * The latest filtered character count from the text watcher.
     */
    public int wordCount;

    public String pendingText;

    public AnswerWindow answerWindow;

    /** The account's audit mode (PrefsUtil.getUserType): "1" asks for abstracts of type "0". */
    public String abstractType;

    /** The submitted text's length without blanks. */
    public int textLength;

    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Walks the required children one lookup at a time, setting missingId just before each, so a
     * missing child produces a NullPointerException naming that exact resource. Three of the
     * checked ids are only tested for presence and do not appear in the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(2131427396, null, false);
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
                                missingId = 2131231519;
                                TextView tvSubmit = (TextView) util.Analytics.findChildViewById(2131231519, view);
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
                                                            return new TextAbstractBinding((LinearLayout) view,
                                                                    editContent, layoutAnswer, statusBar, toolbar,
                                                                    tvSubmit, tvAnswer, tvClear, tvPaste, tvTitle,
                                                                    tvWordCount);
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
        ViewUtils.adaptStatusBar(((TextAbstractBinding) binding).statusBar);
        ((TextAbstractBinding) binding).tvTitle.setText(getResources().getString(2131755440));

        userId = PrefsUtil.getUserId(context);
        abstractType = PrefsUtil.getUserType(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");
        // The default comes before the key. The counter's ceiling is maxWords / 2 with integer
        // division: 3001 shows 1500, and the shown count starts at 0.
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        answersJson = PrefsUtil.getString(context, "answers", "");
        if (!TextUtils.isEmpty(answersJson)) {
            // AbstractAnswerListTypeToken carries ArrayList<AnswerResponse> as a generic type,
            // read here through its field b, so Gson can build the typed list from the JSON array.
            answerList = new Gson().fromJson(answersJson, new AbstractAnswerListTypeToken().b);
            // A null parse result and an empty array both hide the answer row.
            if (answerList != null && answerList.size() > 0) {
                ((TextAbstractBinding) binding).layoutAnswer.setVisibility(View.VISIBLE);
                // DEFAULT_VALUE is 0, so this takes the first entry.
                currentAnswer = answerList.get(DEFAULT_VALUE);
                maxWords = currentAnswer.getMaxword();
                ((TextAbstractBinding) binding).tvAnswer.setText(currentAnswer.getCompanyname());
                companyType = currentAnswer.getCompanytype();
                // Stores the first entry's company type, replacing any earlier stored value each
                // time the screen opens with a cached list.
                PrefsUtil.putString(context, "company_type", companyType);
            } else {
                ((TextAbstractBinding) binding).layoutAnswer.setVisibility(View.GONE);
            }
        } else {
            ((TextAbstractBinding) binding).layoutAnswer.setVisibility(View.GONE);
        }

        ((TextAbstractBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), 0, maxWords / 2));
    }

    /**
     * The int argument decides which view each listener instance serves: TextAbstractClickListener
     * serves the toolbar (DEFAULT_VALUE) and the clear button (1), and TextAbstractClickListener2
     * serves the answer row (DEFAULT_VALUE) and submit (1).
     */
    @Override
    public final void setupListeners() {
        ((TextAbstractBinding) binding).editContent.setOnTouchListener(this);
        ((TextAbstractBinding) binding).editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts only what remains after ClipboardUtils.filterText, so input the filter
                // removes never moves the counter.
                wordCount = ClipboardUtils.filterText(editable.toString()).length();

                // Over the limit means strictly above maxWords / 2: with maxWords 5000, 2500 still
                // uses the second colour and 2501 the first. The colour and text are set again on
                // every change, even when the count is unchanged.
                if (wordCount > (maxWords / 2)) {
                    ((TextAbstractBinding) binding).tvWordCount.setTextColor(getResources().getColor(2131034269));
                } else {
                    ((TextAbstractBinding) binding).tvWordCount.setTextColor(getResources().getColor(2131034468));
                }

                ((TextAbstractBinding) binding).tvWordCount.setText(String.format(getResources().getString(2131755532), wordCount, maxWords / 2));
            }
        });
        ((TextAbstractBinding) binding).toolbar.setNavigationOnClickListener(new TextAbstractClickListener(this, DEFAULT_VALUE));
        ((TextAbstractBinding) binding).layoutAnswer.setOnClickListener(new TextAbstractClickListener2(this, DEFAULT_VALUE));
        ((TextAbstractBinding) binding).tvPaste.setOnClickListener(new ClickListener(12, this));
        ((TextAbstractBinding) binding).tvClear.setOnClickListener(new TextAbstractClickListener(this, 1));
        ((TextAbstractBinding) binding).tvSubmit.setOnClickListener(new TextAbstractClickListener2(this, 1));
    }

    @Override
    public final void initViewModels() {
        // Scoped to this activity's store. The int tags 15, 21 and 18 select how each observer
        // handles writeResult, loadingState and completeData.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(ChatWorkViewModel.class);
        viewModel.writeResult.observe(this, new LiveDataObserver(15, this));
        viewModel.loadingState.observe(this, new ActivityObserver(21, this));
        viewModel.completeData.observe(this, new ResultObserver(18, this));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only events on the text field are handled; every other view returns false untouched.
        int id = v.getId();
        if (id == 2131230996) {
            EditText editText = ((TextAbstractBinding) binding).editContent;
            int scrollY = editText.getScrollY();
            // The text area is the view height minus the compound padding above and below. visible
            // is the scroll range of the laid-out text beyond that area: 900 px of text in a 300
            // px area gives 600.
            int height = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
            int visible = editText.getLayout().getHeight() - height;
            // For a range of 600 at scrollY 0 the test holds (0 < 599), so the parent is stopped
            // from intercepting and the field scrolls itself. When the text fits and the range is
            // negative, say -50, neither part holds and the parent scrolls as usual.
            boolean isTouch = visible != 0 && (scrollY > 0 || scrollY < visible - 1);
            if (isTouch) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Releasing on ACTION_UP gives interception back to the parent for the next
                // gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false keeps the EditText's own touch handling, such as cursor placement,
            // selection and scrolling.
            return false;
        }
        return false;
    }
}
