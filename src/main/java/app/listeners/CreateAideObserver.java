/*
 * Observes CreateAideActivity's view model for two kinds of values, chosen by mode. Mode 0 takes a
 * random description text and places it in the description field. Any other mode shows the carried
 * error message as a toast.
 */
package app.listeners;

import android.text.TextUtils;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.RandomTextResponse;
import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;

import databinding.CreateAideBinding;
import toast.ToastUtil;

/**
 * CreateAideActivity观察者类
 * 处理随机文本和错误消息的观察
 */
public final class CreateAideObserver implements androidx.lifecycle.Observer {
    public final CreateAideActivity activity;
    public final int mode;

    /**
     * 创建指定模式的CreateAideObserver实例
     */
    public CreateAideObserver(CreateAideActivity activity,int mode) {
        this.mode=mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Mode 0 expects a RandomTextResponse and every other mode expects an ErrorBean. A
        // mismatch fails the cast.
        switch (mode) {
            case 0:
                onRandomTextChanged((RandomTextResponse) value);
                break;
            default:
                onErrorMsgChanged((ErrorBean) value);
                break;
        }

    }

    /**
     * 处理随机文本观察事件
     */

    private void onRandomTextChanged(RandomTextResponse response) {
        // A null response is ignored. A response with empty text shows a toast and leaves the
        // current description as it is.
        if (response != null) {
            final String text = response.getDesctext();
            // Non-empty text replaces the field's content, and the cursor is moved to its end so
            // typing continues after the inserted text.
            if (!TextUtils.isEmpty(text)) {
                ((CreateAideBinding) activity.binding).descEdit.setText(text);
                ((CreateAideBinding) activity.binding).descEdit.setSelection(((CreateAideBinding) activity.binding).descEdit.getText().length());
            } else {
                ToastUtil.showToast(activity, activity.getResources().getString(2131755469));
            }
        }
    }


    /**
     * 处理错误消息观察事件
     */

    private void onErrorMsgChanged(ErrorBean value) {
        ToastUtil.showToast(activity, value.getErrorMsg());
    }


}
