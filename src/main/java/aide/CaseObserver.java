/*
 * Routes LiveData updates for several screens through one Observer class: the caseIndex given at
 * construction picks which branch of onChanged runs, and each branch casts target and the emitted
 * value to the types it expects. Case 0 rebuilds the create screen's pages and attaches a
 * CreatePagerAdapter. Cases 1 to 3 and the default show error messages, and cases 4 and 5 react to
 * boolean state updates. The caller must pair each index with the right target, since a mismatch
 * fails with a ClassCastException at the cast.
 */
package aide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.CreateResponse;
import com.elbeza.write.expert.mvvm.model.CreateV2Response;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;
import databinding.FragmentCreateBinding;
import utils.PrefsUtil;

public final class CaseObserver implements Observer {
    public final Object target;
    public final int caseIndex;

    public CaseObserver(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object objValue) {
        // Any index not listed, including negative ones or 6 and above, falls to the default
        // branch, which expects a WXEntryActivity target.
        switch (caseIndex) {
            case 0: {
                CreateFragment f = (CreateFragment) target;
                CreateV2Response response = (CreateV2Response) objValue;
                if (response != null) {
                    // Fresh lists replace the old ones, so the adapter created below reads only
                    // the pages built from this response. Fragments and titles grow in step, so
                    // index i of each describes the same tab.
                    f.fragments = new ArrayList<>();
                    f.titles = new ArrayList<>();
                    String type = response.getType();
                    List<CreateResponse> lists = response.getList();
                    // Type "1" builds a flat list page per category with an empty catSubType. Any
                    // other type, null included, stores the category list as JSON under
                    // "create_list" and builds a tabbed page per category.
                    if ("1".equals(type)) {
                        for (CreateResponse bean : lists) {
                            String catType = bean.getCattype();
                            Fragment fragment = new CreateListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("catType", catType);
                            bundle.putString("catSubType", "");
                            fragment.setArguments(bundle);
                            f.fragments.add(fragment);
                            f.titles.add(bean.getCatname());
                        }
                    } else {
                        String json = new Gson().toJson(lists);
                        PrefsUtil.putString(f.activity, "create_list", json);
                        for (CreateResponse bean : lists) {
                            String catType = bean.getCattype();
                            Fragment fragment = new CreateTabsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("catType", catType);
                            fragment.setArguments(bundle);
                            f.fragments.add(fragment);
                            f.titles.add(bean.getCatname());
                        }
                    }
                    ((FragmentCreateBinding) f.binding).viewPager.setAdapter(new CreatePagerAdapter(f, f.getChildFragmentManager()));
                    ((FragmentCreateBinding) f.binding).tabLayout.setViewPager(((FragmentCreateBinding) f.binding).viewPager);
                }
                break;
            }
            case 1: {
                HomeTabsFragment f = (HomeTabsFragment) target;
                ErrorBean error = (ErrorBean) objValue;
                f.showMessage(error.getErrorMsg());
                break;
            }
            case 2: {
                MusicTabFragment f = (MusicTabFragment) target;
                ErrorBean error = (ErrorBean) objValue;
                f.showMessage(error.getErrorMsg());
                break;
            }
            case 3: {
                LevelListFragment f = (LevelListFragment) target;
                ErrorBean error = (ErrorBean) objValue;
                // handleErrorCode gets the first chance, and the message is shown only when it
                // returns false.
                if (!f.handleErrorCode(error.getErrorCode())) {
                    f.showMessage(error.getErrorMsg());
                }
                break;
            }
            case 4: {
                RecordListFragment f = (RecordListFragment) target;
                Boolean state = (Boolean) objValue;
                f.showMessage("删除作品成功");
                // After a deletion, paging restarts from page 1 with the records cleared, so the
                // reload does not append to stale rows.
                f.pageNum = 1;
                f.records.clear();
                f.loadRecords();
                break;
            }
            case 5: {
                LevelFragment f = (LevelFragment) target;
                Boolean state = (Boolean) objValue;
                // The boolean value is not read; any update just closes the loading indicator.
                ToastUtil.dismissLoading();
                break;
            }
            default: {
                WXEntryActivity f = (WXEntryActivity) target;
                ErrorBean error = (ErrorBean) objValue;
                ToastUtil.showToast(f, error.getErrorMsg());
                break;
            }
        }
    }
}
