/*
 * Binds interest categories; each row shows the category name above a nested list of that
 * category's labels. Every bind builds a new FlexboxLayoutManager and a new InterestAdapter for
 * the row's inner RecyclerView, so nothing from a previously bound category carries over into a
 * reused row.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.InterestResponse;

import java.util.List;

/**
 * 兴趣适配
 */
public class InterestV2Adapter extends BaseQuickAdapter<InterestResponse, BaseViewHolder> {

    /**
     * Used as a size threshold: the inner list is filled only when it has more than zero items.
     */
    public static final int DEFAULT_INDEX = 0;

    public InterestV2Adapter.OnInterestClickListener clickListener;

    public InterestV2Adapter(){
        super(R.layout.adapter_interest_v2);
    }

    @Override
    public final void convert(BaseViewHolder helper, InterestResponse item) {
        helper.setText(R.id.title_tv, item.getCatname());
        //兴趣列表
        RecyclerView rvInterest = helper.getView(R.id.rv_interest);
        //类型顺序
        int typeIndex = getItemPosition(item);

        //默认样式
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Labels are laid out along rows and packed toward the start of each line.
        layoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        layoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
        rvInterest.setLayoutManager(layoutManager);
        BaseQuickAdapter<InterestResponse, BaseViewHolder> interestBaseQuickAdapter = new InterestAdapter();
        rvInterest.setAdapter(interestBaseQuickAdapter);
        List<InterestResponse> interestBeans = item.getList();
        // A null or empty list leaves the fresh inner adapter with no data, so the row shows only
        // its title.
        if (interestBeans != null && interestBeans.size() > DEFAULT_INDEX) {
            interestBaseQuickAdapter.setNewInstance(interestBeans);
        }
        //点击
        interestBaseQuickAdapter.setOnItemClickListener((adapter, view1, position) -> {
        });
    }

    public void setOnInterestClickListener(InterestV2Adapter.OnInterestClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface OnInterestClickListener{
    }

}
