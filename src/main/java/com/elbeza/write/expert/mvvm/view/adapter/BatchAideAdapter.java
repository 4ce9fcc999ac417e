/*
 * Binds a checkable list of chats with AI characters for batch operations: avatar, nickname, last
 * message and a check mark. Each field falls back to a default when the bean's value is empty. The
 * check mark follows the bean's isSelected flag, so selection is toggled by changing the bean and
 * binding the row again.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.ChatListBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BatchAideAdapter extends BaseQuickAdapter<ChatListBean, BaseViewHolder> {

    public BatchAideAdapter() {
        super(R.layout.item_batch_aide);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, ChatListBean bean) {
        if(!TextUtils.isEmpty(bean.getAiavatar())) {
            Glide.with(getContext()).load(bean.getAiavatar()).centerCrop().placeholder(R.drawable.ic_default_ai).error(R.drawable.ic_default_ai).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) baseViewHolder.getView(R.id.sdv_img));
        } else {
            baseViewHolder.setImageResource(R.id.sdv_img, R.drawable.ic_default_ai);
        }
        if(!TextUtils.isEmpty(bean.getAinickname())) {
            baseViewHolder.setText(R.id.tv_name, bean.getAinickname());
        } else {
            baseViewHolder.setText(R.id.tv_name, getContext().getResources().getString(R.string.nickname_default));
        }
        // The empty-string branch clears text that a recycled row may still show from a previous
        // chat.
        if(!TextUtils.isEmpty(bean.getMsg())) {
            baseViewHolder.setText(R.id.tv_description, bean.getMsg());
        } else {
            baseViewHolder.setText(R.id.tv_description, "");
        }
        // setSelected drives the check view's selected state; it is set in both branches so a
        // recycled row drops the previous state.
        if(bean.isSelected()) {
            baseViewHolder.getView(R.id.iv_check).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.iv_check).setSelected(false);
        }
    }
}
