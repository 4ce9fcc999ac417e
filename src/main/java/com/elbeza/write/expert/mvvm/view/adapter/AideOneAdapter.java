/*
 * Binds one AI assistant entry per grid cell: its avatar, its nickname, and a checked or unchecked
 * background for the cell container. The selection is held in selectedSmartId, which is given at
 * construction. Each bind compares that field with the bean's smartid, so a change to the field
 * only shows once the affected items are bound again.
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
import com.elbeza.write.expert.mvvm.model.AideResponse;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AideOneAdapter extends BaseQuickAdapter<AideResponse, BaseViewHolder> {
    public String selectedSmartId;

    public AideOneAdapter(String selectedSmartId) {
        super(R.layout.item_aide_one);
        this.selectedSmartId = selectedSmartId;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, AideResponse bean) {
        if(!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(getContext()).load(bean.getAvatar()).centerCrop().placeholder(R.drawable.ic_default).error(R.drawable.ic_default).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) baseViewHolder.getView(R.id.iv_img));
        } else {
            baseViewHolder.setImageResource(R.id.iv_img, R.drawable.ic_default);
        }
        baseViewHolder.setText(R.id.tv_name, bean.getNickname());
        // An empty or null selectedSmartId leaves every cell unchecked. Because equals is called
        // on the field, a null smartid on the bean just fails the match.
        if (!TextUtils.isEmpty(selectedSmartId) && selectedSmartId.equals(bean.getSmartid())) {
            baseViewHolder.setBackgroundResource(R.id.ll_le, R.drawable.shape_ai_le_check);
        } else {
            baseViewHolder.setBackgroundResource(R.id.ll_le, R.drawable.shape_ai_le_uncheck);
        }
    }
}
