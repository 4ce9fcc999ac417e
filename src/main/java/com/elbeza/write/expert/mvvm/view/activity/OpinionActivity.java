/*
 * Collects a feedback entry with a title, content and contact and submits it through
 * FeedbackViewModel. inflateBinding checks the required children. initViewModel observes the
 * submitted, error and loading LiveData for this lifecycle, and initData sets the page title. The
 * submit click validates the title and sends one combined message.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import toast.ToastUtil;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;

import databinding.OpinionBinding;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;

import app.viewmodel.FeedbackViewModel;
import androidx.viewbinding.ViewBinding;

public class OpinionActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public FeedbackViewModel viewModel;
    public String templateTitle;
    public String content;
    public String contactInfo;

    @Override
    public final ViewBinding inflateBinding() {
        // Same pattern as other bindings: missingId tracks the lookup in progress, and four
        // TextViews are only checked for presence and are not passed.
        View view = getLayoutInflater().inflate(2131427382, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = 2131230989;
        EditText contactInput = (EditText) util.Analytics.findChildViewById(2131230989, view);
        if (contactInput != null) {
            missingId = 2131230992;
            EditText contentInput = (EditText) util.Analytics.findChildViewById(2131230992, view);
            if (contentInput != null) {
                missingId = 2131231007;
                EditText titleInput = (EditText) util.Analytics.findChildViewById(2131231007, view);
                if (titleInput != null) {
                    missingId = 2131231467;
                    if ((TextView) util.Analytics.findChildViewById(2131231467, view) != null) {
                        missingId = 2131231555;
                        if ((TextView) util.Analytics.findChildViewById(2131231555, view) != null) {
                            missingId = 2131231572;
                            if ((TextView) util.Analytics.findChildViewById(2131231572, view) != null) {
                                missingId = 2131231587;
                                if ((TextView) util.Analytics.findChildViewById(2131231587, view) != null) {
                                    missingId = 2131231695;
                                    TextView submitView = (TextView) util.Analytics.findChildViewById(2131231695, view);
                                    if (submitView != null) {
                                        // The root is cast to LinearLayout; the binding gets three
                                        // inputs and the submit view.
                                        return new OpinionBinding((LinearLayout) view, contactInput, contentInput, titleInput, submitView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds FeedbackViewModel, and the activity's ViewModelStore keeps one
        // instance.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(FeedbackViewModel.class);
        viewModel.feedbackSubmitted.observe(this, new ResultObserver(12, this));
        viewModel.errorData.observe(this, new LiveDataObserver(9, this));
        viewModel.loading.observe(this, new ActivityObserver(12, this));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755326));
    }

    @Override
    public final void setListeners() {
        ((OpinionBinding) binding).tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the submit id is handled; other clicks do nothing.
        if (id == R.id.submit) {
            templateTitle = ((OpinionBinding) binding).etTitle.getText().toString();
            // Only the title is required; content and contact may be empty.
            if (TextUtils.isEmpty(templateTitle)) { ToastUtil.showWarning(this, "请输入模板标题"); return; }
            // 将模板标题和详细内容用中文冒号拼接为单个字段提交
            content = ((OpinionBinding) binding).etContent.getText().toString();
            contactInfo = ((OpinionBinding) binding).etContact.getText().toString();
            // Title "A" and content "B" give "A：B"; an empty content gives "A：".
            String msg = templateTitle + "：" + content;
            // The contact text is passed as the userId argument.
            String userId = contactInfo;
            // "4" and the three empty strings are passed as given, with this activity as the first
            // argument.
            viewModel.submitFeedback(this, "4", msg, userId, "", "", "");
        }
    }
}
