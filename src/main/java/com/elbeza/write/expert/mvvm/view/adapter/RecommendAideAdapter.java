/*
 * Binds recommended assistant entries into the adapter_recommend_aide row with a circular avatar
 * and a nickname, each with a fallback when the item leaves it empty.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 话题推荐助手适配
 */
public class RecommendAideAdapter extends BaseQuickAdapter<SmartInfoResponse, BaseViewHolder> {

    public RecommendAideAdapter(){
        super(R.layout.adapter_recommend_aide);
    }

    @Override
    public final void convert(BaseViewHolder helper, SmartInfoResponse item) {
        // bg_plh serves as placeholder, error and no-URL image here; with a URL, Glide
        // center-crops then circle-crops and caches the transformed result on disk.
        if (!TextUtils.isEmpty(item.getAvatar())){
            Glide.with(getContext()).load(item.getAvatar()).centerCrop().placeholder(R.mipmap.bg_plh).error(R.mipmap.bg_plh).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.make_icon));
        }else{
            helper.setImageResource(R.id.make_icon, R.mipmap.bg_plh);
        }
        // An empty or null nickname shows the word_null string resource, so reused rows never keep
        // an old name.
        if (!TextUtils.isEmpty(item.getNickname())){
            helper.setText(R.id.make_tv, item.getNickname());
        }else{
            helper.setText(R.id.make_tv, getContext().getResources().getString(R.string.word_null));
        }
    }

}
