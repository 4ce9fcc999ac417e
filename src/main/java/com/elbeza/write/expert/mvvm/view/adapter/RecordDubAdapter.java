/*
 * Binds dubbing works (WorksBean) into item_record_dub rows with an avatar, a play-state
 * indicator, a title and a voice-author line. A row reflects getPlayStatus only at bind time, so a
 * state change appears once the row is bound again.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.WorksBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @Description: 配音作品
 */
public class RecordDubAdapter extends BaseQuickAdapter {
    public RecordDubAdapter() {
        super(R.layout.item_record_dub);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        final WorksBean item = (WorksBean) o;

        // An empty head path skips Glide and sets the default icon, so recycled rows never show
        // another work's avatar.
        if (!TextUtils.isEmpty(item.getHeadpath())){
            Glide.with(getContext()).load(item.getHeadpath()).centerCrop().placeholder(R.mipmap.icon_head1).error(R.mipmap.icon_head1).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView)baseViewHolder.getView(R.id.head));
        }else {
            baseViewHolder.setImageResource(R.id.head, R.mipmap.icon_head1);
        }

        // Status 1 shows the progress view and leaves the play icon as it was; 2 shows the stop
        // icon; any other value, including 0, hides the progress view and shows the play icon.
        if (item.getPlayStatus() == 1) {
            baseViewHolder.getView(R.id.pro).setVisibility(View.VISIBLE);
        }else if (item.getPlayStatus() == 2) {
            baseViewHolder.getView(R.id.pro).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.play, R.mipmap.icon_stop);
        }else {
            baseViewHolder.getView(R.id.pro).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.play, R.mipmap.icon_play);
        }

        if (!TextUtils.isEmpty(item.getWkname())){
            baseViewHolder.setText(R.id.tv_title,item.getWkname());
        }else{
            baseViewHolder.setText(R.id.tv_title, "未知");
        }

        if (!TextUtils.isEmpty(item.getVoiceauthor())){
            // The author prefix is added only when a name exists; the fallback text is shown
            // without it.
            baseViewHolder.setText(R.id.tv_author,"主播："+item.getVoiceauthor());
        }else {
            baseViewHolder.setText(R.id.tv_author, "未知");
        }
    }
}
