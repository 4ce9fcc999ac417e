/*
 * Draws selectable company cards: a circular icon, the company name, a word-limit label built from
 * getMaxword(), and a selected or unselected style. Selection lives in each bean's isSelected
 * flag, so callers flip the flag and bind the item again to change its look.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AnswerAdapter extends BaseQuickAdapter<AnswerResponse, BaseViewHolder> {

    public AnswerAdapter() {
        super(R.layout.item_select_company);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, AnswerResponse bean) {
        // With no icon URL, Glide is skipped and the default drawable is set directly. A URL that
        // fails to load shows the same drawable through error().
        if(!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(getContext()).load(bean.getIcon()).centerCrop().placeholder(R.drawable.ic_default).error(R.drawable.ic_default).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) baseViewHolder.getView(R.id.iv_img));
        } else {
            baseViewHolder.setImageResource(R.id.iv_img, R.drawable.ic_default);
        }
        baseViewHolder.setText(R.id.tv_name, bean.getCompanyname());
        baseViewHolder.setText(R.id.tv_word_count, "支持" + bean.getMaxword() + "字");
        // Both the background and the name colour are set in each branch, so a recycled card never
        // keeps the previous item's style.
        if (bean.isSelected()) {
            baseViewHolder.setBackgroundResource(R.id.ll_root, R.drawable.shape_r_cb_select);
            baseViewHolder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
        } else {
            baseViewHolder.setBackgroundResource(R.id.ll_root, R.drawable.shape_r_cb_uncheck);
            baseViewHolder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.text_1_5));
        }
    }
}
