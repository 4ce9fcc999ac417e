/*
 * Reports whether a ReportViewModel submission succeeded. Code "0" posts true to reportSubmitted.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 报告提交回调
 */
public final class ReportSubmitCallback extends ApiObserver {
    public final ReportViewModel viewModel;

    public ReportSubmitCallback(ReportViewModel viewModel, ReportViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            viewModel.reportSubmitted.postValue(true);
            return;
        }
        // getRd() is ignored and a fixed failure message is used, so every failure reads the same
        // whatever the code.
        viewModel.error.postValue(new ErrorBean(rc, "反馈失败"));
    }
}
