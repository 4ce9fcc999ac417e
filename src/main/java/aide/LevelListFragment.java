package aide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.adapter.LevelAdapter;

import app.base.BaseFragment;
import binding.Binding;
import databinding.FragmentLevelListBinding;
import paging.LoadListener;
import paging.RefreshListener;
import refresh.RefreshLayoutRef;
import app.viewmodel.IncomeViewModel;

public final class LevelListFragment extends BaseFragment implements LoadListener, RefreshListener {

    public static final int DEFAULT_INDEX = 0;

    public int pageIndex = 1;
    public int pageSize = 10;
    public String sortOrder = "1";
    public boolean isLastPage;

    public LevelAdapter adapter;
    public View emptyView;

    public IncomeViewModel viewModel;

    @Override
    public final void initData() {
        ((FragmentLevelListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((FragmentLevelListBinding) binding).recyclerView.setHasFixedSize(true);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_default_empty_view,
                ((FragmentLevelListBinding) binding).recyclerView, false);
        adapter = new LevelAdapter();
        adapter.setEmptyView(emptyView);
        ((FragmentLevelListBinding) binding).recyclerView.setAdapter(adapter);
        viewModel.getLevelList(this, pageIndex, pageSize, sortOrder);
    }

    @Override
    public final void initListeners() {
        ((FragmentLevelListBinding) binding).refreshLayout.p0 = this;
        ((FragmentLevelListBinding) binding).refreshLayout.z(this);
    }

    @Override
    public final Binding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentLevelListBinding.inflate(inflater, parent);
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(IncomeViewModel.class);

        viewModel.levelLiveData.observe(this, new UpdateObserver(5, this));
        viewModel.errorData.observe(this, new ChangeObserver(3, this));
        viewModel.completeData.observe(this, new SwitchObserver(0, this));
    }

    @Override
    public final void onLoadMore(RefreshLayoutRef refreshlayout) {
        ((FragmentLevelListBinding) binding).refreshLayout.m(800, false);
        if (!isLastPage){
            pageIndex++;
            viewModel.getLevelList(this, pageIndex, pageSize, sortOrder);
        }else {
            showToast("没有更多数据了");
            ((SmartRefreshLayout) refreshlayout).k();
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshlayout) {
        ((FragmentLevelListBinding) binding).refreshLayout.p(800);
        pageIndex = 1;
        viewModel.getLevelList(this, pageIndex, pageSize, sortOrder);
    }
}
