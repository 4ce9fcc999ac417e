/*
 * Shows a paged, pull-to-refresh list of chat records for a logged-in user, backed by
 * ChatWorkViewModel. initViews builds the list and empty views and loads the first page, and
 * initViewModel routes the view model's LiveData to observers. Refresh, login and chat-refresh
 * events reset pageIndex to 1 and clear records before reloading, while load-more advances
 * pageIndex unless noMoreData is set. loadPage sends nothing when no user is logged in, and
 * onResume then swaps the empty view and clears the list.
 */
package aide;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshCurrChatEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.adapter.RecordAideAdapter;

import java.util.ArrayList;

import utils.PrefsUtil;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.dispatch.ClickListener;
import app.base.ActionDispatcher;
import app.base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import databinding.RecordAideBinding;
import app.listeners.ViewEventDispatcher;
import app.viewmodel.ChatWorkViewModel;
import util.Analytics;

import org.greenrobot.eventbus.ThreadMode;

public final class RecordAideFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {


    public RecordAideAdapter adapter;
    /**
     * Cleared together with every reset of pageIndex to 1.
     */
    public ArrayList records = new ArrayList();
    public View emptyView, emptyRecordView, loadingView;
    public TextView emptyTitleText, emptyHintText;
    /**
     * Passed unchanged with every page request.
     */
    public String keyword = "";
    /**
     * Starts at 1; resets set it back to 1 and each load-more adds 1.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * chatId is refreshed from the stored current_chat JSON on RefreshCurrChatEvent; chatType is
     * passed to deleteChat when a deletion is confirmed.
     */
    public String chatId, chatType;
    /**
     * When true, load-more stops paging, shows a toast and marks the footer as having no more
     * data.
     */
    public boolean noMoreData;
    public ChatWorkViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public final void initListeners() {
        SmartRefreshLayout refreshLayout = ((RecordAideBinding) binding).refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // emptyTitleText and emptyHintText are assigned in initViews, so initListeners needs
        // initViews to have run first.
        emptyTitleText.setOnClickListener(new ViewClickListener(this, 0));
        emptyHintText.setOnClickListener(new ClickListener(28, this));
        adapter.setOnItemClickListener(new ViewEventDispatcher(15, this));
        // Only child views with this id report child clicks to the ActionDispatcher below.
        adapter.addChildClickViewIds(2131231111);
        adapter.setOnItemChildClickListener(new ActionDispatcher(20, this));
    }

    @Override
    public final void initViewModel() {
        // 初始化ViewModel
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        // NewInstanceFactory builds the view model with its no-arg constructor, and the fragment's
        // ViewModelStore keeps the instance across configuration changes.
        viewModel = new ViewModelProvider(store, factory).get(ChatWorkViewModel.class);
        // chatListResult and submitCheckResult share ChatListObserver and are told apart by its
        // second argument, 0 or 1.
        viewModel.chatListResult.observe(this, new ChatListObserver(this, 0));
        viewModel.chatDeletedResult.observe(this, new SwitchObserver(1, this));
        viewModel.errorData.observe(this, new ResultObserver(6, this));
        viewModel.submitCheckResult.observe(this, new ChatListObserver(this, 1));
    }

    @Override
    public final void initViews() {
        ((RecordAideBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((RecordAideBinding) binding).recyclerView.setHasFixedSize(true);
        emptyView = LayoutInflater.from(activity).inflate(2131427496, ((RecordAideBinding) binding).recyclerView, false);
        emptyRecordView = LayoutInflater.from(activity).inflate(2131427495, ((RecordAideBinding) binding).recyclerView, false);
        // These views are inflated against the RecyclerView without being attached; onResume picks
        // emptyView or emptyRecordView as the adapter's empty view.
        loadingView = LayoutInflater.from(activity).inflate(2131427500, ((RecordAideBinding) binding).recyclerView, false);
        emptyTitleText = (TextView) emptyView.findViewById(2131231613);
        emptyHintText = (TextView) emptyRecordView.findViewById(2131231612);
        adapter = new RecordAideAdapter();
        ((RecordAideBinding) binding).recyclerView.setAdapter(adapter);
        // 加载历史对话
        loadPage();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so a logout made elsewhere takes effect on return: paging resets
        // and the adapter is given no data.
        if (isLoggedIn()) {
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setEmptyView(emptyRecordView);
            pageIndex = 1;
            records.clear();
            adapter.setNewInstance(null);
        }
    }

    @Override
    public final boolean isUseEventBus() {
        return true;
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is built by hand, and missingId tracks the child being checked so the
        // exception names the first absent view; if the RecyclerView exists but the refresh layout
        // does not, the message names the second id.
        View view = inflater.inflate(2131427518, container, false);
        int missingId = 2131231336;
        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(2131231336, view);
        if (recyclerView != null) {
            missingId = 2131231403;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(2131231403, view);
            if (refreshLayout != null) {
                return new RecordAideBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((RecordAideBinding) binding).refreshLayout.finishLoadMore(800);

        // finishLoadMore(800) is called before this check, so the footer closes after 800 ms on
        // either branch.
        if (!noMoreData) {
            // Advances to the next page with the same keyword; records is not cleared here.
            pageIndex++;
            loadPage();
        } else {
            showToast(getResources().getString(2131755467));
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        // Only a login triggers a reload; for a logged-out user onResume empties the list instead.
        if (event.isLogin()) {
            pageIndex = 1;
            records.clear();
            loadPage();
        }
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((RecordAideBinding) binding).refreshLayout.finishRefresh(800);
        pageIndex = 1;
        records.clear();
        loadPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshRecordEvent event) {
        // Only events of type "chat" restart paging; any other type is ignored.
        if ("chat".equals(event.getType())) {
            pageIndex = 1;
            records.clear();
            loadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshCurrChatEvent event) {
        if (event.isRefresh()) {
            // Reads the saved current chat as JSON; a missing or empty value leaves chatId
            // unchanged.
            String jsonStr = PrefsUtil.getString(activity, "current_chat", null);
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                CreateChatResponse response = (CreateChatResponse) gson.fromJson(jsonStr, CreateChatResponse.class);
                chatId = response.getChatid();
            }
        }
    }

    /**
     * Uses viewModel, which is assigned in initViewModel; when no user is logged in, no request is
     * made.
     */
    public final void loadPage() {
        if (isLoggedIn()) {
            // 加载对话列表
            viewModel.loadChatList(this, pageIndex, pageSize, keyword);
        }
    }

}
