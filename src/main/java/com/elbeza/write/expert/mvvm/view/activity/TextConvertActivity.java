/*
 * Runs a single-input conversion screen with the same limit logic as the continue screen. The
 * preference limit applies unless the first saved AnswerResponse overrides it, and the counter is
 * checked against half of whichever applies. The watcher stores the normalized char count in
 * wordCount and recolors the counter past maxWords / 2. Touches on the input keep its scrolling
 * from being taken by the parent. Two convert buttons, paste, clear, company selection and
 * navigation go to listener objects holding this activity. requestConvert sends text to the
 * model's sensitive-content check, and initViewModel observes that result along with chat-creation
 * and submit-check results.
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

import toast.ToastUtil;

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

import androidx.viewbinding.ViewBinding;

import databinding.TextConvertBinding;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.TextConvertButtonListener;
import app.listeners.TextConvertClickListener;
import app.listeners.TextConvertClickListener2;

import app.viewmodel.ChatWorkViewModel;

import util.Analytics;

public class TextConvertActivity extends BaseActivity implements View.OnTouchListener {

    public static final int EMPTY_COUNT = 0;

    /**
     * Read from PrefsUtil.getUserType in initViews, and used by requestConvert to pick the check
     * argument.
     */
    public String userId;
    public String answersJson;
    /**
     * Starts empty. initViews replaces it with Gson's result, which is null for the literal null
     * JSON.
     */
    public List<AnswerResponse> answers = new ArrayList<>();
    /**
     * First parsed answer when the list is non-empty; otherwise null.
     */
    public AnswerResponse selectedAnswer;
    /**
     * Defaults to "1". It is reloaded from "company_type" and may be overwritten with the selected
     * answer's type.
     */
    public String companyType = "1";
    /**
     * Full limit. Both the counter and its color use maxWords / 2.
     */
    public int maxWords;
    /**
     * Normalized char count of the input after the latest edit.
     */
    public int wordCount;
    public AnswerWindow answerWindow;
    public ChatWorkViewModel viewModel;
    public String cachedText;

    @Override
    public final ViewBinding inflateBinding() {
        // Root returned by the inflation is cast to LinearLayout for the binding.
        View view = getLayoutInflater().inflate(2131427399, null, false);
        // Every required view must exist; the id last tried names the missing one
        int id = 2131230996;
        EditText contentInput = (EditText) Analytics.findChildViewById(2131230996, view);
        if (contentInput != null) {
            id = 2131231098;
            // This ImageView, the ScrollView and the last view checked below are required but not
            // kept in the binding.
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
                                        id = 2131231558;
                                        TextView firstConvertButton = (TextView) Analytics.findChildViewById(2131231558, view);
                                        if (firstConvertButton != null) {
                                            id = 2131231559;
                                            TextView secondConvertButton = (TextView) Analytics.findChildViewById(2131231559, view);
                                            if (secondConvertButton != null) {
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
                                                                // The two convert buttons are passed in separately,
                                                                // first and then second.
                                                                return new TextConvertBinding((LinearLayout) view, contentInput, companyLayout,
                                                                        statusBarView, toolbar, companyNameText, clearButton, firstConvertButton,
                                                                        secondConvertButton, pasteButton, titleText, countText);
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
        // id holds the failed lookup. For example, a missing secondConvertButton leaves
        // 2131231559, whose resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ViewUtils.adjustStatusBarHeight(((TextConvertBinding) binding).statusBarView);
        ((TextConvertBinding) binding).titleText.setText("简繁体转换");
        userId = PrefsUtil.getUserType(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");
        // Fallback limit, replaced below when a saved answer is selected.
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        answersJson = PrefsUtil.getString(context, "answers", "");
        // null and "" are both treated as empty, which leaves the company selector hidden.
        if (!TextUtils.isEmpty(answersJson)) {
            Type type = new TextConvertAnswerListType().type;
            // Malformed JSON throws out of initViews; the literal null gives a null list, which
            // the check below guards against.
            answers = new Gson().fromJson(answersJson, type);
            if (answers != null && answers.size() > 0) {
                ((TextConvertBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                selectedAnswer = answers.get(0);
                // Example: maxword 3000 replaces the stored 5000, giving a counter limit of 1500.
                maxWords = selectedAnswer.getMaxword();
                ((TextConvertBinding) binding).companyNameText.setText(selectedAnswer.getCompanyname());
                companyType = selectedAnswer.getCompanytype();
                // Persists the selected answer's type so later reads of "company_type" agree with
                // it.
                PrefsUtil.putString(context, "company_type", companyType);
            } else {
                ((TextConvertBinding) binding).companyLayout.setVisibility(View.GONE);
            }
        } else {
            ((TextConvertBinding) binding).companyLayout.setVisibility(View.GONE);
        }
        ((TextConvertBinding) binding).countText.setText(String.format(getResources().getString(2131755532), EMPTY_COUNT, maxWords / 2));
    }

    /**
     * Paste and the first convert button share TextConvertButtonListener (0 and 1). The company
     * layout and the second convert button share TextConvertClickListener2 (0 and 1). Navigation
     * and clear share TextConvertClickListener (0 and 1).
     */
    @Override
    public final void bindListeners() {
        ((TextConvertBinding) binding).contentInput.setOnTouchListener(this);
        ((TextConvertBinding) binding).contentInput.addTextChangedListener(new TextWatcher() {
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
                // Char length of the normalized text, kept in the field for use after the
                // callback.
                wordCount = result.length();
                // Integer halving with a strict test: maxWords 5001 gives 2500, so exactly 2500
                // chars stays normal and 2501 switches color.
                if (wordCount > maxWords / 2) {
                    ((TextConvertBinding) binding).countText.setTextColor(getResources().getColor(2131034269));
                } else {
                    ((TextConvertBinding) binding).countText.setTextColor(getResources().getColor(2131034468));
                }
                ((TextConvertBinding) binding).countText.setText(String.format(getResources().getString(2131755532), wordCount, maxWords / 2));
            }
        });

        ((TextConvertBinding) binding).toolbar.setNavigationOnClickListener(new TextConvertClickListener(this, 0));
        ((TextConvertBinding) binding).companyLayout.setOnClickListener(new TextConvertClickListener2(this, 0));
        ((TextConvertBinding) binding).pasteButton.setOnClickListener(new TextConvertButtonListener(this, 0));

        ((TextConvertBinding) binding).clearButton.setOnClickListener(new TextConvertClickListener(this, 1));
        ((TextConvertBinding) binding).secondConvertButton.setOnClickListener(new TextConvertClickListener2(this, 1));
        ((TextConvertBinding) binding).firstConvertButton.setOnClickListener(new TextConvertButtonListener(this, 1));
    }

    @Override
    public final void initViewModel() {
        // Model is scoped to this activity's ViewModelStore and built through its no-arg
        // constructor on first request.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        // requestConvert triggers the check whose outcome arrives through sensitiveResult,
        // observed here with code 18.
        viewModel.sensitiveResult.observe(this, new LiveDataObserver(18,this));
        viewModel.chatCreateResult.observe(this, new ActivityObserver(24,this));
        viewModel.submitCheckResult.observe(this, new ResultObserver(21,this));
    }

    /**
     * Shows a toast from a string resource, then passes the text to checkSensitive. The argument
     * is "0" when userId is "1" and "2" otherwise.
     */
    public final void requestConvert(String text) {
        ToastUtil.show(this, getResources().getString(2131755240));
        // "1".equals keeps a null userId from throwing and sends it down the "2" path.
        if ("1".equals(userId)) {
            viewModel.checkSensitive(this, text, "0");
        } else {
            viewModel.checkSensitive(this, text, "2");
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Reacts only to the content input, whose id matches the first lookup in inflateBinding.
        if (v.getId() == 2131230996) {
            boolean canScroll = canScroll(((TextConvertBinding) binding).contentInput);
            if (canScroll) {
                // Blocks parent interception only while the text can scroll, and releases it on
                // ACTION_UP so the next gesture starts unblocked.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the event itself.
        return false;
    }

    /**
     * Same measure as the other screens' canScroll. Example: viewHeight 460 and layout height 800
     * give scrollRange 340, so scrollY 0 returns true.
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

        // At the bottom, scrollY equals scrollRange, and the scrollY > 0 test keeps the result
        // true so upward drags still reach the text.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
