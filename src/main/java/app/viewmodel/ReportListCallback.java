/*
 * Delivers the report list to a ReportViewModel. On code "0" the model, cast to List, is posted to
 * reportList. Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

/**
 * 报告列表回调
 */
public final class ReportListCallback extends ApiObserver {
    public final ReportViewModel viewModel;

    public ReportListCallback(ReportViewModel viewModel, ReportViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            List model = (List) br.getModel();
            // The raw List is posted without a null check, so reportList observers may receive
            // null.
            viewModel.reportList.postValue(model);
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
