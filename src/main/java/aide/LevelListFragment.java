/*
 * Shows a paged list of levels fetched through IncomeViewModel. Pull-to-refresh restarts at page
 * one, and load-more requests the next page until isLastPage is set. Requests go out with
 * pageIndex, pageSize and sortOrder. The view model's LiveData results come back to observers
 * bound to this fragment.
 */
package aide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.adapter.LevelAdapter;

import app.base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import databinding.FragmentLevelListBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.viewmodel.IncomeViewModel;

public final class LevelListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * One-based page counter. Refresh resets it to 1, and each load-more adds one before making
     * its request.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public String sortOrder = "1";
    /**
     * Read by onLoadMore to decide whether another page may be requested.
     */
    public boolean isLastPage;

    public LevelAdapter adapter;
    public View emptyView;

    public IncomeViewModel viewModel;

    @Override
    public final void initData() {
        ((FragmentLevelListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((FragmentLevelListBinding) binding).recyclerView.setHasFixedSize(true);
        // Inflated against the RecyclerView so it gets matching layout parameters, but not
        // attached. The adapter displays it when its data is empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_default_empty_view,
                ((FragmentLevelListBinding) binding).recyclerView, false);
        adapter = new LevelAdapter();
        adapter.setEmptyView(emptyView);
        ((FragmentLevelListBinding) binding).recyclerView.setAdapter(adapter);
        // The first request asks for page 1 with 10 items in sort order "1"; it relies on
        // initViewModel having assigned viewModel.
        viewModel.getLevelList(this, pageIndex, pageSize, sortOrder);
    }

    @Override
    public final void initListeners() {
        ((FragmentLevelListBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((FragmentLevelListBinding) binding).refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentLevelListBinding.inflate(inflater, parent);
    }

    @Override
    public final void initViewModel() {
        // Scoped to this fragment's ViewModelStore, so repeated calls for this store return the
        // same IncomeViewModel.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(IncomeViewModel.class);

        viewModel.levelLiveData.observe(this, new ResultObserver(5, this));
        viewModel.errorData.observe(this, new CaseObserver(3, this));
        viewModel.completeData.observe(this, new SwitchObserver(0, this));
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshlayout) {
        ((FragmentLevelListBinding) binding).refreshLayout.finishLoadMore(800);
        // While more pages remain, the counter advances and the next page is requested, e.g. after
        // page 2 this asks for page 3. Otherwise a toast is shown and the footer is switched to
        // its no-more-data state.
        if (!isLastPage){
            pageIndex++;
            viewModel.getLevelList(this, pageIndex, pageSize, sortOrder);
        }else {
            showToast("没有更多数据了");
            ((SmartRefreshLayout) refreshlayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        ((FragmentLevelListBinding) binding).refreshLayout.finishRefresh(800);
        // Starts over from page 1, however far paging had gone.
        pageIndex = 1;
        viewModel.getLevelList(this, pageIndex, pageSize, sortOrder);
    }
}
