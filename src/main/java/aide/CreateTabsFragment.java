/*
 * Builds the tab strip for one first-level category, passed as catType in the arguments. It parses
 * the category tree cached in preferences under "create_list", finds the first-level entry whose
 * cattype equals catType, and creates one CreateListFragment per second-level entry, each given
 * both category keys. If nothing is cached, nothing matches, or the match has no children, no
 * adapter is set and the pager stays empty.
 */
package aide;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.CreateResponse;

import java.util.ArrayList;
import java.util.List;

import util.Analytics;
import app.base.BaseFragment;
import databinding.CreateTabsBinding;
import utils.PrefsUtil;
import androidx.viewbinding.ViewBinding;

/**
 * 创作
 */

public final class CreateTabsFragment extends BaseFragment {
    public String catType;

    /**
     * Kept index-aligned with titles: titles.get(i) is the tab label of fragments.get(i).
     */
    public ArrayList fragments = new ArrayList<>();//每一个页面
    public ArrayList titles = new ArrayList<>();
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // As in CreateListFragment, id follows the view being looked up, so a missing one is named
        // in the exception.
        View view = inflater.inflate(2131427506, container, false);
        int id = 2131231445;
        SlidingTabLayout tabLayout = (SlidingTabLayout) Analytics.findChildViewById(2131231445, view);
        if (tabLayout != null) {
            id = 2131231766;
            ViewPager viewPager = (ViewPager) Analytics.findChildViewById(2131231766, view);
            if (viewPager != null) {
                return new CreateTabsBinding((LinearLayout) view, tabLayout, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Fresh lists on each run, so calling initView again does not stack duplicate tabs.
        fragments = new ArrayList<CreateListFragment>();
        titles = new ArrayList();
        String createListJson = PrefsUtil.getString(activity, "create_list", null);
        if (!TextUtils.isEmpty(createListJson)) {
            Gson gson = new Gson();
            List<CreateResponse> createListResponse = gson.fromJson(createListJson, new CreateListType().b);

            //根据俩级分类拉取列表
            if (null != createListResponse && createListResponse.size() > 0) {
                List<CreateResponse> list = new ArrayList<>();
                for (CreateResponse level1 : createListResponse) {
                    // The first matching entry wins; catType comes from onCreate and must be
                    // non-null for equals.
                    if (catType.equals(level1.getCattype())) {
                        // The entry's own list may be null, which the check below treats like an
                        // empty one.
                        list = (List<CreateResponse>) level1.getList();
                        break;
                    }
                }
                // The adapter is set only after both lists are full, and setViewPager comes after
                // setAdapter because the tab layout builds its tabs from the pager's adapter.
                if (null != list && list.size() > 0) {
                    for (CreateResponse createSublist : list) {
                        String catSubType = createSublist.getCatsubtype();
                        Fragment fragment = new CreateListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("catType", catType);
                        bundle.putString("catSubType", catSubType);
                        // Each tab's arguments carry both keys, which CreateListFragment reads
                        // back in its onCreate.
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        titles.add(createSublist.getCatsubname());
                    }
                    ((CreateTabsBinding) binding).viewPager.setAdapter(new WorksPagerAdapter(this, getChildFragmentManager()));
                    ((CreateTabsBinding) binding).tabLayout.setViewPager(((CreateTabsBinding) binding).viewPager);
                }
            }
        }
    }

    @Override
    public final void bindListeners() {

    }

    @Override
    public final void initViewModel() {

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (null != arguments) {
            // A missing key gives an empty string, which matches only a first-level entry whose
            // cattype is empty; without arguments catType stays null.
            catType = arguments.getString("catType", "");
        }
    }
}
