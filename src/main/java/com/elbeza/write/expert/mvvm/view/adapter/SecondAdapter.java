/*
 * Shows second-level categories in item_aide_second rows, putting each AideSecondResponse's
 * catsubname into the tab text view.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AideSecondResponse;

/**
 * @Description: 次级分类
 */
public class SecondAdapter extends BaseQuickAdapter {
    public SecondAdapter() {
        super(R.layout.item_aide_second);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final AideSecondResponse item = (AideSecondResponse) o;

        baseViewHolder.setText(R.id.tv_conversation_tab, item.getCatsubname());

        // The item's isSelected flag is copied onto the view's selected state in both branches, so
        // a recycled tab never keeps an earlier row's selection.
        if (item.isSelected()) {
            baseViewHolder.getView(R.id.tv_conversation_tab).setSelected(true);
        }else {
            baseViewHolder.getView(R.id.tv_conversation_tab).setSelected(false);
        }
    }
}
