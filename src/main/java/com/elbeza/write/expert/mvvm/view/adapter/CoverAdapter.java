/*
 * Shows a grid of cover images with 12dp rounded corners, converted to pixels through
 * AutoSizeUtils. A selection marker is shown or hidden according to each bean's isSelected flag.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CoverBean;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CoverAdapter extends BaseQuickAdapter<CoverBean, BaseViewHolder> {

    public CoverAdapter() {
        super(R.layout.item_cover);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, CoverBean bean) {
        // The default cover drawable is set only when the URL is empty; the Glide request for a
        // real URL names no placeholder or error drawable.
        if(!TextUtils.isEmpty(bean.getCurl())) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                    .load(bean.getCurl())
                    .centerCrop())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 12))))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_img));
        } else {
            baseViewHolder.setImageResource(R.id.iv_img, R.drawable.ic_default_lunbotu);
        }
        // iv_select is shown or hidden in both branches, so a recycled cell does not keep the
        // marker from a previous cover.
        if(bean.isSelected()) {
            baseViewHolder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }
}
