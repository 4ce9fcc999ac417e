/*
 * Lists selectable voices (SpeakerBean) in item_speaker rows: avatar, play-state icon, name,
 * description, a hot or vip badge, a use button and a row highlight. Two selections coexist.
 * selectedId marks the voice in use and changes the button, while each item's isSelected flag
 * highlights the row. Both are read only in convert, so after changing either the list must be
 * rebound for rows to update.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @Description: 声音
 */
public class SpeakerAdapter extends BaseQuickAdapter {
    /**
     * Id of the voice in use, matched against each item's zbid; while it is null no row shows the
     * in-use button.
     */
    public String selectedId;

    public SpeakerAdapter() {
        super(R.layout.item_speaker);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final SpeakerBean item = (SpeakerBean) o;

        if (!TextUtils.isEmpty(item.getZbcover())){
            Glide.with(getContext()).load(item.getZbcover()).centerCrop().placeholder(R.mipmap.icon_head1).error(R.mipmap.icon_head1).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView)baseViewHolder.getView(R.id.head));
        }else {
            baseViewHolder.setImageResource(R.id.head, R.mipmap.icon_head1);
        }

        // Same play-state mapping as the dub list: 1 shows the progress view without touching the
        // icon, 2 the stop icon, anything else the play icon.
        if (item.getPlayStatus() == 1) {
            baseViewHolder.getView(R.id.pro).setVisibility(View.VISIBLE);
        }else if (item.getPlayStatus() == 2) {
            baseViewHolder.getView(R.id.pro).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.play, R.mipmap.icon_stop);
        }else {
            baseViewHolder.getView(R.id.pro).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.play, R.mipmap.icon_play);
        }

        if (!TextUtils.isEmpty(item.getSpeakername())){
            baseViewHolder.setText(R.id.tv_author,item.getSpeakername());
        }else {
            baseViewHolder.setText(R.id.tv_author, "未知");
        }

        // An empty description gets a fixed default text, so the line is never blank.
        if (!TextUtils.isEmpty(item.getZbdesp())){
            baseViewHolder.setText(R.id.tv_desc,item.getZbdesp());
        }else {
            baseViewHolder.setText(R.id.tv_desc, "温柔甜美");
        }

        // getHot is compared as a string: "1" shows only the hot badge, "2" only the vip badge,
        // and any other value, null included, hides both.
        if ("1".equals(item.getHot())) {
            baseViewHolder.getView(R.id.hot).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.vip).setVisibility(View.GONE);
        }else if ("2".equals(item.getHot())) {
            baseViewHolder.getView(R.id.hot).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.vip).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.hot).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.vip).setVisibility(View.GONE);
        }

        // getZbid must be non-null because equals is called on it. The matching row gets the
        // in-use label in red with the bought-style background, and every other row gets the plain
        // use button.
        if (item.getZbid().equals(selectedId)) {
            baseViewHolder.setText(R.id.tv_use, "使用中");
            baseViewHolder.setTextColor(R.id.tv_use, getContext().getResources().getColor(R.color.color_red));
            baseViewHolder.setBackgroundResource(R.id.tv_use, R.drawable.button_buyed_bg);
        }else {
            baseViewHolder.setText(R.id.tv_use, "使用");
            baseViewHolder.setTextColor(R.id.tv_use, getContext().getResources().getColor(R.color.common_main));
            baseViewHolder.setBackgroundResource(R.id.tv_use, R.drawable.button_use_bg);
        }

        // The row highlight follows the item's own flag, independent of selectedId, and is reset
        // in both branches for recycled rows.
        if (item.isSelected()) {
            baseViewHolder.getView(R.id.layout_item).setSelected(true);
        }else {
            baseViewHolder.getView(R.id.layout_item).setSelected(false);
        }
    }
}
