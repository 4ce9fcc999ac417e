/*
 * Binds text-document files into the adapter_import_txt row with file name, a type badge, the file
 * date at day precision and the formatted file size.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;

import app.util.AudioTimeUtil;
import utils.ClipboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.TxtFileBean;

/**
 * 导入文本适配
 */
public class ImportTxtAdapter extends BaseQuickAdapter<TxtFileBean, BaseViewHolder> {

    public ImportTxtAdapter(){
        super(R.layout.adapter_import_txt);
    }

    @Override
    public final void convert(BaseViewHolder helper, TxtFileBean item) {
        if (!TextUtils.isEmpty(item.getFileName())) {
            helper.setText(R.id.file_name, item.getFileName());
        } else {
            helper.setText(R.id.file_name, "");
        }
        // The badge image is chosen by ClipboardUtils.isTxtFile on the file name: ic_txt_bg for
        // text files, ic_word_bg otherwise.
        if (ClipboardUtils.isTxtFile(item.getFileName())) {
            helper.setImageResource(R.id.tv_suf, R.mipmap.ic_txt_bg);
        } else {
            helper.setImageResource(R.id.tv_suf, R.mipmap.ic_word_bg);
        }
        // The badge background is set to ic_txt_bg on every row, whichever image was chosen above.
        helper.getView(R.id.tv_suf).setBackgroundResource(R.mipmap.ic_txt_bg);
        helper.setText(R.id.update_time, AudioTimeUtil.formatDate(item.getFileDate(), AudioTimeUtil.TimeFormat.ONLY_DAY))
                .setText(R.id.volumn_tv, ClipboardUtils.formatFileSize(item.getFileLength()));
    }

}
