/*
 * Binds creation-type cards. Each card gets a background chosen at random from the two drawables
 * set up in the constructor, a name and a description that share one default string, and a chat
 * count that is shown only when present. The background is picked again on every bind, so
 * scrolling an item away and back can change its colour.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import utils.ClipboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CreateBgResponse;
import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;

import java.util.ArrayList;
import java.util.Random;

public class CreateAdapter extends BaseQuickAdapter<CreateTypeResponse, BaseViewHolder> {
    /**
     * Built once in the constructor. convert picks its index with
     * random.nextInt(backgrounds.size()), so the list must stay non-empty or nextInt throws.
     */
    public ArrayList<CreateBgResponse> backgrounds;
    public Random random;

    public CreateAdapter() {
        super(R.layout.item_create_type);
        this.backgrounds = new ArrayList<>();
        backgrounds.add(new CreateBgResponse(R.drawable.shape_radius_green_2));
        backgrounds.add(new CreateBgResponse(R.drawable.shape_radius_red));
        random = new Random();
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, CreateTypeResponse bean) {
        // 生成随机索引
        int index = random.nextInt(backgrounds.size());
        CreateBgResponse backgroundBean = backgrounds.get(index);
        // 根据随机索引获取资源ID
        int bg = backgroundBean.getBg();
        // 设置控件的背景
        baseViewHolder.setBackgroundResource(R.id.ll_root, bg);
        if(!TextUtils.isEmpty(bean.getCname())) {
            baseViewHolder.setText(R.id.tv_name, bean.getCname());
        } else {
            baseViewHolder.setText(R.id.tv_name, getContext().getResources().getString(R.string.nickname_default));
        }
        if(!TextUtils.isEmpty(bean.getDesp())) {
            baseViewHolder.setText(R.id.tv_description, bean.getDesp());
        } else {
            // The description falls back to the same nickname_default string as the name.
            baseViewHolder.setText(R.id.tv_description, getContext().getResources().getString(R.string.nickname_default));
        }
        // A null chat count hides both the icon and the text; 0 and 8 are View.VISIBLE and
        // View.GONE.
        if(bean.getChatnum() != null) {
            baseViewHolder.getView(R.id.iv_chat).setVisibility(0); baseViewHolder.getView(R.id.tv_chat).setVisibility(0);
            baseViewHolder.setText(R.id.tv_chat, ClipboardUtils.formatCount(bean.getChatnum()));
        } else {
            baseViewHolder.getView(R.id.iv_chat).setVisibility(8); baseViewHolder.getView(R.id.tv_chat).setVisibility(8);
        }
    }
}
