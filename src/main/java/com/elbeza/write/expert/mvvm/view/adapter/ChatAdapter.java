/*
 * Renders a chat transcript with two row layouts, registered in the constructor: type 1 for the AI
 * side and type 2 for the user side. AI rows take their name and avatar from the aiNickname and
 * aiAvatar fields, which callers set before binding. User rows read the avatar from the stored
 * user info in PrefsUtil on each bind. A message with lastmsgtag "1" shows the choice icon.
 * showLastHint turns on a loading indicator for the AI row that matches the last position.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import utils.PrefsUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.ChatInfoBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatInfoBean, BaseViewHolder> {
    public String aiNickname;
    public String aiAvatar;
    /**
     * When true, convert shows iv_loading on the AI row whose computed index equals getItemCount()
     * - 1; when false, the indicator is hidden on every untagged AI row.
     */
    public boolean showLastHint = false;

    public ChatAdapter(ArrayList<ChatInfoBean> data) {
        super(data);
        addItemType(1, R.layout.item_ai_chat);
        addItemType(2, R.layout.item_user_chat);
    }

    @Override
    public final void convert(BaseViewHolder helper, ChatInfoBean item) {
        // Both the view type lookup and the last-row test use this position plus one. With 5
        // items, the item at position 3 gives index 4, which equals getItemCount() - 1.
        int index = getItemPosition(item) + 1;
        int type = getItemViewType(index);
        switch (type) {
            case 1:
                Glide.with(getContext()).load(aiAvatar).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, aiNickname);
                helper.setText(R.id.tv_content, item.getMsgtext());
                // A tagged message shows iv_choice and skips the loading branch, so iv_loading
                // keeps whatever state the view already had.
                if ("1".equals(item.getLastmsgtag())) {
                    helper.getView(R.id.iv_choice).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_choice).setVisibility(View.GONE);
                    if (showLastHint) {
                        if (index == getItemCount() - 1) {
                            helper.getView(R.id.iv_loading).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.iv_loading).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.iv_loading).setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                RequestManager requestManager = Glide.with(getContext());
                LoginResponse.UserInfoBean userInfoBean = PrefsUtil.getUserInfo(getContext());
                // With no stored user or an empty avatar, an empty string is passed to Glide in
                // place of a URL. The placeholder and error images are both the default comment
                // drawable.
                requestManager.load((userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getAvatar()))? userInfoBean.getAvatar(): "").placeholder(R.drawable.ic_default_comment).error(R.drawable.ic_default_comment).circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_content, item.getMsgtext());
                if ("1".equals(item.getLastmsgtag())) {
                    helper.getView(R.id.iv_choice).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_choice).setVisibility(View.GONE);
                }
                break;
        }
    }
}
