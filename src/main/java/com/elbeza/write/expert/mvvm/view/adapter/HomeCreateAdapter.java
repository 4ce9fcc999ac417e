/*
 * Binds creation categories into the adapter_create row with a circular icon, a name and a
 * description, each falling back to a default when the item leaves it empty.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 首页创作适配
 */
public class HomeCreateAdapter extends BaseQuickAdapter<CreateTypeResponse, BaseViewHolder> {

    public HomeCreateAdapter(){
        super(R.layout.adapter_create);
    }

    @Override
    public final void convert(BaseViewHolder helper, CreateTypeResponse item) {
        // An empty icon URL sets the default user image directly; otherwise Glide center-crops
        // then circle-crops the image and caches the transformed result on disk.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(getContext()).load(item.getIcon()).centerCrop().placeholder(R.mipmap.ic_user_default).error(R.mipmap.ic_user_default).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.make_icon));
        } else {
            helper.setImageResource(R.id.make_icon, R.mipmap.ic_user_default);
        }
        // Empty or null names and descriptions are replaced by the word_null string resource, so
        // the text views never keep a previous item's text.
        if (!TextUtils.isEmpty(item.getCname())) {
            helper.setText(R.id.make_tv, item.getCname());
        } else {
            helper.setText(R.id.make_tv, getContext().getResources().getString(R.string.word_null));
        }
        if (!TextUtils.isEmpty(item.getDesp())) {
            helper.setText(R.id.desp_tv, item.getDesp());
        } else {
            helper.setText(R.id.desp_tv, getContext().getResources().getString(R.string.word_null));
        }
    }

}
