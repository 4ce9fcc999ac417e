/*
 * Shows a paged list of invite entries for level type "2", with pull-to-refresh and load-more.
 * observeData creates the IncomeViewModel and subscribes its observers. initView, which uses that
 * view model, sets up the list and requests page 1. The refresh and load-more callbacks then
 * request further pages; noMoreData is read here but not set in this class.
 */
package aide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import databinding.LevelBinding;
import app.viewmodel.IncomeViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.adapter.LevelAdapter;

public final class LevelFragment extends BaseFragment implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
	/**
	 * Page to request next: it starts at 1, load-more advances it and refresh resets it.
	 */
	public int pageNumber = 1;
	public int pageSize = 10;
	public LevelAdapter levelAdapter;
	public IncomeViewModel viewModel;
	public boolean noMoreData;
	public String levelType = "2";
	public View emptyView;

	public static final int DEFAULT_VALUE = 0;

	@Override
	public final androidx.viewbinding.ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
		return LevelBinding.inflate(inflater, container);
	}

	@Override
	public final void initView() {
		((LevelBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		((LevelBinding) binding).recyclerView.setHasFixedSize(true);
		emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_menu_empty_view,
				((LevelBinding) binding).recyclerView, false);
		levelAdapter = new LevelAdapter();
		levelAdapter.setEmptyView(emptyView);
		((LevelBinding) binding).recyclerView.setAdapter(levelAdapter);
		// Relies on viewModel having been assigned in observeData; the first request asks for page
		// 1 with 10 rows.
		viewModel.loadInviteList(this, pageNumber, pageSize, levelType);
	}

	@Override
	public final void bindListeners() {
		((LevelBinding) binding).refreshLayout.setOnRefreshListener(this);
		((LevelBinding) binding).refreshLayout.setOnLoadMoreListener(this);
	}

	@Override
	public final void observeData() {
		// The view model is scoped to this fragment's own ViewModelStore, so it is not shared with
		// the host activity.
		viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(IncomeViewModel.class);
		viewModel.inviteListData.observe(this, new SwitchObserver(2, this));
		viewModel.errorData.observe(this, new ResultObserver(7, this));
		viewModel.stateData.observe(this, new CaseObserver(5, this));
	}

	@Override
	public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		((LevelBinding) binding).refreshLayout.finishLoadMore(800);
		if (!noMoreData) {
			// Example: from a fresh start, two load-mores move pageNumber from 1 to 3, and each
			// request asks for 10 rows.
			pageNumber++;
			viewModel.loadInviteList(this, pageNumber, pageSize, levelType);
		} else {
			showMessage("没有更多数据了");
			((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
		}
	}

	@Override
	public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		((LevelBinding) binding).refreshLayout.finishRefresh(800);
		// Refresh always goes back to page 1 and leaves noMoreData unchanged.
		pageNumber = 1;
		viewModel.loadInviteList(this, pageNumber, pageSize, levelType);
	}
}
