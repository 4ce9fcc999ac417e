/*
 * Binds local music files into the adapter_music_offline row with trimmed name, duration, a
 * display path, a play-state control and a highlight for the track whose path equals currentPath.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.LocalMusicBean;

/**
 * 离线音乐适配
 */
public class MusicOfflineAdapter extends BaseQuickAdapter<LocalMusicBean, BaseViewHolder> {

    // 当前使用的音乐，高亮
    public String currentPath;

    public MusicOfflineAdapter(){
        super(R.layout.adapter_music_offline);
    }

    @Override
    public final void convert(BaseViewHolder helper, LocalMusicBean item) {
        helper.setText(R.id.music_name, item.getMusicName().trim());
        helper.setText(R.id.music_time, "时长：" + item.getMusicTime());
        String musicPath = item.getMusicPath();
        // The storage root is swapped for a storage-card label, e.g.
        // "/storage/emulated/0/Music/a.mp3" shows as "路径：存储卡/Music/a.mp3"; replace changes every
        // occurrence, not just the prefix.
        if (musicPath.contains("/storage/emulated/0")) {
            musicPath = musicPath.replace("/storage/emulated/0", "存储卡");
        }
        helper.setText(R.id.music_path, "路径：" + musicPath);

        // States 1 and 2 mark the like view selected; state 1 keeps the icon's space (INVISIBLE)
        // while loading, 2 shows the stop icon, and anything else shows the play icon and clears
        // the like state.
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

        // The raw path, not the display path, is compared; assigning currentPath re-binds nothing,
        // so the caller must refresh the list for the highlight to move, and a null currentPath
        // highlights no row.
        if (item.getMusicPath().equals(currentPath)) {
            helper.getView(R.id.selected_status).setVisibility(4); helper.getView(R.id.music_selected).setVisibility(0);
        } else {
            helper.getView(R.id.selected_status).setVisibility(0); helper.getView(R.id.music_selected).setVisibility(4);
        }
    }

}
