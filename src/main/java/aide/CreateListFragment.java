/*
 * Shows one paged, two-column grid of creation types for the category pair (catType, catSubType)
 * taken from the fragment arguments. loadList asks ChatWorkViewModel for the current page. The
 * answer comes back through one of two identical observers, which either replace the list (page 1)
 * or append to it, and switch the footer between its "load more" and "no more" states. Pull-down
 * refresh resets page to 1, while pull-up or a tap on the footer text raises it unless noMoreData
 * is set. An error rolls the counter back so the same page is asked for again.
 */
package aide;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;
import com.elbeza.write.expert.mvvm.view.activity.SelectScriptActivity;
import com.elbeza.write.expert.mvvm.view.adapter.CreateAdapter;

import java.util.HashMap;

import util.Analytics;
import app.base.BaseFragment;
import databinding.CreateListBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import utils.PrefsUtil;
import androidx.viewbinding.ViewBinding;
import app.viewmodel.ChatWorkViewModel;

/**
 * 创作列表
 */

public final class CreateListFragment extends BaseFragment implements
        OnLoadMoreListener, OnRefreshListener{
    public View emptyView;
    public View footerView;
    public TextView footerText;

    /**
     * Page being requested or last loaded; starts at 1, reset by onRefresh and raised by
     * onLoadMore.
     */
    public int page = 1;
    /**
     * Page size sent with each request; a first page shorter than this is taken to be the whole
     * list.
     */
    public int pageSize = 20;
    public CreateAdapter adapter;

    public String keyword = "";
    public String catType;
    public String catSubType;

    public ChatWorkViewModel viewModel;

    /**
     * Set by the observers once the end is reached; while true, onLoadMore shows a toast instead
     * of requesting.
     */
    public boolean noMoreData = false;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The id variable always holds the view being looked up, so if a lookup returns null the
        // exception names that view's resource; the recycler view is checked before the refresh
        // layout.
        View view = inflater.inflate(2131427505, container, false);
        int id = 2131231336;
        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(2131231336, view);
        if (recyclerView != null) {
            id = 2131231403;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(2131231403, view);
            if (refreshLayout != null) {
                return new CreateListBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ((CreateListBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        ((CreateListBinding) binding).recyclerView.setHasFixedSize(true);
        // The empty and footer views take the recycler view as parent only for layout params and
        // are not attached here; they are handed to the adapter below.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.aide_include_multi_load_empty, ((CreateListBinding) binding).recyclerView, false);
        footerView = LayoutInflater.from(activity).inflate(R.layout.create_load_more, ((CreateListBinding) binding).recyclerView, false);
        footerText = footerView.findViewById(R.id.footer_text);
        adapter = new CreateAdapter();
        adapter.setEmptyView(emptyView);
        adapter.setFooterView(footerView);
        ((CreateListBinding) binding).recyclerView.setAdapter(adapter);

        // The first request goes out as soon as the views exist; it uses viewModel, so
        // initViewModel must have run before initView or this call fails on null.
        loadList();
    }

    @Override
    public final void bindListeners() {
        SmartRefreshLayout refreshLayout = ((CreateListBinding) binding).refreshLayout;
        // 设置刷新监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Tapping the footer text runs the same path as a pull-up and passes the binding's
        // SmartRefreshLayout, which satisfies the cast in onLoadMore.
        footerText.setOnClickListener(v -> {
            onLoadMore(((CreateListBinding) binding).refreshLayout);
        });
        footerView.findViewById(R.id.footer_opinion).setOnClickListener(new app.listeners.ClickHandler(28, this));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item is skipped, so nothing opens and nothing is saved or tracked.
            CreateTypeResponse item = (CreateTypeResponse) adapter.getItem(position);
            if (null != item) {
                Bundle bundle = new Bundle();
                // The analytics source is the fixed prefix followed by the item's source name; the
                // item is passed whole through putSerializable, so CreateTypeResponse has to stay
                // Serializable.
                bundle.putString("analytics_source", "选题首页" + item.getSourcename());
                bundle.putSerializable("createIteam", item);
                startActivityWith(SelectScriptActivity.class, bundle);
                PrefsUtil.saveSelCatType(activity, item.getCattype());
                Analytics.trackEvent(item.getSourcename());
            }
        });
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory on this fragment's own store gives each instance its own
        // ChatWorkViewModel, so sibling tabs do not share results.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        // createTypesResult and listResult are handled identically: either one closes the
        // load-more indicator and updates adapter, footer and noMoreData the same way.
        viewModel.createTypesResult.observe(this, data -> {
            ((CreateListBinding) binding).refreshLayout.finishLoadMore();

            // First page: the list is replaced. With pageSize 20, 12 items gives 12 < 20, so the
            // footer flips to "no more" and noMoreData is set; exactly 20 items keeps "load more"
            // visible and clears noMoreData.
            if (page == 1) {
                adapter.setList(data.getList());
                if (data.getList().size() < pageSize) {
                    footerView.findViewById(R.id.footer_group).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_text).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_line).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_nomore).setVisibility(View.VISIBLE);
                    noMoreData = true;
                } else {
                    footerView.findViewById(R.id.footer_group).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footer_text).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footer_line).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footer_nomore).setVisibility(View.GONE);
                    noMoreData = false;
                }
            } else {
                // Later pages are appended when non-empty; a short later page such as 5 items is
                // appended without setting noMoreData, and only the following empty page switches
                // the footer to "no more".
                if (data.getList().size() > 0) {
                    adapter.addData(data.getList());
                } else {
                    footerView.findViewById(R.id.footer_group).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_text).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_line).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_nomore).setVisibility(View.VISIBLE);
                    noMoreData = true;
                }
            }
        });
        viewModel.listResult.observe(this, data -> {
            ((CreateListBinding) binding).refreshLayout.finishLoadMore();

            if (page == 1) {
                adapter.setList(data.getList());
                if (data.getList().size() < pageSize) {
                    footerView.findViewById(R.id.footer_group).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_text).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_line).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_nomore).setVisibility(View.VISIBLE);
                    noMoreData = true;
                } else {
                    footerView.findViewById(R.id.footer_group).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footer_text).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footer_line).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footer_nomore).setVisibility(View.GONE);
                    noMoreData = false;
                }
            } else {
                if (data.getList().size() > 0) {
                    adapter.addData(data.getList());
                } else {
                    footerView.findViewById(R.id.footer_group).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_text).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_line).setVisibility(View.GONE);
                    footerView.findViewById(R.id.footer_nomore).setVisibility(View.VISIBLE);
                    noMoreData = true;
                }
            }
        });
        viewModel.errorResult.observe(this, errorMsg -> {
            ((CreateListBinding) binding).refreshLayout.finishLoadMore();

            // Undo the increment made by onLoadMore so the next load-more asks for the failed page
            // again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        });
    }

    /**
     * The indicator is closed after 800 ms whatever happens next, so it does not wait for the
     * observer's finishLoadMore; the cast in the else branch needs the caller to pass a
     * SmartRefreshLayout.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((CreateListBinding) binding).refreshLayout.finishLoadMore(800);
        if (!noMoreData) {
            // page is raised before the request, and the error observer lowers it again on
            // failure.
            page++;
            loadList();
        } else {
            showToast(getResources().getString(R.string.app_no_more_data));
            ((SmartRefreshLayout)refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((CreateListBinding) binding).refreshLayout.finishRefresh(800);
        // noMoreData is not cleared here; the page-1 observer sets or clears it when the fresh
        // first page arrives.
        page = 1;
        loadList();
    }

    // 按当前分类分页拉取列表，请求跟随本页面的生命周期
    public final void loadList() {
        // catType and catSubType are null if the fragment had no arguments; keyword keeps its
        // empty default unless set from outside.
        viewModel.getCreateList(this, page, pageSize, catType, catSubType, keyword);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (null != arguments) {
            // Missing keys default to an empty string; without any arguments both fields stay
            // null.
            catType = arguments.getString("catType", "");
            catSubType = getArguments().getString("catSubType", "");
        }
    }
}
