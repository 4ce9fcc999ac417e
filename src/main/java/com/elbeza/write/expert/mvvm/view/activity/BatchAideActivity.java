/*
 * Screen showing the user's chats in a paged RecyclerView with pull-to-refresh and load-more, plus
 * select-all and confirm controls for batch actions. initView reads the current chat id from
 * preferences, sets up the adapter and asks for page 1. onRefresh resets to page 1 and clears both
 * lists, and onLoadMore requests the next page only while isLastPage is false. Each request goes
 * through ChatWorkViewModel.loadChatList with pageNum, pageSize and keyword, and results come back
 * through the observers registered in initViewModel.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import utils.PrefsUtil;
import utils.ViewUtils;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.ChatListBean;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.view.adapter.BatchAideAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.BatchAideBinding;

import app.base.ClickDispatcher;
import app.dispatch.ClickListener;
import app.listeners.BatchAideObserver;
import app.listeners.ClickHandler;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.ViewEventDispatcher;
import app.viewmodel.ChatWorkViewModel;

import toast.ToastUtil;
import androidx.viewbinding.ViewBinding;

/**
 * @describe Batch Replace
 */

public class BatchAideActivity extends BaseActivity<BatchAideBinding> implements OnLoadMoreListener, OnRefreshListener {

    public static final int REQUEST_CODE = 0;
    /**
     * While false, onLoadMore requests the next page; once true, it shows a toast and marks the
     * list as having no more data.
     */
    public boolean isLastPage;
    public ChatWorkViewModel viewModel;
    public View emptyView;
    /**
     * Chat id parsed from the current_chat preference in initView; stays null when that preference
     * is empty.
     */
    public String currentChatId;
    public BatchAideAdapter batchAdapter;
    /** The same adapter as batchAdapter. */
    public BatchAideAdapter adapter;
    public ChatListBean selectedChat;
    /**
     * Chats shown so far; cleared on refresh but not on load-more.
     */
    public ArrayList<ChatListBean> chatList = new ArrayList<>();
    /**
     * Cleared on both refresh and load-more, together with the select-all state.
     */
    public ArrayList loadedChats = new ArrayList<>();
    /**
     * Page to request next, starting at 1; onLoadMore increments it and onRefresh resets it.
     */
    public int pageNum = 1;
    /** The page last asked for: pageNum as the list observer reads it. */
    public int page = 1;
    /** Shown below the list once the last page is in: the emptyView. */
    public View footerView;
    /**
     * Rows per page sent with each request.
     */
    public int pageSize = 20;
    /**
     * Search keyword sent with each request; empty by default.
     */
    public String keyword = "";

    @Override
    public final BatchAideBinding createBinding() {
        return BatchAideBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        ViewUtils.setup(((BatchAideBinding) binding).titleBar);

        // current_chat holds a CreateChatResponse as JSON; only its chat id is kept.
        String currentChatStr = PrefsUtil.getString(context, "current_chat", null);
        if (!TextUtils.isEmpty(currentChatStr)) {
            CreateChatResponse createChatResponse = (CreateChatResponse) new Gson().fromJson(currentChatStr, CreateChatResponse.class);
            currentChatId = createChatResponse.getChatid();
        }

        ((BatchAideBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((BatchAideBinding) binding).recyclerView.setHasFixedSize(true);
        // Inflated against the RecyclerView so it gets fitting layout params, but not attached to
        // it.
        emptyView = LayoutInflater.from(context).inflate(2131427498, ((BatchAideBinding) binding).recyclerView, false);
        footerView = emptyView;
        batchAdapter = new BatchAideAdapter();
        adapter = batchAdapter;
        ((BatchAideBinding) binding).recyclerView.setAdapter(batchAdapter);
        // Asks for the first page; does nothing when the user is not logged in.
        loadChats();
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(ChatWorkViewModel.class);
        // chatListResult and stateResult both use BatchAideObserver, told apart by index 0 or 1.
        viewModel.chatListResult.observe(this, new BatchAideObserver(this, 0));
        viewModel.chatDeletedResult.observe(this, new ResultObserver(0, this));
        viewModel.errorResult.observe(this, new LiveDataObserver(1, this));
        viewModel.stateResult.observe(this, new BatchAideObserver(this, 1));
    }

    @Override
    public final void initListener() {
        ((BatchAideBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((BatchAideBinding) binding).refreshLayout.setOnLoadMoreListener(this);
        ((BatchAideBinding) binding).backView.setOnClickListener(new ClickHandler(0, this));
        ((BatchAideBinding) binding).selectAllView.setOnClickListener(new ClickDispatcher(1, this));
        ((BatchAideBinding) binding).confirmView.setOnClickListener(new ClickListener(3, this));
        // Row clicks go to ViewEventDispatcher with code 0, which receives this activity.
        batchAdapter.setOnItemClickListener(new ViewEventDispatcher(0, this));

    }

    /**
     * Dynamic loading session
     */
    public final void loadChats() {
        // Without a login no request is made, so the list stays as it is.
        if (PrefsUtil.isLoggedIn(this)) {
            page = pageNum;
            viewModel.loadChatList(this, pageNum, pageSize, keyword);
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        if (!isLastPage) {
            pageNum++;
            // Clears loadedChats and the select-all state before the next page is requested.
            loadedChats.clear();
            ((BatchAideBinding) binding).selectAllView.setSelected(false);
            loadChats();
        } else {
            // The toast text comes from a string resource.
            ToastUtil.show(this, getResources().getString(2131755467));
            // Stops the layout from offering further load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((BatchAideBinding) binding).refreshLayout.finishRefresh(800);
        pageNum = 1;

        // Both lists are emptied so page 1 replaces what was shown instead of adding to it.
        chatList.clear();
        loadedChats.clear();
        ((BatchAideBinding) binding).selectAllView.setSelected(false);
        loadChats();
    }
}
