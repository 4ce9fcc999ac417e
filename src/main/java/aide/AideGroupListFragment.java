/*
 * Shows one category of assistant entries in a list filled from a JSON cache kept in preferences.
 * onCreate reads the category name and opposite id from the arguments. initViewModel connects the
 * view model results to observers. initData builds the list and loads the cached group whose
 * catname matches. initListeners relies on the adapter that initData creates, and initData relies
 * on catName having been set in onCreate.
 */
package aide;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.view.adapter.AideTwoAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import databinding.AideListBinding;
import app.listeners.LiveDataObserver;
import listeners.StateObserver;
import app.listeners.ViewEventDispatcher;
import utils.PrefsUtil;
import app.viewmodel.ChatWorkViewModel;

public final class AideGroupListFragment extends BaseFragment<AideListBinding> {
  public static final int DEFAULT_TYPE = 0;

  public String catName;

  public ChatWorkViewModel viewModel;

  public View emptyView;

  public View footerView;

  public ArrayList items = new ArrayList<>();

  public AideTwoAdapter adapter;

  public String oppositeId;

  public String sourceType = "2";

  @Override
  public final AideListBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(2131427502, parent, false);
      // The binding fails fast: a layout without the recycler view throws with that view's
      // resource name instead of returning a half-built binding.
      RecyclerView recyclerView = (RecyclerView) util.Analytics.findChildViewById(2131231336, view);
      if (recyclerView == null) {
          String resourceName = view.getResources().getResourceName(2131231336);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      return new AideListBinding((LinearLayout) view, recyclerView);
  }

  @Override
  public final void initViewModel() {
      viewModel =
              new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                      .get(ChatWorkViewModel.class);
      viewModel.createChatResult.observe(this, new LiveDataObserver(25, this));
      // Errors from the create request are shown as a toast of their message (ResultObserver kind
      // 0).
      viewModel.createResult.observe(this, new ResultObserver(0, this));
      viewModel.deleteResult.observe(this, new StateObserver(28, this));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle arguments = getArguments();
      // Missing keys fall back to empty strings. With no arguments at all both fields stay null,
      // and catName must be non-null before initData compares categories.
      if (arguments != null) {
          oppositeId = arguments.getString("oppositeId", "");
          catName = getArguments().getString("catName", "");
      }
  }

  @Override
  public final void initData() {
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      binding.recyclerView.setHasFixedSize(true);
      emptyView =
              LayoutInflater.from(activity)
                      .inflate(R.layout.list_empty_view, binding.recyclerView, false);
      footerView =
              LayoutInflater.from(activity)
                      .inflate(R.layout.list_footer_ai, binding.recyclerView, false);
      adapter = new AideTwoAdapter(oppositeId);
      // 设置空布局
      adapter.setEmptyView(emptyView);

      adapter.setFooterView(footerView);
      binding.recyclerView.setAdapter(adapter);

      // The list comes only from the cached "aide_list" JSON. With no cache the adapter gets no
      // data and nothing else is loaded here.
      String json = PrefsUtil.getString(activity, "aide_list", null);
      if (!TextUtils.isEmpty(json)) {
          items = new ArrayList<>();
          List<AideResponse> responseList =
                  new Gson().fromJson(json, new AideListTypeToken().b);
          if (responseList != null && responseList.size() > 0) {
              List<AideResponse> list = new ArrayList<>();
              // Only the first group whose catname equals this fragment's catName is used; for
              // example, cached groups "A" and "B" with catName "B" yield B's list. If none
              // matches, list stays empty and the adapter is left unchanged.
              for (AideResponse aideResponse : responseList) {
                  if (catName.equals(aideResponse.getCatname())) {
                      list = aideResponse.getList();
                      break;
                  }
              }
              // A matching group with a null or empty list also leaves the adapter unchanged, so
              // the previous contents remain.
              if (list != null && list.size() > 0) {
                  items.addAll(list);
                  adapter.setNewInstance(items);
              }
          }
      }
  }

  @Override
  public final void initListeners() {
      adapter.setOnTwoClickListener(new ViewEventDispatcher(11, this));
  }
}
