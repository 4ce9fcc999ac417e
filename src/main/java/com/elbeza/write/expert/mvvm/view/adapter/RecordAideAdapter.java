/*
 * Binds chat-list entries into item_record_aide rows, showing an avatar, a name and the latest
 * message for each one; items must be ChatListBean, since convert casts them.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.ChatListBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RecordAideAdapter extends BaseQuickAdapter {
    public RecordAideAdapter() {
        super(R.layout.item_record_aide);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final ChatListBean item = (ChatListBean) o;

        // Both branches set the avatar, so a recycled row never keeps a previous entry's image; an
        // empty URL skips Glide and shows the default head icon directly.
        if (!TextUtils.isEmpty(item.getAiavatar())){
            Glide.with(getContext()).load(item.getAiavatar()).centerCrop().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView)baseViewHolder.getView(R.id.iv_avatar));
        }else {
            baseViewHolder.setImageResource(R.id.iv_avatar, R.mipmap.icon_head);
        }

        // A missing nickname falls back to the output_name string resource rather than leaving the
        // title blank.
        if (!TextUtils.isEmpty(item.getAinickname())){
            baseViewHolder.setText(R.id.tv_title,item.getAinickname());
        }else{
            baseViewHolder.setText(R.id.tv_title, getContext().getResources().getString(R.string.output_name));
        }

        if (!TextUtils.isEmpty(item.getMsg())){
            baseViewHolder.setText(R.id.tv_msg,item.getMsg());
        }else {
            // Writing an empty string instead of skipping clears message text left over from a
            // recycled row.
            baseViewHolder.setText(R.id.tv_msg, "");
        }
    }
}
