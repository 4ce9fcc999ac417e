/*
 * Click handler for CounterfeitActivity whose action is chosen by type: 0 closes the page through
 * finishPage, and any other value offers to clear the input box. The clear path only builds and
 * shows a confirm dialog. The actual clearing is left to CounterfeitClearListener once the user
 * confirms.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;

import app.dialog.TwoButtonDialog;
import databinding.CounterfeitBinding;

public final class CounterfeitClickListener implements View.OnClickListener {

    public final CounterfeitActivity activity;
    public final int type;

    public CounterfeitClickListener(CounterfeitActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                back((BaseActivity) activity);
                break;
            default:
                clear((CounterfeitActivity) activity);
                break;
        }
    }

    /**
     * 输入框有内容时弹出清空确认框
     *
     * @param activity 维权作品页面
     */
    private void clear(CounterfeitActivity activity) {
        // An empty input shows no dialog at all, so a click with nothing to clear has no effect.
        if (!TextUtils.isEmpty(((CounterfeitBinding) activity.binding).inputView.getText().toString())) {
            final TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
            dialog.titleText = "提示";
            dialog.messageText = "确定清空内容？";
            dialog.setOnClickBottomListener(new CounterfeitClearListener(activity));
            dialog.show();
        }
    }

    /**
     * 返回上一页
     *
     * @param activity 当前页面
     */
    private void back(BaseActivity activity) {
        activity.finishPage();
    }
}
