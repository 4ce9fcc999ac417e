/*
 * Lists created works in item_record_create rows: each CreateWorksBean shows its work name as the
 * title and its utime, formatted by AudioTimeUtil in the ONLY_DAY form, as the info line.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import app.util.AudioTimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;

/**
 * @Description: 已创作
 */
public class RecordCreateAdapter extends BaseQuickAdapter {
    public RecordCreateAdapter() {
        super(R.layout.item_record_create);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final CreateWorksBean item = (CreateWorksBean) o;

        baseViewHolder.setText(R.id.tv_title,item.getWkname());
        baseViewHolder.setText(R.id.tv_info,
                AudioTimeUtil.format(item.getUtime(), AudioTimeUtil.TimeFormat.ONLY_DAY));
    }
}
