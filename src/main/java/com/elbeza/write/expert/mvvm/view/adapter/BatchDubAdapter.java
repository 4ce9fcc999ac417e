package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.WorksBean;

import n2.l_2;

/**
 * Selectable list of dubbed works with an inline play-state indicator.
 */
public class BatchDubAdapter extends BaseQuickAdapter<WorksBean, BaseViewHolder> {

    public BatchDubAdapter() {
        super(R.layout.item_batch_dub);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, WorksBean bean) {
        if (!TextUtils.isEmpty(bean.getHeadpath())) {
            ((RequestBuilder) org.apache.xmlbeans.impl.values.a_2.e((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(bean.getHeadpath())
                    .b()).k(R.drawable.ic_default_comment)).f(R.drawable.ic_default_comment)).e(l_2.c)).into((ImageView) baseViewHolder.getView(R.id.iv_head));
        } else {
            baseViewHolder.setImageResource(R.id.iv_head, R.drawable.ic_default_comment);
        }
        // Status 1 only shows the progress view and leaves iv_play as it is. Status 2 shows
        // ic_playing, and any other value shows ic_pause.
        if (bean.getPlayStatus() == 1) {
            baseViewHolder.getView(R.id.play_progress).setVisibility(View.VISIBLE);
        } else if (bean.getPlayStatus() == 2) {
            baseViewHolder.getView(R.id.play_progress).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.iv_play, R.drawable.ic_playing);
        } else {
            baseViewHolder.getView(R.id.play_progress).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.iv_play, R.drawable.ic_pause);
        }
        // An empty work name falls back to 未知.
        if(!TextUtils.isEmpty(bean.getWkname())) {
            baseViewHolder.setText(R.id.tv_name, bean.getWkname());
        } else {
            baseViewHolder.setText(R.id.tv_name, "未知");
        }
        // The anchor text gets the prefix 主播：, e.g. author X shows as 主播：X. An empty author shows
        // 未知.
        if(!TextUtils.isEmpty(bean.getVoiceauthor())) {
            baseViewHolder.setText(R.id.tv_zhubo,
                    new StringBuilder("主播：").append(bean.getVoiceauthor()).toString());
        } else {
            baseViewHolder.setText(R.id.tv_zhubo, "未知");
        }
        if(bean.isSelected()) {
            baseViewHolder.getView(R.id.iv_check).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.iv_check).setSelected(false);
        }
    }
}
