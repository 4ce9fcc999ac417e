/*
 * Binds one category row per AideResponse: the row's subtitle and a nested four-column grid. The
 * grid cells are drawn by an AideOneAdapter that is built on every bind from this adapter's
 * selectedSmartId. The beans in the row's getList() fill that grid. A click on a cell goes to an
 * AideItemClickListener, which is given the row's position and this outer adapter.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AideItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AideResponse;

import java.util.List;

public class AideTwoAdapter extends BaseQuickAdapter<AideResponse, BaseViewHolder> {
    public static final int DEFAULT_INDEX = 0;
    public OnTwoClickListener onTwoClickListener;
    public String selectedSmartId;

    public AideTwoAdapter(String selectedSmartId) {
        super(R.layout.item_aide_two);
        this.selectedSmartId = selectedSmartId;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, AideResponse bean) {
        baseViewHolder.setText(R.id.tv_type, bean.getCatsubname());
        RecyclerView mRecyclerView = baseViewHolder.getView(R.id.rv_le);
        // The row's position in this adapter's data is taken here so the inner click listener
        // knows which row its cell belongs to.
        int index = getItemPosition(bean);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setHasFixedSize(true);
        BaseQuickAdapter<AideResponse, BaseViewHolder> adapter = new AideOneAdapter(selectedSmartId);
        mRecyclerView.setAdapter(adapter);
        List<AideResponse> aideResps = bean.getList();
        // A null or empty sub-list skips setNewInstance, so the new inner adapter has no cells.
        if (aideResps != null && aideResps.size() > 0) {
            adapter.setNewInstance(aideResps);
        }
        adapter.setOnItemClickListener(new AideItemClickListener(index, this));
    }

    public void setOnTwoClickListener(OnTwoClickListener onTwoClickListener) {
        this.onTwoClickListener = onTwoClickListener;
    }

    public interface OnTwoClickListener {
    }
}
