/*
 * Runs a text translation screen. Setup reads stored answer-library settings from preferences; the
 * first stored entry, if any, sets the word limit and company type. A counter then tracks typed
 * characters against half that limit. Click listeners and observers are shared classes built with
 * mode 0 or 1: the listener modes tell apart the two controls each class serves, and the observer
 * modes tell apart the translate and proofread view models. initData calls translateViewModel, so
 * it relies on initViewModels having run first.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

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

import databinding.TextTranslateBinding;

import app.listeners.TextTranslateAnswerClickListener;
import app.listeners.TextTranslateClickListener;
import app.listeners.TextTranslateObserver;
import app.listeners.TextTranslateErrorObserver;
import app.listeners.TranslateClickListener;
import app.listeners.TranslateObserver;

import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.WriteViewModel;

/**
 * Implements OnTouchListener only to settle scroll conflicts between the input field and its
 * scrolling parent.
 */
public class TextTranslateActivity extends BaseActivity<TextTranslateBinding> implements View.OnTouchListener {
    public static final int DEFAULT_MODE = 0;
    public WriteViewModel translateViewModel;
    public ChatWorkViewModel proofreadViewModel;
    public String commonParam;
    public String template;
    public int wordCount;
    public int maxWords;
    public String userId;
    public String answersJson;
    /**
     * Starts as an empty list, but initData may replace it with the parsed result, which can be
     * null.
     */
    public List<AnswerResponse> answers = new ArrayList<>();
    public AnswerResponse currentAnswer;
    /**
     * Default is replaced by the stored preference and then by the first answer entry, if one
     * exists.
     */
    public String companyType = "1";
    public AnswerWindow answerWindow;
    /**
     * Initial label shown in targetLanguageTv until the user picks another language.
     */
    public String targetLanguage = "英语";

    @Override
    public final TextTranslateBinding inflateBinding() {
        return TextTranslateBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        ViewUtils.fitStatusBar(binding.statusBarView);
        binding.title.setText("智能翻译");
        //答案库参数
        userId = PrefsUtil.getUserType(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        answersJson = PrefsUtil.getString(context, "answers", "");
        // The answer panel is shown only when the stored JSON parses to a non-empty list; an empty
        // string, a JSON null or an empty array all hide it.
        if (!TextUtils.isEmpty(answersJson)) {
            Gson gson = new Gson();
            Type listType = new AnswerListType().getType();
            answers = gson.fromJson(answersJson, listType);
            if (answers != null && answers.size() > 0) {
                binding.answerFl.setVisibility(View.VISIBLE);
                // Only the first entry is used. Its maxword overrides the stored limit, and its
                // company type is written back to preferences.
                currentAnswer = answers.get(0);
                maxWords = currentAnswer.getMaxword();
                binding.answerTv.setText(currentAnswer.getCompanyname());
                companyType = currentAnswer.getCompanytype();
                PrefsUtil.putString(context, "company_type", companyType);
            } else {
                binding.answerFl.setVisibility(View.GONE);
            }
        } else {
            binding.answerFl.setVisibility(View.GONE);
        }

        // The shown limit is half of maxWords, using integer division. For example, 5000 gives
        // 2500 and 5001 also gives 2500.
        binding.tvWordCount.setText(String.format(getResources().getString(R.string.ai_write_word_count_format), 0, maxWords / 2));
        commonParam = PrefsUtil.getString(context, "common_param_3", "");
        binding.targetLanguageTv.setText(targetLanguage);

        // Common parameters are fetched only when no cached value exists under "common_param_3".
        if (TextUtils.isEmpty(commonParam)) {
            translateViewModel.loadCommonParams(this);
        }
    }

    @Override
    public final void bindEvents() {
        binding.inputText.setOnTouchListener(this);
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String originalText = ClipboardUtils.normalizeText(s.toString());
                // Counts characters of the normalized text, not words.
                wordCount = originalText.length();
                // The counter turns red only when the count is strictly above the limit. With
                // maxWords 5000, a count of 2500 stays gray and 2501 turns red.
                if (wordCount > maxWords / 2) {
                    binding.tvWordCount.setTextColor(getResources().getColor(R.color.font_red_d));
                } else {
                    binding.tvWordCount.setTextColor(getResources().getColor(R.color.font_gray));
                }
                binding.tvWordCount.setText(String.format(getResources().getString(R.string.ai_write_word_count_format), wordCount, maxWords / 2));
            }
        });
        // The same listener class serves two controls; mode 0 is the toolbar navigation and mode 1
        // is the clear button.
        binding.toolbar.setNavigationOnClickListener(new TextTranslateClickListener(this, DEFAULT_MODE));
        binding.answerFl.setOnClickListener(new TextTranslateAnswerClickListener(this,DEFAULT_MODE));
        binding.targetLanguage.setOnClickListener(new TranslateClickListener(this,DEFAULT_MODE));
        binding.clearInputText.setOnClickListener(new TextTranslateClickListener(this, DEFAULT_MODE + 1));
        binding.answerCl.setOnClickListener(new TextTranslateAnswerClickListener(this,DEFAULT_MODE + 1));
        binding.translateTargetLanguage.setOnClickListener(new TranslateClickListener(this,DEFAULT_MODE + 1));
    }

    @Override
    public final void initViewModels() {
        // Both view models come from this activity's ViewModelStore, so they survive configuration
        // changes.
        translateViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);
        proofreadViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);

        translateViewModel.typeNames.observe(this, new TranslateObserver(this, DEFAULT_MODE));
        translateViewModel.loadingStatus.observe(this, new TextTranslateObserver(this, DEFAULT_MODE));
        translateViewModel.errorMessage.observe(this, new TextTranslateErrorObserver(this, DEFAULT_MODE));

        // Proofread results reach the same observer class as translate type names and are told
        // apart by mode 1.
        proofreadViewModel.sensitiveResult.observe(this, new TranslateObserver(this, DEFAULT_MODE + 1));
        proofreadViewModel.loadingStatus.observe(this, new TextTranslateObserver(this, DEFAULT_MODE + 1));
        proofreadViewModel.errorMessage.observe(this, new TextTranslateErrorObserver(this, DEFAULT_MODE + 1));
    }

    public final void openResultPage() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "智能翻译");
        bundle.putString("template", template);
        // The template value is sent under both the "template" and "inputText" keys.
        bundle.putString("inputText", template);
        bundle.putString("aiType", "7");
        bundle.putString("doMainId", "000013");
        bundle.putString("source", "智能翻译");
        openActivity(CreateResultActivity.class, bundle);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 处理滑动冲突，当输入框需要滑动时，不要触发父容器的滑动
        if (v.getId() == R.id.inputText) {
            EditText editText = binding.inputText;
            int scrollY = editText.getScrollY();
            // max is how far the text can scroll: layout height minus the visible content height.
            // For example, a layout of 800, a view of 500 and paddings of 20 and 30 give 800 - 450
            // = 350.
            int max = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
            // With short text, max is negative; at scrollY 0, both tests fail (for max -100, 0 <
            // -101 is false), so the parent keeps its scrolling.
            boolean canScroll = (max != 0) && (scrollY > 0 || scrollY < (max - 1));
            if (canScroll) {
                // Stops the parent from taking the gesture while the field scrolls, and lets it go
                // again on ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returns false so the EditText still handles the touch itself, for cursor placement and
        // scrolling.
        return false;
    }
}
