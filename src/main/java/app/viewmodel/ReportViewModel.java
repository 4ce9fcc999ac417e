package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.ReportResponse;

import java.util.List;

/**
 * 报告ViewModel
 */
public final class ReportViewModel extends BaseViewModel {

    // 报告列表
    public MutableLiveData<List<ReportResponse>> reportList = new MutableLiveData<>();

    // 反馈提交成功
    public MutableLiveData<Boolean> reportSubmitted = new MutableLiveData<>();

    // 文本结果
    public MutableLiveData<String> reportText = new MutableLiveData<>();
}
