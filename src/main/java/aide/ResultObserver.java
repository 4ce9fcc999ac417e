/*
 * One LiveData observer class serves several screens, choosing the handler by kind and casting
 * both target and the emitted value to the types that kind expects. Kinds 0, 6 and 7 report errors
 * as toasts, 1 and 2 only dismiss the current toast, 3 and the default kind store a login response
 * in preferences, 4 builds music category tabs and 5 fills a paged list. The kind given at
 * construction must match the target and the LiveData's value type, or the casts fail.
 */
package aide;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.BgMusicResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.InviteResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.event.MarketReportRegEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.wxapi.WXEntryActivity;

import java.util.Iterator;
import java.util.List;

import databinding.MusicTabBinding;
import manager.ActivityStackManager;
import utils.PrefsUtil;
import toast.ToastUtil;

public final class ResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public ResultObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                AideGroupListFragment aideListFragment2 = (AideGroupListFragment) this.target;
                ErrorBean errorBean = (ErrorBean) obj;
                aideListFragment2.getClass();
                aideListFragment2.showToast(errorBean.getErrorMsg());
                return;
            case 1:
                CreateListFragment createListFragment = (CreateListFragment) this.target;
                Boolean bool = (Boolean) obj;
                int i = CreateListFragment.ZERO_INDEX;
                createListFragment.getClass();
                ToastUtil.cancel();
                return;
            case 2:
                CreateFragment toolsFragment = (CreateFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                toolsFragment.getClass();
                ToastUtil.cancel();
                return;
            case 3:
                HomeTabsFragment homeTabsFragment = (HomeTabsFragment) this.target;
                LoginResponse loginResponse = (LoginResponse) obj;
                homeTabsFragment.getClass();
                // user_active is reset to "0" on every login result handled here, before the other
                // fields are written.
                PrefsUtil.putString(BaseApplication.appContext, "user_active", "0");
                String uid = loginResponse.getUserinfo().getUid();
                String did = loginResponse.getUserinfo().getDid();
                String userInfo = new Gson().toJson(loginResponse.getUserinfo());
                String userRich = new Gson().toJson(loginResponse.getUserrich());
                // Each field is written only when non-empty, so an empty uid or did keeps the
                // value stored earlier. refreshUserInfo runs only after all writes.
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.putString(BaseApplication.appContext, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.putString(BaseApplication.appContext, "did", did);
                }
                if (!TextUtils.isEmpty(userInfo)) {
                    PrefsUtil.putString(BaseApplication.appContext, "user_info", userInfo);
                }
                if (!TextUtils.isEmpty(userRich)) {
                    PrefsUtil.putString(BaseApplication.appContext, "user_rich", userRich);
                }
                homeTabsFragment.refreshUserInfo();
                return;
            case 4:
                MusicTabFragment musicTabFragment = (MusicTabFragment) this.target;
                List list = (List) obj;
                musicTabFragment.getClass();
                // A null or empty category list leaves the pager untouched. Each category adds one
                // tab title and one MusicOnlineFragment. Its arguments carry that category's music
                // list as JSON and the currently chosen background music URL. Titles and fragments
                // are appended in the same order, so index n of each belongs to the same category.
                if (list != null && list.size() > 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        BgMusicResponse bgMusicResponse = (BgMusicResponse) it.next();
                        musicTabFragment.titles.add(bgMusicResponse.getCatsubname());
                        String musicsStr = new Gson().toJson(bgMusicResponse.getBgmusicList());
                        String str = musicTabFragment.bgMusicUrl;
                        MusicOnlineFragment musicOnlineFragment = new MusicOnlineFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("musics_str", musicsStr);
                        bundle.putString("bg_music_url", str);
                        musicOnlineFragment.setArguments(bundle);
                        musicOnlineFragment.setOnMusicOnlineClickListener(musicTabFragment);
                        musicTabFragment.fragments.add(musicOnlineFragment);
                    }
                    ((MusicTabBinding) musicTabFragment.binding).viewPager.setAdapter(new MusicTabPagerAdapter(musicTabFragment, musicTabFragment.getChildFragmentManager()));
                    MusicTabBinding binding = (MusicTabBinding) musicTabFragment.binding;
                    binding.tabLayout.setViewPager(binding.viewPager);
                    int selected = musicTabFragment.selectedPosition;
                    // selectedPosition is restored without animation only when it is a valid page
                    // index; with 3 categories, 0 to 2 are restored and 3 or -1 are ignored.
                    if (selected >= 0 && selected < musicTabFragment.fragments.size()) {
                        ViewPager viewPager = ((MusicTabBinding) musicTabFragment.binding).viewPager;
                        int position = musicTabFragment.selectedPosition;
                        viewPager.setCurrentItem(position, false);
                    }
                }
                return;
            case 5:
                LevelListFragment levelListFragment = (LevelListFragment) this.target;
                InviteResponse inviteResponse = (InviteResponse) obj;
                levelListFragment.getClass();
                // isLastPage is kept for the next page request. Page 1 replaces the list and later
                // pages append, so pageIndex must be 1 for a refresh.
                levelListFragment.isLastPage = inviteResponse.isLastPage();
                if (levelListFragment.pageIndex == 1) {
                    levelListFragment.adapter.setNewInstance(inviteResponse.getList());
                    return;
                } else {
                    levelListFragment.adapter.addData(inviteResponse.getList());
                    return;
                }
            case 6:
                RecordAideFragment recordAideFragment = (RecordAideFragment) this.target;
                ErrorBean errorBean2 = (ErrorBean) obj;
                recordAideFragment.getClass();
                recordAideFragment.showToast(errorBean2.getErrorMsg());
                return;
            case 7:
                LevelFragment levelFragment = (LevelFragment) this.target;
                ErrorBean errorBean3 = (ErrorBean) obj;
                levelFragment.getClass();
                // A true result from handleCodeError means the code was handled there, so the
                // message toast is shown only when it returns false.
                if (!levelFragment.handleCodeError(errorBean3.getErrorCode())) {
                    levelFragment.showToast(errorBean3.getErrorMsg());
                    return;
                }
                return;
            default:
                WXEntryActivity wXEntryActivity = (WXEntryActivity) this.target;
                LoginResponse loginResponse2 = (LoginResponse) obj;
                wXEntryActivity.getClass();
                // The default kind handles a WeChat login result. It stores user info, user rich,
                // uid and did, each only when non-empty.
                String userInfo2 = new Gson().toJson(loginResponse2.getUserinfo());
                String userRich2 = new Gson().toJson(loginResponse2.getUserrich());
                String uid2 = loginResponse2.getUserinfo().getUid();
                String did2 = loginResponse2.getUserinfo().getDid();
                String isnew = loginResponse2.getUserinfo().getIsnew();
                if (!TextUtils.isEmpty(userInfo2)) {
                    PrefsUtil.putString(wXEntryActivity.context, "user_info", userInfo2);
                }
                if (!TextUtils.isEmpty(userRich2)) {
                    PrefsUtil.putString(wXEntryActivity.context, "user_rich", userRich2);
                }
                if (!TextUtils.isEmpty(uid2)) {
                    PrefsUtil.putString(wXEntryActivity.context, "uid", uid2);
                }
                if (!TextUtils.isEmpty(did2)) {
                    PrefsUtil.putString(wXEntryActivity.context, "did", did2);
                }
                // A bind flow closes the page right after storing the data and skips the sign-in
                // steps below.
                if ("bind".equals(wXEntryActivity.loginType)) {
                    wXEntryActivity.closePage();
                    return;
                }
                // An isnew value of "1" posts a registration event before the analytics sign-in.
                if ("1".equals(isnew)) {
                    EventBus.getDefault().post(new MarketReportRegEvent(true));
                }
                MobclickAgent.onProfileSignIn(uid2);
                ActivityStackManager.getInstance().getClass();
                // Every open LoginActivity is removed from the stack and finished. Any exception
                // here is swallowed, so closing this page and posting UpdateUserInfoEvent still
                // happen.
                try {
                    Iterator it2 = ActivityStackManager.activityList.iterator();
                    while (it2.hasNext()) {
                        Activity activity = (Activity) it2.next();
                        if (activity.getClass().equals(LoginActivity.class)) {
                            try {
                                ActivityStackManager.activityList.remove(activity);
                                activity.finish();
                            } catch (Exception unused) {
                            }
                        }
                    }
                } catch (Exception unused2) {
                }
                wXEntryActivity.closePage();
                EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                return;
        }
    }
}
