/*
 * Drives a screen with two text inputs. Before wrapping the views in TextCompareBinding, it checks
 * by hand that every view the layout needs is present. After inflation, initViews reads the length
 * limit maxWords and shows both counters at zero. bindListeners then gives each input a watcher
 * that recounts the normalized text on every edit and recolors that input's counter once the limit
 * is passed. Touch, clear, paste and compare actions go to listener objects that receive this
 * activity, and initViewModel connects three ChatWorkViewModel results to observers built the same
 * way.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import utils.ClipboardUtils;
import utils.PrefsUtil;

import com.elbeza.write.expert.base.BaseActivity;

import app.dispatch.TouchListener;

import app.base.ClickDispatcher;

import androidx.viewbinding.ViewBinding;

import databinding.TextCompareBinding;

import app.listeners.ActivityObserver;
import app.listeners.ClearClickListener;
import app.listeners.ClickHandler;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.ScrollTouchListener;

import app.viewmodel.ChatWorkViewModel;

import util.Analytics;

public class TextCompareActivity extends BaseActivity<TextCompareBinding> {

    /**
     * Count shown in both counters before anything has been typed.
     */
    public static final int EMPTY_COUNT = 0;
    /**
     * Limit both counters are measured against. It stays 0 until initViews loads it, so an edit
     * made before then would mark any non-empty text as over the limit.
     */
    public int maxWords;

    /**
     * Assigned only in initViewModel.
     */
    public ChatWorkViewModel viewModel;

    @Override
    public final TextCompareBinding inflateBinding() {
        // With a null parent and attachToRoot false, the call returns the layout's own root. That
        // root is cast to LinearLayout below, so the layout root must be a LinearLayout.
        View view = getLayoutInflater().inflate(2131427397, null, false);
        // Every required view must exist; the id last tried names the missing one
        int id = 2131231003;
        EditText firstInput = (EditText) Analytics.findChildViewById(2131231003, view);
        if (firstInput != null) {
            id = 2131231004;
            EditText secondInput = (EditText) Analytics.findChildViewById(2131231004, view);
            if (secondInput != null) {
                id = 2131231183;
                ConstraintLayout contentLayout = (ConstraintLayout) Analytics.findChildViewById(2131231183, view);
                if (contentLayout != null) {
                    id = 2131231467;
                    // These three TextViews must exist, but they are only checked for presence and
                    // are not handed to the binding.
                    if ((TextView) Analytics.findChildViewById(2131231467, view) != null) {
                        id = 2131231468;
                        if ((TextView) Analytics.findChildViewById(2131231468, view) != null) {
                            id = 2131231469;
                            if ((TextView) Analytics.findChildViewById(2131231469, view) != null) {
                                id = 2131231546;
                                TextView compareButton = (TextView) Analytics.findChildViewById(2131231546, view);
                                if (compareButton != null) {
                                    id = 2131231547;
                                    TextView firstClearButton = (TextView) Analytics.findChildViewById(2131231547, view);
                                    if (firstClearButton != null) {
                                        id = 2131231550;
                                        TextView pasteButton = (TextView) Analytics.findChildViewById(2131231550, view);
                                        if (pasteButton != null) {
                                            id = 2131231567;
                                            TextView firstLabel = (TextView) Analytics.findChildViewById(2131231567, view);
                                            if (firstLabel != null) {
                                                id = 2131231568;
                                                TextView secondLabel = (TextView) Analytics.findChildViewById(2131231568, view);
                                                if (secondLabel != null) {
                                                    id = 2131231625;
                                                    TextView firstCountText = (TextView) Analytics.findChildViewById(2131231625, view);
                                                    if (firstCountText != null) {
                                                        id = 2131231629;
                                                        TextView secondCountText = (TextView) Analytics.findChildViewById(2131231629, view);
                                                        if (secondCountText != null) {
                                                            id = 2131231664;
                                                            TextView secondClearButton = (TextView) Analytics.findChildViewById(2131231664, view);
                                                            if (secondClearButton != null) {
                                                                // Reached only when every lookup above returned
                                                                // non-null. The binding gets the root plus the views
                                                                // that were kept.
                                                                return new TextCompareBinding((LinearLayout) view, firstInput, secondInput,
                                                                        contentLayout, compareButton, firstClearButton, pasteButton, firstLabel,
                                                                        secondLabel, firstCountText, secondCountText, secondClearButton);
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
        // id still holds the lookup that failed. For example, if secondInput is absent, id is
        // 2131231004 and that view's resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        setToolbarTitle(getResources().getString(2131755444));
        // Reads the limit through PrefsUtil under "write_max_words", passing 5000 with the key.
        // The watchers later read this same field.
        maxWords = PrefsUtil.getInt(context, 5000, "write_max_words");
        ((TextCompareBinding) binding).secondCountText.setText(String.format(getResources().getString(2131755532), EMPTY_COUNT, maxWords));
        ((TextCompareBinding) binding).firstCountText.setText(String.format(getResources().getString(2131755532), EMPTY_COUNT, maxWords));
    }

    /**
     * Each input's watcher updates only its own counter. The second input gets
     * ScrollTouchListener(this, 2) and the first gets TouchListener(1, this). Both clear buttons
     * share ClearClickListener, told apart by index 0 for the first and 1 for the second.
     */
    @Override
    public final void bindListeners() {
        ((TextCompareBinding) binding).secondInput.setOnTouchListener(new ScrollTouchListener(this, 2));
        ((TextCompareBinding) binding).secondInput.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work; this callback and onTextChanged are required by
            // TextWatcher and left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is taken from what ClipboardUtils.normalizeText returns, not from the
                // raw Editable, and it is that string's char length.
                String result = ClipboardUtils.normalizeText(s.toString());
                int length = result.length();
                // The test is strict, so a count equal to the limit keeps the normal color. With
                // maxWords 5000, 5000 chars stays normal and 5001 switches to the over-limit
                // color.
                if (length > maxWords) {
                    ((TextCompareBinding) binding).secondCountText.setTextColor(getResources().getColor(2131034269));
                } else {
                    ((TextCompareBinding) binding).secondCountText.setTextColor(getResources().getColor(2131034468));
                }
                ((TextCompareBinding) binding).secondCountText.setText(String.format(getResources().getString(2131755532), length, maxWords));
            }
        });

        ((TextCompareBinding) binding).firstInput.setOnTouchListener(new TouchListener(1,this));
        ((TextCompareBinding) binding).firstInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the second input's watcher, but writes to firstCountText.
                String result = ClipboardUtils.normalizeText(s.toString());
                int length = result.length();
                // Same strict comparison against maxWords as the second counter, so both inputs
                // share one limit.
                if (length > maxWords) {
                    ((TextCompareBinding) binding).firstCountText.setTextColor(getResources().getColor(2131034269));
                } else {
                    ((TextCompareBinding) binding).firstCountText.setTextColor(getResources().getColor(2131034468));
                }
                ((TextCompareBinding) binding).firstCountText.setText(String.format(getResources().getString(2131755532), length, maxWords));
            }
        });

        ((TextCompareBinding) binding).firstClearButton.setOnClickListener(new ClearClickListener(this,0));
        ((TextCompareBinding) binding).compareButton.setOnClickListener(new ClickHandler(10,this));
        ((TextCompareBinding) binding).pasteButton.setOnClickListener(new ClickDispatcher(9,this));
        ((TextCompareBinding) binding).secondClearButton.setOnClickListener(new ClearClickListener(this,1));
    }

    @Override
    public final void initViewModel() {
        // Uses this activity's ViewModelStore with NewInstanceFactory. The model is built through
        // its no-arg constructor on first request, and the stored instance is returned on later
        // requests from the same store.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        // Each result is observed with this activity as owner. Each observer gets its own integer
        // code plus the activity.
        viewModel.wordListResult.observe(this, new LiveDataObserver(16,this));
        viewModel.chatCreateResult.observe(this, new ActivityObserver(22,this));
        viewModel.submitCheckResult.observe(this, new ResultObserver(19,this));
    }
    /**
     * Measures whether editText has text beyond its visible height. Example: height 500 with
     * compound padding 20 top and 20 bottom gives viewHeight 460. A layout 1000 high then gives
     * scrollRange 540, and scrollY 0 returns true because 0 < 539. When the text fits, scrollRange
     * is 0 or negative and the method returns false for scrollY 0.
     */
    public final boolean canScroll(EditText editText) {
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

        // True once scrolled down from the top, or while still short of the bottom. With
        // scrollRange 1 and scrollY 0 both tests fail, so a one-pixel range counts as not
        // scrollable.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
