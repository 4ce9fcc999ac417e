/*
 * Observes two LiveData streams of CreateAideActivity, chosen by mode. Mode 0 receives an uploaded
 * cover URL, stores it as the avatar and then submits the aide. Any other mode receives the submit
 * result and closes the loading toast.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;

import toast.ToastUtil;

/**
 * CreateAideActivity数据观察者类
 * 处理小助手封面和提交结果的观察
 */
public final class CreateAideDataObserver implements androidx.lifecycle.Observer {
    public final CreateAideActivity activity;
    public final int mode;

    /**
     * 创建指定模式的CreateAideDataObserver实例
     */
    public CreateAideDataObserver(CreateAideActivity activity,int mode){
        // The observer must be registered on a stream whose values match its mode: a String for 0,
        // a Boolean otherwise. A mismatch fails the cast.
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode){
            case 0: onCoverUrlChanged((String) value);
                break;
            default:
                onSubmitSuccessChanged((Boolean) value);
        }

    }

    private void onCoverUrlChanged( String value) {
        // avatarUrl is set before submitAide so the submission carries the new cover.
        activity.avatarUrl = value;
        activity.submitAide();
    }


    private void onSubmitSuccessChanged(Boolean value) {
        // The loading toast is dismissed whatever the Boolean says.
        ToastUtil.dismissLoading();
    }


}
