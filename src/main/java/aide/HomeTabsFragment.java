/*
 * Home screen: a user card with avatar, nickname, ID, VIP status and buttons, above a ViewPager
 * with three tabs for writing, chat and dubbing. initView creates the three child fragments in tab
 * order, and TabPageListener reacts to tab changes. On each resume a logged-in user triggers
 * requestLogin on WriteViewModel, and when caseResult or uiResult arrives the card is redrawn by
 * refreshUserInfo from user data read through PrefsUtil; a logged-out user gets the default card
 * at once. Playback in the third tab is stopped on pause, on stop while hidden, and when leaving
 * for the first two tabs.
 */
package aide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportListActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;

import java.util.ArrayList;

import util.Analytics;
import app.base.BaseFragment;
import databinding.HomeBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import utils.PrefsUtil;
import androidx.viewbinding.ViewBinding;
import app.viewmodel.WriteViewModel;

/**
 * 主页多页面
 */

public final class HomeTabsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Child fragments in tab order; indexes 0, 1 and 2 match tabTitles and the positions
     * TabPageListener switches on.
     */
    public ArrayList fragments = new ArrayList<>();//每一个页面
    /**
     * Titles in the same order as the fragments list.
     */
    public String[] tabTitles = {"写作", "对话", "配音"};
    public RecordListFragment writeFragment;
    public RecordAideFragment chatFragment;
    /**
     * Kept as a field so playback can be stopped from onPause, onStop and TabPageListener.
     */
    public WorksFragment aiFragment;
    public WriteViewModel homeViewModel;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Fourteen lookups run in a fixed order and the id variable follows each one, so the
        // exception names the first missing view; one of them is only checked for presence and is
        // not stored in the binding.
        View view = inflater.inflate(2131427513, container, false);
        int id = 2131230902;
        ConstraintLayout vipCard = (ConstraintLayout) Analytics.findChildViewById(2131230902, view);
        if (vipCard != null) {
            id = 2131230921;
            ConstraintLayout userInfoCard = (ConstraintLayout) Analytics.findChildViewById(2131230921, view);
            if (userInfoCard != null) {
                id = 2131231089;
                ImageView exitButton = (ImageView) Analytics.findChildViewById(2131231089, view);
                if (exitButton != null) {
                    id = 2131231102;
                    ImageView avatarImage = (ImageView) Analytics.findChildViewById(2131231102, view);
                    if (avatarImage != null) {
                        id = 2131231445;
                        SlidingTabLayout tabLayout = (SlidingTabLayout) Analytics.findChildViewById(2131231445, view);
                        if (tabLayout != null) {
                            id = 2131231636;
                            TextView vipActionText = (TextView) Analytics.findChildViewById(2131231636, view);
                            if (vipActionText != null) {
                                id = 2131231663;
                                TextView reportButton = (TextView) Analytics.findChildViewById(2131231663, view);
                                if (reportButton != null) {
                                    id = 2131231677;
                                    TextView settingsButton = (TextView) Analytics.findChildViewById(2131231677, view);
                                    if (settingsButton != null) {
                                        id = 2131231727;
                                        TextView nicknameText = (TextView) Analytics.findChildViewById(2131231727, view);
                                        if (nicknameText != null) {
                                            id = 2131231734;
                                            TextView idText = (TextView) Analytics.findChildViewById(2131231734, view);
                                            if (idText != null) {
                                                id = 2131231740;
                                                TextView actionText = (TextView) Analytics.findChildViewById(2131231740, view);
                                                if (actionText != null) {
                                                    id = 2131231741;
                                                    TextView vipStatusText = (TextView) Analytics.findChildViewById(2131231741, view);
                                                    if (vipStatusText != null) {
                                                        id = 2131231785;
                                                        if (Analytics.findChildViewById(2131231785, view) != null) {
                                                            id = 2131231766;
                                                            ViewPager viewPager = (ViewPager) Analytics.findChildViewById(2131231766, view);
                                                            if (viewPager != null) {
                                                                return new HomeBinding((LinearLayout) view, vipCard, userInfoCard,
                                                                        exitButton, avatarImage, tabLayout, vipActionText, reportButton,
                                                                        settingsButton, nicknameText, idText, actionText, vipStatusText,
                                                                        viewPager);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // A new list each time, so a second initView leaves no old fragments behind; each child
        // gets an empty Bundle, so its getArguments() is not null.
        fragments = new ArrayList<>();
        writeFragment = new RecordListFragment();
        writeFragment.setArguments(new Bundle());
        chatFragment = new RecordAideFragment();
        chatFragment.setArguments(new Bundle());
        aiFragment = new WorksFragment();
        aiFragment.setArguments(new Bundle());

        // Adding order fixes tab positions: 0 writing, 1 chat, 2 WorksFragment; setViewPager
        // follows setAdapter because the tab layout builds its tabs from the adapter.
        fragments.add(writeFragment);
        fragments.add(chatFragment);
        fragments.add(aiFragment);

        ((HomeBinding) binding).viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
        ((HomeBinding) binding).viewPager.addOnPageChangeListener(new TabPageListener(this));
        ((HomeBinding) binding).tabLayout.setViewPager(((HomeBinding) binding).viewPager);
    }

    /**
     * All five clickable views route to onClick, which tells them apart by view id.
     */
    @Override
    public final void bindListeners() {
        ((HomeBinding) binding).vipCard.setOnClickListener(this);
        ((HomeBinding) binding).userInfoCard.setOnClickListener(this);
        ((HomeBinding) binding).exitButton.setOnClickListener(this);
        ((HomeBinding) binding).reportButton.setOnClickListener(this);
        ((HomeBinding) binding).settingsButton.setOnClickListener(this);
    }

    @Override
    public final void initViewModel() {
        // The view model is kept in this fragment's own store, so it is scoped to this fragment
        // alone.
        homeViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WriteViewModel.class);

        homeViewModel.loginResult.observe(this, new ResultObserver(3, this));

        // A caseResult shows the exit button and a uiResult hides it; both then redraw the user
        // card.
        homeViewModel.caseResult.observe(this, caseResponse -> {
            ((HomeBinding) binding).exitButton.setVisibility(View.VISIBLE);
            refreshUserInfo();
        });

        homeViewModel.uiResult.observe(this, errorMsg -> {
            ((HomeBinding) binding).exitButton.setVisibility(View.GONE);
            refreshUserInfo();
        });
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Playback is stopped here only while the fragment is hidden; onPause, which runs before
        // onStop, already stops it in every case.
        if (isHidden()) {
            if (null != aiFragment){
                aiFragment.stopPlayback();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged in: the card is redrawn once an observed result arrives. Logged out: it is
        // redrawn now with the default texts.
        if (isLoggedIn()) {
            homeViewModel.requestLogin(this);
        } else {
            refreshUserInfo();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (null != aiFragment){
            aiFragment.stopPlayback();
        }
    }

    /**
     * Each call reads user data through PrefsUtil; when either bean is null, the views it would
     * fill keep their previous content.
     */
    public final void refreshUserInfo() {
        // Logged out: the else branch resets every card view to its defaults, including making
        // idText hidden and vipActionText visible.
        if (isLoggedIn()) {
            //用户信息
            ((HomeBinding) binding).idText.setVisibility(View.VISIBLE);

            LoginResponse.UserInfoBean userInfoBean = PrefsUtil.getUserInfo(getContext());
            LoginResponse.UserRichBean userRichBean = PrefsUtil.getUserRich(getContext());

            if (null != userInfoBean) {
                String avatar = userInfoBean.getAvatar();
                BaseActivity context = activity;
                // Glide shows the default avatar while loading and on failure, crops the image to
                // a circle and caches the decoded resource on disk.
                Glide.with(context).load(avatar).placeholder(R.mipmap.cm_avatar_def).error(R.mipmap.cm_avatar_def).circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((HomeBinding) binding).avatarImage);
                String nickname = userInfoBean.getNickname();
                ((HomeBinding) binding).nicknameText.setText(nickname);
                // The numeric user id is shown after a fixed "ID：" prefix.
                String userId = String.valueOf(userInfoBean.getId());
                ((HomeBinding) binding).idText.setText("ID：" + userId);
            }

            if (null != userRichBean) {
                // VIP status comes from PrefsUtil.isVip, while type and expiry come from
                // userRichBean; the non-VIP branch makes vipActionText visible again, since a
                // permanent VIP may have hidden it.
                if (PrefsUtil.isVip(getContext())) {
                    //vip用户
                    String vipType = userRichBean.getViptype();
                    String vipTime = userRichBean.getViptime();
                    // Only the first 10 characters of the expiry are shown: a 19-character value
                    // is cut to 10, a shorter one is kept whole.
                    if (vipTime.length() > 10) {
                        vipTime = vipTime.substring(0, 10);
                    }
                    ((HomeBinding) binding).vipStatusText.setText(String.format(getResources().getString(R.string.home_user_vip_time), vipTime));
                    // vipType "4" replaces the expiry text just set and hides the upgrade text;
                    // other VIP types keep the expiry and show the upgrade label, but this branch
                    // does not make vipActionText visible again.
                    if ("4".equals(vipType)) {
                        ((HomeBinding) binding).vipStatusText.setText(getResources().getString(R.string.home_user_permanent_vip));
                        ((HomeBinding) binding).vipActionText.setVisibility(View.GONE);
                    } else {
                        ((HomeBinding) binding).vipActionText.setText(getResources().getString(R.string.home_user_vip_upgrade));
                    }

                    ((HomeBinding) binding).actionText.setText(getResources().getString(R.string.home_user_modify));
                } else {
                    //非vip用户
                    ((HomeBinding) binding).vipActionText.setVisibility(View.VISIBLE);
                    ((HomeBinding) binding).vipActionText.setText(getResources().getString(R.string.home_user_vip_open));
                    ((HomeBinding) binding).vipStatusText.setText(getResources().getString(R.string.home_user_not_vip));
                    ((HomeBinding) binding).actionText.setText(getResources().getString(R.string.home_user_login));
                }
            }
        } else {
            ((HomeBinding) binding).idText.setVisibility(View.GONE);
            ((HomeBinding) binding).vipActionText.setVisibility(View.VISIBLE);
            ((HomeBinding) binding).avatarImage.setImageResource(R.mipmap.cm_avatar_def);
            ((HomeBinding) binding).nicknameText.setText(getResources().getString(R.string.home_user_click_login));
            ((HomeBinding) binding).vipActionText.setText(getResources().getString(R.string.home_user_vip_open));
            ((HomeBinding) binding).vipStatusText.setText(getResources().getString(R.string.home_user_not_vip));
            ((HomeBinding) binding).actionText.setText(getResources().getString(R.string.home_user_login));
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_card://去开通
                Bundle bundle = new Bundle();
                bundle.putString("analytics_source", "开通会员卡片");
                startActivityWith(OpenVipActivity.class, bundle);
                Analytics.trackEvent("去开通");
                break;
            case R.id.user_info_card://登录
                // A logged-out tap shows the login prompt and returns early, so no page opens and
                // nothing is tracked; a logged-in tap opens the user info page.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                    return;
                } else {
                    startActivity(UserInfoActivity.class);
                    break;
                }
            case R.id.exit_button://退出
                // The exit button only posts KeyboardEvent("hide") on the default EventBus and
                // tracks the click; what follows depends on that event's subscribers.
                EventBus.getDefault().post(new KeyboardEvent("hide"));
                Analytics.trackEvent("退出");
                break;
            case R.id.report_button://投诉举报
                Bundle bundle2 = new Bundle();
                // The report page gets the fixed wkId and reportType values shown, not tied to any
                // work on this screen.
                bundle2.putString("wkId", "111111");
                bundle2.putString("reportType", "1");
                startActivityWith(ReportListActivity.class, bundle2);
                Analytics.trackEvent("投诉举报");
                break;
            case R.id.settings_button://设置
                startActivity(SettingsActivity.class);
                Analytics.trackEvent("设置");
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
