/*
 * Binds each speaker item into one row of the adapter_default_speaker layout: a circular cover, a
 * name, a play-state indicator and a selection highlight. convert only reads the item's fields, so
 * every visual state is recomputed from the item on each bind.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 主播适配
 */
public class DefaultSpeakerAdapter extends BaseQuickAdapter<SpeakerBean, BaseViewHolder> {

    public DefaultSpeakerAdapter(){
        super(R.layout.adapter_default_speaker);
    }

    @Override
    public final void convert(BaseViewHolder helper, SpeakerBean item) {
        // Glide center-crops and then circle-crops the cover, and the RESOURCE disk strategy
        // stores that transformed result; with no URL the default user image is set directly.
        if (!TextUtils.isEmpty(item.getZbcover())) {
            Glide.with(getContext()).load(item.getZbcover()).centerCrop().placeholder(R.mipmap.ic_user_default).error(R.mipmap.ic_user_default).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.speaker_cover));
        } else {
            helper.setImageResource(R.id.speaker_cover, R.mipmap.ic_user_default);
        }

        if (!TextUtils.isEmpty(item.getSpeakername())) {
            helper.setText(R.id.speaker_name, item.getSpeakername());
        } else {
            helper.setText(R.id.speaker_name, "主播");
        }

        // Status 1 shows only the loading view (0 is VISIBLE, 8 is GONE), status 2 shows only the
        // icon, and any other value hides both; each branch sets both views because row views are
        // reused.
        if(item.getPlayStatus() == 1){
            helper.getView(R.id.play_loading).setVisibility(0); helper.getView(R.id.iv_icon).setVisibility(8);
        }else if(item.getPlayStatus() == 2){
            helper.getView(R.id.play_loading).setVisibility(8); helper.getView(R.id.iv_icon).setVisibility(0);
        }else{
            helper.getView(R.id.play_loading).setVisibility(8); helper.getView(R.id.iv_icon).setVisibility(8);
        }

        // Selected rows show the check image and colour the name with text_login_color; the else
        // branch restores text_title_color so a reused row does not keep the highlight.
        if(item.isSelected()){
            helper.getView(R.id.selected_img).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.speaker_name, getContext().getResources().getColor(R.color.text_login_color));
        }else{
            helper.getView(R.id.selected_img).setVisibility(View.GONE);
            helper.setTextColor(R.id.speaker_name, getContext().getResources().getColor(R.color.text_title_color));
        }
    }

}
