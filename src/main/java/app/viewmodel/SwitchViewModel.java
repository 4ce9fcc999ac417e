package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * 存放界面开关等布尔状态，以及 OPPO 接口的调用结果。
 */
public final class SwitchViewModel extends BaseViewModel {

    /** 是否可下载。 */
    public MutableLiveData<Boolean> downloadEnabled = new MutableLiveData<>();
    /** 是否可播放。 */
    public MutableLiveData<Boolean> playEnabled = new MutableLiveData<>();
    /** 是否可保存。 */
    public MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
    /** OPPO 接口返回 ret 为 0 时置为 true。 */
    public MutableLiveData<Boolean> publishEnabled = new MutableLiveData<>();
}
