/*
 * Binds local audio files into the adapter_import_audio row with name, day-precision date,
 * formatted size and a play-state control driven by playStatus.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;

import app.util.AudioTimeUtil;
import utils.ClipboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;

/**
 * 导入音频适配
 */
public class ImportAudioAdapter extends BaseQuickAdapter<AudioFileBean, BaseViewHolder> {

    public ImportAudioAdapter(){
        super(R.layout.adapter_import_audio);
    }

    @Override
    public final void convert(BaseViewHolder helper, AudioFileBean item) {
        // An empty name is written as an empty string so a reused row does not keep the previous
        // file name.
        if (!TextUtils.isEmpty(item.getFileName())) {
            helper.setText(R.id.file_name, item.getFileName());
        } else {
            helper.setText(R.id.file_name, "");
        }
        helper.setText(R.id.update_time, AudioTimeUtil.formatDate(item.getFileDate(), AudioTimeUtil.TimeFormat.ONLY_DAY))
                .setText(R.id.volumn_tv, ClipboardUtils.formatFileSize(item.getFileLength()));
        // Status 1 makes the icon INVISIBLE (4), keeping its space, and shows the loading view;
        // status 2 shows the stop icon and any other status the play icon, both with loading GONE.
        if (item.getPlayStatus() == 1) {
            helper.getView(R.id.iv_icon).setVisibility(4); helper.getView(R.id.play_loading).setVisibility(0);
        } else if (item.getPlayStatus() == 2) {
            helper.getView(R.id.iv_icon).setVisibility(0); helper.getView(R.id.play_loading).setVisibility(8);
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_doc_stop_2);
        } else {
            helper.getView(R.id.iv_icon).setVisibility(0); helper.getView(R.id.play_loading).setVisibility(8);
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_audio_play_2);
        }
    }

}
