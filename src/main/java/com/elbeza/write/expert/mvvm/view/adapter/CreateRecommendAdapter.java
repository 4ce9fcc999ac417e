/*
 * Binds recommended creation types as a circular icon and a name. An empty icon URL sets the
 * default drawable directly; for a real URL, Glide uses the same drawable as placeholder and error
 * image. An empty name shows the nickname_default string instead.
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
import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CreateRecommendAdapter extends BaseQuickAdapter<CreateTypeResponse, BaseViewHolder> {

    public CreateRecommendAdapter() {
        super(R.layout.item_recommend_type);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, CreateTypeResponse bean) {
        if(!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(getContext()).load(bean.getIcon()).centerCrop().placeholder(R.drawable.ic_default_comment).error(R.drawable.ic_default_comment).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) baseViewHolder.getView(R.id.iv_img));
        } else {
            baseViewHolder.setImageResource(R.id.iv_img, R.drawable.ic_default_comment);
        }
        // Each branch sets the text, so a recycled row never keeps a previous type's name.
        if(!TextUtils.isEmpty(bean.getCname())) {
            baseViewHolder.setText(R.id.tv_name, bean.getCname());
        } else {
            baseViewHolder.setText(R.id.tv_name, getContext().getResources().getString(R.string.nickname_default));
        }
    }
}
