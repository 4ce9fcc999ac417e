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

import d3.e_2;

import me.jessyan.autosize.utils.AutoSizeUtils;

import n2.l_2;

/**
 * Cover picker grid. The selected cover shows the iv_select mark.
 */
public class CoverAdapter extends BaseQuickAdapter<CoverBean, BaseViewHolder> {

    public CoverAdapter() {
        super(R.layout.item_cover);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, CoverBean bean) {
        // An empty URL shows the default drawable without starting a load.
        if(!TextUtils.isEmpty(bean.getCurl())) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                    .load(bean.getCurl())
                    .b())
                    .w(e_2.w(new a9.a_2(AutoSizeUtils.dp2px(getContext(), 12))))
                    .e(l_2.c))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_img));
        } else {
            baseViewHolder.setImageResource(R.id.iv_img, R.drawable.ic_default_lunbotu);
        }
        // Both branches set the mark's visibility, so a recycled cell never keeps another cover's
        // mark.
        if(bean.isSelected()) {
            baseViewHolder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }
}
