/*
 * Binds interest labels into the adapter_interest row and styles each one by its isSelected flag.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.InterestResponse;

/**
 * 兴趣适配
 */
public class InterestAdapter extends BaseQuickAdapter<InterestResponse, BaseViewHolder> {

    public InterestAdapter(){
        super(R.layout.adapter_interest);
    }

    @Override
    public final void convert(BaseViewHolder helper, InterestResponse item) {
        helper.setText(R.id.interest_name, item.getLabelname());
        // Both branches set the background and the view's selected state, so a reused row always
        // matches its current item and any selector resources keyed on the selected state follow
        // the flag.
        if (item.isSelected()) {
            helper.setBackgroundResource(R.id.interest_name, R.drawable.bg_interest_select);
            helper.getView(R.id.interest_name).setSelected(true);
        } else {
            helper.setBackgroundResource(R.id.interest_name, R.drawable.bg_interest);
            helper.getView(R.id.interest_name).setSelected(false);
        }
    }

}
