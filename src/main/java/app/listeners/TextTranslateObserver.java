/*
 * Shows error messages from TextTranslateActivity's view model as toasts. Both modes cast the
 * value to ErrorBean and toast its message the same way; mode only selects which handler method
 * runs.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;

import toast.ToastUtil;

/**
 * 处理TextTranslateActivity中的错误消息
 */
public final class TextTranslateObserver implements androidx.lifecycle.Observer {
    public final TextTranslateActivity activity;
    public final int mode;

    /**
     * 创建指定模式的TextTranslateObserver实例
     */
    public TextTranslateObserver(TextTranslateActivity activity,int mode) {
        this.activity = activity;
        this.mode=mode;
    }

    @Override
    public void onChanged(Object errorBean) {

        // Any mode other than 0 goes to handleErrorMsg. A value that is not an ErrorBean fails the
        // cast, and a null value fails on getErrorMsg.
        switch (mode) {
            case 0:
                handleTranslateError((ErrorBean) errorBean);
                break;
            default:
                handleErrorMsg((ErrorBean) errorBean);
                break;
        }
    }

    /**
     * 处理翻译错误消息观察事件
     *
     * @param value 错误消息Bean
     */
    private void handleTranslateError(final ErrorBean value) {

        // The message is shown as it is, with no error-code check first, unlike
        // PopularizeErrorObserver.
        ToastUtil.showToast(this.activity, value.getErrorMsg());
    }

    /**
     * 处理通用错误消息观察事件
     *
     * @param value 错误消息Bean
     */
    private void handleErrorMsg(final ErrorBean value) {

        ToastUtil.showToast(this.activity, value.getErrorMsg());
    }


}
