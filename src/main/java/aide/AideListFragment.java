/*
 * Shows one category of cached aide entries in a four-column grid. onCreate reads oppositeId and
 * catName from the arguments, and initViews builds the adapter with oppositeId. initViews then
 * fills the adapter from the JSON cached under "aide_list", keeping the entries of the first
 * category whose catname equals catName. observeViewModel subscribes three observers to a
 * fragment-scoped ChatWorkViewModel. bindListeners wires item clicks on the adapter that initViews
 * creates, so initViews must run first.
 */
package aide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.PrefsUtil;
import app.base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import databinding.AideGridBinding;
import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.MultiListener;
import app.listeners.ResultObserver;
import app.viewmodel.ChatWorkViewModel;
import util.Analytics;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.view.adapter.AideOneAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AideListFragment extends BaseFragment {
    public static final int MODE_DEFAULT;
    public AideOneAdapter adapter;
    public String catName;
    public View emptyView;
    public View footerView;
    /**
     * Holds the entries shown; it is replaced with a fresh list whenever cached JSON is present,
     * then handed to the adapter as its data.
     */
    public ArrayList<AideResponse> items = new ArrayList<>();
    public String oppositeId;
    public ChatWorkViewModel viewModel;
    public String workType = "2";

    static {
        MODE_DEFAULT = 0;
    }

    @Override
    public final void bindListeners() {
        this.adapter.setOnItemClickListener(new MultiListener(16, this));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // root is not yet added to it.
        View root = inflater.inflate(R.layout.fragment_aide_list, container, false);
        RecyclerView recyclerView = (RecyclerView) Analytics.findChildViewById(R.id.rv_list, root);
        // A layout without rv_list fails at once, and the exception message names the missing
        // resource.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rv_list)));
        } else {
            return new AideGridBinding((LinearLayout) root, recyclerView);
        }
    }

    @Override
    public final void initViews() {
        ((AideGridBinding) this.binding).recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        ((AideGridBinding) this.binding).recyclerView.setHasFixedSize(true);
        // Both views are inflated against the RecyclerView for its layout params but not attached
        // here; they are handed to the adapter below.
        this.emptyView = LayoutInflater.from(this.context).inflate(R.layout.item_aide_empty, ((AideGridBinding) this.binding).recyclerView, false);
        this.footerView = LayoutInflater.from(this.context).inflate(R.layout.item_aide_add, ((AideGridBinding) this.binding).recyclerView, false);
        AideOneAdapter aideOneAdapter = new AideOneAdapter(this.oppositeId);
        this.adapter = aideOneAdapter;
        aideOneAdapter.setEmptyView(this.emptyView);
        this.adapter.setFooterView(this.footerView);
        ((AideGridBinding) this.binding).recyclerView.setAdapter(this.adapter);
        String aideStr = PrefsUtil.getString(this.context, "aide_list", null);
        if (!TextUtils.isEmpty(aideStr)) {
            this.items = new ArrayList<>();
            // The type token supplies the generic List<AideResponse> type, which a plain class
            // literal could not express.
            List<AideResponse> aideList = (List) new Gson().fromJson(aideStr, new AideListTypeToken().runtimeType);
            if (aideList != null && aideList.size() > 0) {
                List<AideResponse> list = new ArrayList<>();
                // Only the first matching category is used; if none matches, list stays empty and
                // the adapter receives no data.
                for (AideResponse entity : aideList) {
                    if (this.catName.equals(entity.getCatname())) {
                        list = entity.getList();
                        break;
                    }
                }
                // A matching category with a null or empty list also leaves the adapter without
                // data.
                if (list != null && list.size() > 0) {
                    this.items.addAll(list);
                    this.adapter.setNewInstance(this.items);
                }
            }
        }
    }

    @Override
    public final void observeViewModel() {
        // NewInstanceFactory with this fragment's own ViewModelStore gives a ChatWorkViewModel
        // tied to this fragment rather than shared with its activity.
        ChatWorkViewModel chatWorkViewModel = (ChatWorkViewModel) new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        this.viewModel = chatWorkViewModel;
        chatWorkViewModel.createChatResult.observe(this, new ResultObserver(27, this));
        this.viewModel.loadResult.observe(this, new LiveDataObserver(24, this));
        this.viewModel.errorResult.observe(this, new ActivityObserver(29, this));
    }

    @Override
    public final void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        if (getArguments() != null) {
            this.oppositeId = getArguments().getString("oppositeId", "");
            this.catName = getArguments().getString("catName", "");
        }
    }
}
