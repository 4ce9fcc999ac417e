/*
 * Binds online background music into the adapter_music_online row with name, formatted duration, a
 * play-state control and a highlight for the track whose URL equals currentUrl.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import utils.ClipboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.BgMusicBean;

/**
 * 在线音乐适配
 */
public class MusicOnlineAdapter extends BaseQuickAdapter<BgMusicBean, BaseViewHolder> {

    // 当前使用的音乐，高亮
    public String currentUrl;

    public MusicOnlineAdapter(){
        super(R.layout.adapter_music_online);
    }

    @Override
    public final void convert(BaseViewHolder helper, BgMusicBean item) {
        helper.setText(R.id.music_name, item.getBgname());
        // bgtimelen is turned into display text by ClipboardUtils.formatDuration and prefixed with
        // a duration label.
        helper.setText(R.id.music_time, "时长：" + ClipboardUtils.formatDuration(item.getBgtimelen()));

        // Status 1 shows loading with the icon INVISIBLE so the row keeps its layout, 2 shows the
        // stop icon, others the play icon; the like view is selected only in states 1 and 2.
        if (item.getPlayStatus() == 1) {
            helper.getView(R.id.iv_icon).setVisibility(4); helper.getView(R.id.play_loading).setVisibility(0);
            helper.getView(R.id.music_like).setSelected(true);
        } else if (item.getPlayStatus() == 2) {
            helper.getView(R.id.iv_icon).setVisibility(0); helper.getView(R.id.play_loading).setVisibility(8);
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_doc_stop_2);
            helper.getView(R.id.music_like).setSelected(true);
        } else {
            helper.getView(R.id.iv_icon).setVisibility(0); helper.getView(R.id.play_loading).setVisibility(8);
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_audio_play_2);
            helper.getView(R.id.music_like).setSelected(false);
        }

        // currentUrl is a plain field, so changing it has no effect until rows are re-bound; while
        // it is null no row is highlighted.
        if (item.getBgmusicurl().equals(currentUrl)) {
            helper.getView(R.id.selected_status).setVisibility(4); helper.getView(R.id.music_selected).setVisibility(0);
        } else {
            helper.getView(R.id.selected_status).setVisibility(0); helper.getView(R.id.music_selected).setVisibility(4);
        }
    }

}
