/*
 * Provides the input screen for a sensitive-word check. initData marks the first of two option
 * icons as selected. A TextWatcher counts the filtered input and colours the hint red once the
 * count exceeds 5000. The paste, clear, check and option views are wired to listener classes that
 * tell their buttons apart by a mode index. onTouch lets the multi-line EditText scroll inside the
 * enclosing ScrollView. No ViewModel is observed.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;

import databinding.SensitiveCheckBinding;

import app.listeners.ClickHandler;
import app.listeners.SensitiveCheckClickListener;
import app.listeners.SensitiveClickListener;

import utils.ClipboardUtils;

import util.Analytics;

/**
 * 敏感词检测
 *
 */
public class SensitiveCheckActivity extends BaseActivity<SensitiveCheckBinding> implements View.OnTouchListener {
    /**
     * Passed as mode 0 to the shared click listeners.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Length of the input after ClipboardUtils.filterText, updated on every edit.
     */
    public int textLength;
    public String lastText;
    public String inputText;

    @Override
    public final SensitiveCheckBinding inflateBinding() {
        // The required children are checked in turn while id tracks the current one, so the thrown
        // exception names the first missing view; two of them are checked only for presence.
        View view = getLayoutInflater().inflate(2131427387, null, false);
        int id = 2131230884;
        ConstraintLayout tvTag = (ConstraintLayout) Analytics.findChildViewById(2131230884, view);
        if (tvTag != null) {
            id = 2131230911;
            ConstraintLayout tvCheck = (ConstraintLayout) Analytics.findChildViewById(2131230911, view);
            if (tvCheck != null) {
                id = 2131230996;
                EditText etOriginal = (EditText) Analytics.findChildViewById(2131230996, view);
                if (etOriginal != null) {
                    id = 2131231121;
                    ImageView ivTag = (ImageView) Analytics.findChildViewById(2131231121, view);
                    if (ivTag != null) {
                        id = 2131231122;
                        ImageView ivCheck = (ImageView) Analytics.findChildViewById(2131231122, view);
                        if (ivCheck != null) {
                            id = R.id.scrollView;
                            if ((ScrollView) Analytics.findChildViewById(R.id.scrollView, view) != null) {
                                id = 2131231467;
                                if ((TextView) Analytics.findChildViewById(2131231467, view) != null) {
                                    id = 2131231544;
                                    TextView tvGeneral = (TextView) Analytics.findChildViewById(2131231544, view);
                                    if (tvGeneral != null) {
                                        id = 2131231545;
                                        TextView tvPaste = (TextView) Analytics.findChildViewById(2131231545, view);
                                        if (tvPaste != null) {
                                            id = 2131231641;
                                            TextView tvEmpty = (TextView) Analytics.findChildViewById(2131231641, view);
                                            if (tvEmpty != null) {
                                                id = 2131231750;
                                                TextView tvHint = (TextView) Analytics.findChildViewById(2131231750, view);
                                                if (tvHint != null) {
                                                    id = 2131231761;
                                                    if (Analytics.findChildViewById(2131231761, view) != null) {
                                                        id = 2131231775;
                                                        if (Analytics.findChildViewById(2131231775, view) != null) {
                                                            return new SensitiveCheckBinding((LinearLayout) view, tvTag,
                                                                    tvCheck, etOriginal, ivTag, ivCheck, tvGeneral,
                                                                    tvPaste, tvEmpty, tvHint);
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
    public final void initData() {
        setTitleText("敏感词检测");
        ((SensitiveCheckBinding) binding).ivTag.setSelected(true);
        ((SensitiveCheckBinding) binding).ivCheck.setSelected(false);
    }

    @Override
    public final void bindListeners() {
        ((SensitiveCheckBinding) binding).etOriginal.setOnTouchListener(this);
        ((SensitiveCheckBinding) binding).etOriginal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is filtered before counting, so the count can differ from the raw
                // length of the EditText.
                textLength = ClipboardUtils.filterText(s.toString()).length();

                // Only counts above 5000 turn red, so exactly 5000 keeps the normal colour. For
                // example, 5200 turns the hint red, and the hint is formatted from str_208 with
                // 5200 and 5000.
                if (textLength > 5000) {
                    ((SensitiveCheckBinding) binding).tvHint.setTextColor(getResources().getColor(R.color.light_red));
                } else {
                    ((SensitiveCheckBinding) binding).tvHint.setTextColor(getResources().getColor(R.color.input_hint));
                }
                ((SensitiveCheckBinding) binding).tvHint.setText(String.format(getResources().getString(
                        R.string.str_208), textLength, 5000));
            }
        });
        ((SensitiveCheckBinding) binding).tvPaste.setOnClickListener(new SensitiveClickListener(this, DEFAULT_INDEX));
        ((SensitiveCheckBinding) binding).tvEmpty.setOnClickListener(new SensitiveCheckClickListener(this, DEFAULT_INDEX));
        ((SensitiveCheckBinding) binding).tvCheck.setOnClickListener(new ClickHandler(8, this));

        ((SensitiveCheckBinding) binding).tvTag.setOnClickListener(new SensitiveClickListener(this, 1));
        ((SensitiveCheckBinding) binding).tvGeneral.setOnClickListener(new SensitiveCheckClickListener(this, 1));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only touches on the et_original input are handled; any other view falls through to
        // return false.
        if(v.getId() == R.id.et_original){
            EditText editText = ((SensitiveCheckBinding) binding).etOriginal;
            int scrollY = editText.getScrollY();
            // scrollX holds the full text height, and scrollRange is that height minus the visible
            // inner height. For example, a text height of 1200, a view height of 500 and paddings
            // of 20 and 30 give a range of 750; with scrollY at 0, the second test fails, so
            // scroll is true. A range of 0 means no scroll. Text shorter than the view gives a
            // negative range, for example -200; then scrollY 0 meets both tests, so scroll is
            // false.
            int scrollX = editText.getLayout().getHeight();
            int scrollRange = scrollX - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
            boolean scroll = scrollRange != 0 && !(scrollY <= 0 && scrollY >= scrollRange - 1);

            if (scroll) {
                // Stops the parent ScrollView from taking the gesture, so move events reach the
                // EditText and scroll its text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // 抬起
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On finger up, the parent may intercept again, so later gestures outside the
                    // text still scroll the page.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still process the touch itself for focus, cursor
        // placement and scrolling.
        return false;
    }

    @Override
    public final void observeViewModel() {}
}
