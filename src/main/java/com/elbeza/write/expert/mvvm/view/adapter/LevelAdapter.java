/*
 * Binds invitation records into the adapter_invite_level row, copying nickname, sonid and ctime
 * unchanged into three text views with no formatting or fallback.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.InviteResponse;

/**
 * 等级分析适配
 */
public class LevelAdapter extends BaseQuickAdapter<InviteResponse.InviteBean, BaseViewHolder> {

    public LevelAdapter(){
        super(R.layout.adapter_invite_level);
    }

    @Override
    public final void convert(BaseViewHolder helper, InviteResponse.InviteBean item) {
        helper.setText(R.id.user_name, item.getNickname());
        helper.setText(R.id.tv_user_sn, item.getSonid());
        helper.setText(R.id.tv_time, item.getCtime());
    }

}
