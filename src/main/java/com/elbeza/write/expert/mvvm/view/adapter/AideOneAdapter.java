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

import n2.l_2;

/**
 * Grid cell for one assistant. Only the cell whose smart id equals selectedSmartId gets the
 * checked background.
 */
public class AideOneAdapter extends BaseQuickAdapter<AideResponse, BaseViewHolder> {
    public String selectedSmartId;

    public AideOneAdapter(String selectedSmartId) {
        super(R.layout.item_aide_one);
        this.selectedSmartId = selectedSmartId;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, AideResponse bean) {
        // A null or empty avatar skips the image load and shows the default drawable directly.
        if(!TextUtils.isEmpty(bean.getAvatar())) {
            ((RequestBuilder) org.apache.xmlbeans.impl.values.a_2.e((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(bean.getAvatar())
                    .b()).k(R.drawable.ic_default)).f(R.drawable.ic_default)).e(l_2.c)).into((ImageView) baseViewHolder.getView(R.id.iv_img));
        } else {
            baseViewHolder.setImageResource(R.id.iv_img, R.drawable.ic_default);
        }
        baseViewHolder.setText(R.id.tv_name, bean.getNickname());
        // An empty selectedSmartId checks no cell, even one whose smart id is also empty. Both
        // branches set a background, so a recycled cell never keeps the checked look.
        if (!TextUtils.isEmpty(selectedSmartId) && selectedSmartId.equals(bean.getSmartid())) {
            baseViewHolder.setBackgroundResource(R.id.ll_le, R.drawable.shape_ai_le_check);
        } else {
            baseViewHolder.setBackgroundResource(R.id.ll_le, R.drawable.shape_ai_le_uncheck);
        }
    }
}
