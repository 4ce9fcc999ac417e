/*
 * Shows each string in the data list as the text of one label cell; the adapter keeps no state and
 * adds no logic beyond this.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;

public class AnswerLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnswerLabelAdapter() {
        super(R.layout.item_answer_label);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, String bean) {
        baseViewHolder.setText(R.id.tv_label, bean);
    }
}
