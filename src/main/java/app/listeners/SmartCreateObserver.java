/*
 * Observes LiveData for SmartCreateActivity and routes by the type given at construction. Type 0
 * takes a query result list, and any other type takes a Boolean and only cancels the current
 * toast. For type 0, a non-empty list shows a MessageDialog. A null or empty list starts
 * CreateResultActivity with draftText as both template and input.
 */
package app.listeners;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;

import app.dialog.MessageDialog;
import toast.ToastUtil;

import java.util.List;

/**
 * 智能创作观察者
 */
public final class SmartCreateObserver implements Observer<Object> {

    public final SmartCreateActivity activity;
    public final int type;

    public SmartCreateObserver(SmartCreateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0:
                draft(activity, (List) value);
                break;
            default:
                showToast(activity, (Boolean) value);
                break;
        }
    }

    /**
     * 有数据时弹出提示框，否则跳转生成结果页
     *
     * @param activity 智能创作页面
     * @param draft    查询结果
     */
    private void draft(SmartCreateActivity activity, List draft) {
        if (draft != null && draft.size() > 0) {
            MessageDialog replaceDialogFragment = new MessageDialog(activity.context);
            replaceDialogFragment.show();
        } else {
            // 生成结果
            Bundle savedInstanceState = new Bundle();
            // The extras fix the title and source labels, aiType "1" and doMainId "000001".
            // draftText is read when the update arrives, so the activity must set it before this
            // observer fires.
            savedInstanceState.putString("title", "智能写作");
            savedInstanceState.putString("template", activity.draftText);
            savedInstanceState.putString("inputText", activity.draftText);
            savedInstanceState.putString("aiType", "1");
            savedInstanceState.putString("doMainId", "000001");
            savedInstanceState.putString("source", "智能写作");
            activity.startPage(CreateResultActivity.class, savedInstanceState);
        }
    }

    /**
     * 取消提示
     *
     * @param activity 智能创作页面
     * @param aBoolean 状态值
     */
    private void showToast(SmartCreateActivity activity, Boolean aBoolean) {
        ToastUtil.cancel();
    }
}
