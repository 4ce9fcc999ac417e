/*
 * Binds a checkable list of created works. Each row shows the work name, its update time formatted
 * by AudioTimeUtil as a day-only value, and a check mark that mirrors the bean's isSelected flag.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import app.util.AudioTimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;

public class BatchCreateAdapter extends BaseQuickAdapter<CreateWorksBean, BaseViewHolder> {

    public BatchCreateAdapter() {
        super(R.layout.item_batch_create);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, CreateWorksBean bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getWkname());
        baseViewHolder.setText(R.id.tv_time, AudioTimeUtil.format(bean.getUtime(), AudioTimeUtil.TimeFormat.ONLY_DAY));
        // Both branches set the state, so a recycled row drops the previous item's check.
        if (bean.isSelected()) {
            baseViewHolder.getView(R.id.iv_check).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.iv_check).setSelected(false);
        }
    }
}
