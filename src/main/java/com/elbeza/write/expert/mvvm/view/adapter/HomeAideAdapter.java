/*
 * Binds assistant entries into the adapter_aide row: a circular avatar loaded with Glide, the
 * nickname, and a message-count badge shown only when the item has a count.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import utils.ClipboardUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AideResponse;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 首页智能助手适配
 */
public class HomeAideAdapter extends BaseQuickAdapter<AideResponse, BaseViewHolder> {

    public HomeAideAdapter(){
        super(R.layout.adapter_aide);
    }

    @Override
    public final void convert(BaseViewHolder helper, AideResponse item) {
        // Without an avatar URL the default user image is set directly instead of starting a Glide
        // request; with one, the same image serves as placeholder and error fallback.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(getContext()).load(item.getAvatar()).centerCrop().placeholder(R.mipmap.ic_user_default).error(R.mipmap.ic_user_default).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.aide_photo));
        } else {
            helper.setImageResource(R.id.aide_photo, R.mipmap.ic_user_default);
        }
        helper.setText(R.id.make_tv, item.getNickname());
        // A null count hides both the badge container and its text (8 is GONE); otherwise both are
        // made visible (0) and the count is formatted by ClipboardUtils.formatCount.
        if (item.getChatnum() != null) {
            helper.getView(R.id.ai_msg_rl).setVisibility(0); helper.getView(R.id.ai_msg_tv).setVisibility(0);
            helper.setText(R.id.ai_msg_tv, ClipboardUtils.formatCount(item.getChatnum()));
        } else {
            helper.getView(R.id.ai_msg_rl).setVisibility(8); helper.getView(R.id.ai_msg_tv).setVisibility(8);
        }
    }

}
