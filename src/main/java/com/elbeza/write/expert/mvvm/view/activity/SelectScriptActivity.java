package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;

import java.util.ArrayList;

/**
 * Picks a script. Started with the script entry of a topic list (extra "createIteam", a
 * CreateTypeResponse, as CreateListFragment puts it). It shows the entry's name and
 * description; picking it opens CreateDetailsActivity for it, with the extras the topic list's
 * item handler gives that page (catName, catIcon, doMainId, source). No layout is written for
 * this page yet, so its views are built in code.
 */
public class SelectScriptActivity extends BaseActivity {

    public CreateTypeResponse createItem;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<CreateTypeResponse, BaseViewHolder> adapter;

    @Override
    public ViewBinding inflateBinding() {
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(this);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewBinding() {
            @Override
            public View getRoot() {
                return root;
            }
        };
    }

    @Override
    public void initData() {
        createItem = (CreateTypeResponse) getIntent().getSerializableExtra("createIteam");
        if (createItem != null) {
            setTitle(createItem.getCname());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CreateTypeResponse, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder holder, CreateTypeResponse item) {
                holder.setText(android.R.id.text1, item.getCname());
                holder.setText(android.R.id.text2, TextUtils.isEmpty(item.getDesp()) ? "" : item.getDesp());
            }
        };
        recyclerView.setAdapter(adapter);
        ArrayList<CreateTypeResponse> items = new ArrayList<>();
        if (createItem != null) {
            items.add(createItem);
        }
        adapter.setList(items);
    }

    @Override
    public void setListeners() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            CreateTypeResponse script = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("catName", script.getCname());
            bundle.putString("catIcon", script.getIcon());
            bundle.putString("doMainId", script.getDomainid());
            bundle.putString("source", script.getCname());
            openActivity(CreateDetailsActivity.class, bundle);
        });
    }
}
