package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;

/**
 * 兴趣设置ViewModel
 */
public final class InterestViewModel extends BaseViewModel {

    // 兴趣个性化信息
    public MutableLiveData<InterestV2Response> interestInfo;

    // 设置保存成功
    public MutableLiveData<Boolean> interestSaved;

    public InterestViewModel() {
        // 创建后未被保存的实例
        new MutableLiveData<>();
        // Both LiveData fields are assigned here, so they are non-null once the constructor
        // returns.
        interestInfo = new MutableLiveData<>();
        interestSaved = new MutableLiveData<>();
    }
}
