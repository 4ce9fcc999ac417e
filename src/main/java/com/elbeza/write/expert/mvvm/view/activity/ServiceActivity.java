/*
 * Shows a fixed support contact ID and copies it to the clipboard. inflateBinding checks the
 * layout's required views and keeps the copy button and the ID text view. initData writes the
 * labelled ID into that text view. The copy button passes the same wechatId field to
 * ClipboardUtils.copyText and reports success or failure in a toast.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import utils.ClipboardUtils;

import com.elbeza.write.expert.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import databinding.ServiceBinding;

import toast.ToastUtil;

import util.Analytics;

public class ServiceActivity extends BaseActivity {
    public static final int TAG = 0;
    /**
     * Set here and set again in initData; both the text on screen and the copied value read this
     * field.
     */
    public String wechatId = "support_account_01";

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427389, null, false);
        // 依次校验布局中必需的子视图，缺失时抛出异常
        int id = 2131231118;
        // Seven views are checked, but the binding keeps only the root, the copy button and the ID
        // text.
        if ((ImageView) Analytics.findChildViewById(2131231118, view) != null) {
            id = 2131231491;
            if (Analytics.findChildViewById(2131231491, view) != null) {
                id = 2131231560;
                TextView copyButton = (TextView) Analytics.findChildViewById(2131231560, view);
                if (copyButton != null) {
                    id = 2131231668;
                    if ((TextView) Analytics.findChildViewById(2131231668, view) != null) {
                        id = 2131231676;
                        TextView wechatText = (TextView) Analytics.findChildViewById(2131231676, view);
                        if (wechatText != null) {
                            id = 2131231771;
                            if (Analytics.findChildViewById(2131231771, view) != null) {
                                id = 2131231792;
                                if (Analytics.findChildViewById(2131231792, view) != null) {
                                    return new ServiceBinding((ConstraintLayout) view, copyButton, wechatText);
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
        initTitle("联系客服");
        // Assigned before the text is built, so the copy button copies the same ID that is
        // displayed.
        wechatId = "support_account_01";
        ((ServiceBinding) binding).wechatText.setText("客服微信号：" + wechatId);
    }

    @Override
    public final void initListeners() {
        ((ServiceBinding) binding).copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // copyText returns whether the copy worked. The copied value is the bare ID,
                // without the label prefix shown on screen.
                if (ClipboardUtils.copyText(context,wechatId)){
                    ToastUtil.showToast(ServiceActivity.this,"复制成功");
                }else {
                    ToastUtil.showToast(ServiceActivity.this,"复制失败");
                }
            }
        });
    }

    /**
     * This screen uses no view model.
     */
    @Override
    public final void initViewModel() {

    }
}
