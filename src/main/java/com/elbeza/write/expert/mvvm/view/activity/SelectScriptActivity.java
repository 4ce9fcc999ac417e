package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.CreateResponse;

import java.util.ArrayList;

/**
 * Picks a script of a topic. Started with the topic (extra "createIteam", a CreateResponse) and
 * where the user came from (extra "analytics_source"). It lists the topic's scripts; picking one
 * opens CreateResultActivity to write it. No layout is written for this page yet, so its views are
 * built in code.
 */
public class SelectScriptActivity extends BaseActivity {

    public CreateResponse createItem;
    public String source;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<CreateResponse, BaseViewHolder> adapter;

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
        createItem = (CreateResponse) getIntent().getSerializableExtra("createIteam");
        source = getIntent().getStringExtra("analytics_source");
        if (createItem != null) {
            setTitle(createItem.getCatname());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CreateResponse, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, CreateResponse item) {
                TextView text = holder.getView(android.R.id.text1);
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setText(scriptName(item));
            }
        };
        recyclerView.setAdapter(adapter);
        if (createItem != null && createItem.getList() != null) {
            adapter.setList(new ArrayList<>(createItem.getList()));
        }
    }

    @Override
    public void setListeners() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            CreateResponse script = adapter.getItem(position);
            String name = scriptName(script);
            Bundle bundle = new Bundle();
            bundle.putString("title", name);
            bundle.putString("inputText", name);
            bundle.putString("aiType", script.getCatsubtype());
            bundle.putString("source", source);
            openActivity(CreateResultActivity.class, bundle);
        });
    }

    /** A script is named by its sub-name, or by its name when it has none. */
    private static String scriptName(CreateResponse script) {
        return TextUtils.isEmpty(script.getCatsubname()) ? script.getCatname() : script.getCatsubname();
    }
}
