/*
 * Shows the result of a sensitive-word check on a text passed in the launching Intent, and lets
 * the user edit that text and send it back. initData reads the "text" and "type" extras, shows a
 * loading toast and asks the ChatWorkViewModel to check. The sensitiveResult observer registered
 * in initViewModel then fills the EditText through markHits and updates the length counter. Each
 * edit recomputes textLength, which the confirm button reads to refuse text over 5000 before it
 * returns the filtered text with RESULT_OK. onTouch lets the EditText scroll inside the enclosing
 * ScrollView.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.viewmodel.ChatWorkViewModel;

import utils.ClipboardUtils;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import databinding.SensitiveResultBinding;

import toast.ToastUtil;

import util.Analytics;
import com.elbeza.write.expert.mvvm.model.SensitiveCheckBean;

import java.util.List;

public class SensitiveResultActivity extends BaseActivity<SensitiveResultBinding> implements View.OnTouchListener {

    public static final int TAG = 0;
    public ChatWorkViewModel viewModel;
    public String content;
    public String checkType;

    /**
     * Length of the filtered editor text, set again by every edit and every check result; the
     * confirm button compares it with 5000.
     */
    public int textLength;
    /** The text of a recheck and its filtered length, as the recheck button stores them. */
    public String checkText;
    public int wordCount;

    @Override
    public final SensitiveResultBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427388, null, false);
        // 依次校验布局中必需的子视图，缺失时抛出异常
        int id = 2131230996;
        EditText editText = (EditText) Analytics.findChildViewById(2131230996, view);
        if (editText != null) {
            id = R.id.scrollView;
            // The scroll view and two of the text views are only checked for presence; the binding
            // keeps the edit text, the two buttons and the length text.
            if ((ScrollView) Analytics.findChildViewById(R.id.scrollView, view) != null) {
                id = 2131231467;
                if ((TextView) Analytics.findChildViewById(2131231467, view) != null) {
                    id = 2131231544;
                    TextView confirmButton = (TextView) Analytics.findChildViewById(2131231544, view);
                    if (confirmButton != null) {
                        id = 2131231560;
                        TextView actionButton = (TextView) Analytics.findChildViewById(2131231560, view);
                        if (actionButton != null) {
                            id = 2131231750;
                            TextView lengthText = (TextView) Analytics.findChildViewById(2131231750, view);
                            if (lengthText != null) {
                                id = 2131231761;
                                if (Analytics.findChildViewById(2131231761, view) != null) {
                                    return new SensitiveResultBinding((LinearLayout) view, editText, confirmButton,
                                            actionButton, lengthText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the saved id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        initTitle("检测结果");
        content = getIntent().getStringExtra("text");
        checkType = getIntent().getStringExtra("type");
        // 显示检测中的加载提示
        ToastUtil.showLoading(this,"正在检测...");
        // The answer arrives through the observers registered in initViewModel, and viewModel must
        // already be set when this line runs.
        viewModel.checkSensitive(this, content, checkType);
    }

    @Override
    public final void initListeners() {
        ((SensitiveResultBinding) binding).editText.setOnTouchListener(this);
        ((SensitiveResultBinding) binding).editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Counts the ClipboardUtils.filterText output, the same text the confirm button
                // returns, so the limit applies to what is sent back.
                textLength = ClipboardUtils.filterText(s.toString()).length();
                // Only more than 5000 switches the counter colour: 5001 does, and exactly 5000
                // still counts as within range.
                if (textLength > 5000){
                    ((SensitiveResultBinding) binding).lengthText.setTextColor(getResources().getColor(2131034269));
                }else {
                    ((SensitiveResultBinding) binding).lengthText.setTextColor(getResources().getColor(2131034468));
                }
                ((SensitiveResultBinding) binding).lengthText.setText(String.format(getResources().getString(2131755532), textLength, 5000));
            }
        });

        ((SensitiveResultBinding) binding).confirmButton.setOnClickListener(v -> {
            // Over the limit the screen stays open, so the user can shorten the text and confirm
            // again.
            if (textLength > 5000){
                ToastUtil.showToast(this,"内容超出范围，不能替换！");
                return;
            }
            Intent intent = new Intent();
            // The caller gets the filtered text under contentText, not the raw editor content.
            intent.putExtra("contentText", ClipboardUtils.filterText(((SensitiveResultBinding) binding).editText.getText().toString()));
            setResult(RESULT_OK, intent);
            finish();
        });

        ((SensitiveResultBinding) binding).actionButton.setOnClickListener(v -> {
            // Closes without calling setResult, so the caller receives RESULT_CANCELED and no
            // text.
            finish();
        });
        // The copy and recheck rows are handled by shared listener classes, chosen by the number
        // passed along with this activity.
        findViewById(R.id.tv_copy).setOnClickListener(new app.base.ClickDispatcher(8, this));
        findViewById(R.id.tv_recheck).setOnClickListener(new app.listeners.ClickHandler(9, this));
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        // NewInstanceFactory builds the model with its no-argument constructor; because it is kept
        // in this activity's ViewModelStore, the same instance survives configuration changes.
        viewModel = new ViewModelProvider(store, factory).get(ChatWorkViewModel.class);
        viewModel.sensitiveResult.observe(this, result -> {
            ((SensitiveResultBinding) binding).editText.setText(markHits(result));
            // setText above already fired afterTextChanged; this counts the checked text instead
            // (checkText when set, otherwise content), the same text markHits coloured.
            textLength = ClipboardUtils.filterText(checkText != null ? checkText : content).length();
            ((SensitiveResultBinding) binding).lengthText.setText(String.format(getResources().getString(2131755532),textLength,5000));
        });
        viewModel.checkResult.observe(this, isHide -> {
            // Only true shows the completion toast; false shows nothing.
            if (isHide){
                ToastUtil.showToast(this,"检测完成！");
            }
        });
        viewModel.messageResult.observe(this, message -> {
            ToastUtil.showToast(this, message);
        });
    }

    /** The checked text with every hit (Start to End, both included) in red. */
    public final CharSequence markHits(List<SensitiveCheckBean> hits) {
        // after an edit and a new check, the hits are positions in the text checked last
        SpannableString text = new SpannableString(checkText != null ? checkText : content);
        // A null list leaves the text without any colour.
        if (hits != null) {
            for (SensitiveCheckBean hit : hits) {
                // getEnd is inclusive, hence the +1: a hit with start 3 and end 5 colours
                // characters 3, 4 and 5 with a span end of 6. Every hit must lie inside the text,
                // because setSpan rejects bounds outside it.
                text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), hit.getStart(), hit.getEnd() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only touches on the editor are handled. The method always returns false, so the EditText
        // still handles the event itself for cursor, selection and scrolling.
        if (v.getId() == 2131230996){
            EditText editText = ((SensitiveResultBinding) binding).editText;
            boolean scrollable = false;
            //getScrollY：滚动偏离距离
            int distance = editText.getScrollY();
            // How far the text layout is taller than the editor's inner area. For example, a
            // layout of 900, a view of 500 and paddings of 20 and 20 give 900 − 460 = 440.
            int textHeight = editText.getLayout().getHeight() - ((editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom()));
            if (textHeight == 0) {
                scrollable = false;  // 表示EditText里面的内容无需滚动
            } else {
                // With textHeight 440, a scroll of 0 passes 0 < 439. When the text is shorter than
                // the box, textHeight is negative and a scroll of 0 fails both tests.
                if ((distance > 0) || (distance < (textHeight - 1)))
                    scrollable = true; // 表示EditText里面的内容需要滚动
                else
                    scrollable = false; //表明无需再滚动
            }

            if (scrollable) {  //如果EditText里面有内容，且超过一屏
                v.getParent().requestDisallowInterceptTouchEvent(true); //解决ScrollView中嵌套EditText不能滚动和上下滑动冲突的问题
                // Releasing on ACTION_UP gives interception back to the ScrollView, so the next
                // gesture can scroll the page again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }
}
