/*
 * Binds a checkable list of voiced works: the narrator's circular head image, a play indicator,
 * the work name, the narrator label and a check mark. The play visuals depend on the bean's
 * playStatus, and the check follows isSelected. The caller updates these bean fields and binds the
 * row again to refresh them.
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
import com.elbeza.write.expert.mvvm.model.WorksBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BatchDubAdapter extends BaseQuickAdapter<WorksBean, BaseViewHolder> {

    public BatchDubAdapter() {
        super(R.layout.item_batch_dub);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, WorksBean bean) {
        if (!TextUtils.isEmpty(bean.getHeadpath())) {
            Glide.with(getContext()).load(bean.getHeadpath()).centerCrop().placeholder(R.drawable.ic_default_comment).error(R.drawable.ic_default_comment).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) baseViewHolder.getView(R.id.iv_head));
        } else {
            baseViewHolder.setImageResource(R.id.iv_head, R.drawable.ic_default_comment);
        }
        // Status 1 shows the progress view and leaves the iv_play image as it was. Status 2 hides
        // progress and shows the playing icon. Any other value, such as 0, hides progress and
        // shows the pause icon.
        if (bean.getPlayStatus() == 1) {
            baseViewHolder.getView(R.id.play_progress).setVisibility(View.VISIBLE);
        } else if (bean.getPlayStatus() == 2) {
            baseViewHolder.getView(R.id.play_progress).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.iv_play, R.drawable.ic_playing);
        } else {
            baseViewHolder.getView(R.id.play_progress).setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.iv_play, R.drawable.ic_pause);
        }
        if(!TextUtils.isEmpty(bean.getWkname())) {
            baseViewHolder.setText(R.id.tv_name, bean.getWkname());
        } else {
            baseViewHolder.setText(R.id.tv_name, "未知");
        }
        // The narrator name gets a fixed label prefix. With no name, the same fallback text as the
        // title is shown, without the prefix.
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
