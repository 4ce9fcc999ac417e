/*
 * Renders voice categories as tabs in item_speaker_tab rows, with a name and a dot marker on the
 * selected tab.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.SpeakerTagResponse;

/**
 * @Description: 声音分类
 */
public class SpeakerTabAdapter extends BaseQuickAdapter {

    public SpeakerTabAdapter() {
        super(R.layout.item_speaker_tab);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final SpeakerTagResponse item = (SpeakerTagResponse) o;

        // An empty name writes an empty string, so recycled tabs don't keep old text.
        if (!TextUtils.isEmpty(item.getCatname())) {
            baseViewHolder.setText(R.id.tv_catname, item.getCatname());
        } else {
            baseViewHolder.setText(R.id.tv_catname, "");
        }

        // A selected tab gets the main colour and a visible dot; others get black22 text and the
        // dot set to GONE, which removes it from layout.
        if (item.isSelected()) {
            baseViewHolder.setTextColor(R.id.tv_catname, getContext().getResources().getColor(R.color.common_main));
            baseViewHolder.getView(R.id.v_dot).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.setTextColor(R.id.tv_catname, getContext().getResources().getColor(R.color.common_black22));
            baseViewHolder.getView(R.id.v_dot).setVisibility(View.GONE);
        }
    }
}
