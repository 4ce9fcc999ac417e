/*
 * Displays income-detail figures for one of three levels chosen by tabs, and links to the
 * withdraw, account, invite and income screens plus an agent dialog. loadData starts two network
 * requests whose results go to IncomeViewModel callbacks; the observers registered in
 * initViewModels react to the ViewModels' LiveData. selectedLevel is the state shared by
 * selectTab, refreshIncomeText and the tab branches of onClick, which set it before redrawing.
 * refreshIncomeText shows nothing until incomeDetail is set, and onResume re-fetches user info
 * through agentViewModel whenever the user is logged in.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.IncomeDetailBean;
import com.elbeza.write.expert.mvvm.model.IncomeDetailResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import databinding.PopularizeBinding;

import app.dialog.ContactDialog;
import app.dialog.SharePopularizeFragment;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashMap;

import app.listeners.PopularizeActivityListener;
import app.listeners.PopularizeDataObserver;
import app.listeners.PopularizeErrorObserver;
import app.listeners.PopularizeObserver;

import app.api.BaseResponseMapper;

import io.reactivex.disposables.Disposable;

import app.base.CallbackDispatcher;
import app.api.ApiClients;
import app.api.LifecycleDisposables;

import utils.FileUtils;
import utils.PrefsUtil;

import app.viewmodel.CommissionRateCallback;
import app.viewmodel.IncomeDetailCallback;
import app.viewmodel.IncomeViewModel;
import app.viewmodel.WriteViewModel;
import androidx.viewbinding.ViewBinding;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PopularizeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned 0 in the static block below; nothing else in this class reads it.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Current tab level as a string: "0" for the all tab, "1" for tab one and "2" for tab two.
     * selectTab and refreshIncomeText both compare against these literals, so any other value
     * leaves no tab selected and falls back to the all figures.
     */
    public String selectedLevel = "0";

    /**
     * Both ViewModels are created in initViewModels and must exist before loadData or onResume use
     * them.
     */
    public IncomeViewModel viewModel;
    public WriteViewModel agentViewModel;
    /**
     * Holds the per-level breakdown read by refreshIncomeText; while it is null that method
     * returns without touching the views.
     */
    public IncomeDetailResponse incomeDetail;

    /**
     * Sent as the "type" parameter of the second request in loadData.
     */
    public String type = "4";
    public final String dirPath = FileUtils.DIR_PATH;
    public String token;
    /** Path of the QR-code image made for sharing (under dirPath). */
    public String pendingInfo;
    /**
     * Disposed in onDestroy only if it is set and not already disposed.
     */
    public Disposable disposable;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflates the layout resource without attaching it to a parent, so the root can be cast
        // and handed to the binding.
        View view = getLayoutInflater().inflate(2131427383, null, false);
        // Reassigned before each lookup, so after a break it still holds the ID of the child that
        // was not found and the error below can name it.
        int id;
        // every required child has to be present; the first missing one is reported
        missing:
        {
            id = 2131230892;
            ConstraintLayout layoutMore = (ConstraintLayout) util.Analytics.findChildViewById(id, view);
            if (layoutMore == null) break missing;
            id = 2131230895;
            if ((ConstraintLayout) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131230896;
            if ((ConstraintLayout) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131230898;
            if ((ConstraintLayout) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131230908;
            if ((ConstraintLayout) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131230920;
            if ((ConstraintLayout) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231074;
            if ((ImageView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231075;
            if ((ImageView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231165;
            LinearLayout llWithdrawRecord = (LinearLayout) util.Analytics.findChildViewById(id, view);
            if (llWithdrawRecord == null) break missing;
            id = 2131231174;
            if ((LinearLayout) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231188;
            LinearLayout llEnterAccount = (LinearLayout) util.Analytics.findChildViewById(id, view);
            if (llEnterAccount == null) break missing;
            id = 2131231201;
            LinearLayout llInvite = (LinearLayout) util.Analytics.findChildViewById(id, view);
            if (llInvite == null) break missing;
            id = 2131231233;
            LinearLayout llIncome = (LinearLayout) util.Analytics.findChildViewById(id, view);
            if (llIncome == null) break missing;
            id = 2131231289;
            NestedScrollView scrollView = (NestedScrollView) util.Analytics.findChildViewById(id, view);
            if (scrollView == null) break missing;
            id = 2131231491;
            // Several lookups only check that the child exists; their results are not passed to
            // the binding.
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231505;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231506;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231507;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231508;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231509;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231510;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231511;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231512;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231513;
            TextView tvSummary = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvSummary == null) break missing;
            id = 2131231514;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231515;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231516;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231525;
            TextView tvTabAll = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabAll == null) break missing;
            id = 2131231526;
            TextView tvTabAllNote = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabAllNote == null) break missing;
            id = 2131231553;
            TextView tvConsumeCount = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvConsumeCount == null) break missing;
            id = 2131231554;
            TextView tvConsumeAmount = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvConsumeAmount == null) break missing;
            id = 2131231578;
            TextView tvRule = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvRule == null) break missing;
            id = 2131231595;
            TextView tvCommission = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvCommission == null) break missing;
            id = 2131231601;
            TextView tvInviteLabel = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvInviteLabel == null) break missing;
            id = 2131231602;
            TextView tvInviteCount = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvInviteCount == null) break missing;
            id = 2131231606;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231623;
            TextView tvOneLevelNote = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvOneLevelNote == null) break missing;
            id = 2131231631;
            TextView tvTabOne = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabOne == null) break missing;
            id = 2131231632;
            TextView tvTabOneNote = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabOneNote == null) break missing;
            id = 2131231633;
            TextView tvTabOneDesc = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabOneDesc == null) break missing;
            id = 2131231665;
            if ((TextView) util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231678;
            TextView tvAgent = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvAgent == null) break missing;
            id = 2131231715;
            TextView tvTodayConsumeAmount = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTodayConsumeAmount == null) break missing;
            id = 2131231716;
            TextView tvTodayConsumeCount = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTodayConsumeCount == null) break missing;
            id = 2131231717;
            TextView tvTodayCommission = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTodayCommission == null) break missing;
            id = 2131231718;
            TextView tvTodayInvite = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTodayInvite == null) break missing;
            id = 2131231720;
            TextView tvTodayNote = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTodayNote == null) break missing;
            id = 2131231723;
            TextView tvTabTwo = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabTwo == null) break missing;
            id = 2131231724;
            TextView tvTabTwoNote = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabTwoNote == null) break missing;
            id = 2131231725;
            TextView tvTabTwoDesc = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvTabTwoDesc == null) break missing;
            id = 2131231747;
            TextView tvWithdraw = (TextView) util.Analytics.findChildViewById(id, view);
            if (tvWithdraw == null) break missing;
            id = 2131231762;
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231763;
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231764;
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231765;
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231768;
            View indicatorAll = util.Analytics.findChildViewById(id, view);
            if (indicatorAll == null) break missing;
            id = 2131231774;
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231775;
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231784;
            View indicatorOne = util.Analytics.findChildViewById(id, view);
            if (indicatorOne == null) break missing;
            id = 2131231790;
            if (util.Analytics.findChildViewById(id, view) == null) break missing;
            id = 2131231793;
            View indicatorTwo = util.Analytics.findChildViewById(id, view);
            if (indicatorTwo == null) break missing;
            // Reached only when every lookup above succeeded; the root view itself is cast to
            // ConstraintLayout.
            return new PopularizeBinding((ConstraintLayout) view, layoutMore,
                    llWithdrawRecord, llEnterAccount, llInvite, llIncome,
                    scrollView, tvSummary, tvTabAll, tvTabAllNote, tvConsumeCount,
                    tvConsumeAmount, tvRule, tvCommission, tvInviteLabel, tvInviteCount,
                    tvOneLevelNote, tvTabOne, tvTabOneNote, tvTabOneDesc, tvAgent,
                    tvTodayConsumeAmount, tvTodayConsumeCount, tvTodayCommission, tvTodayInvite, tvTodayNote,
                    tvTabTwo, tvTabTwoNote, tvTabTwoDesc, tvWithdraw, indicatorAll,
                    indicatorOne, indicatorTwo);
        }
        // getResourceName turns the failing ID into its resource name so the exception message
        // identifies which child was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModels() {
        // Taking the provider from this activity's ViewModelStore means the same IncomeViewModel
        // and WriteViewModel instances are returned for as long as that store lives, rather than
        // new ones per call.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(IncomeViewModel.class);
        agentViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WriteViewModel.class);

        // Each observer receives this activity and a small index; the same observer class is
        // reused with different indexes for the different LiveData fields. observe(this, …) ties
        // delivery to the activity lifecycle, so updates stop once it is destroyed.
        viewModel.incomeDetailData.observe(this, new PopularizeObserver(this, 0));
        viewModel.typeData.observe(this, new PopularizeDataObserver(this, 0));
        viewModel.messageData.observe(this, new PopularizeErrorObserver(this, 0));
        viewModel.stateData.observe(this, new PopularizeObserver(this, 1));
        // User data loaded by onResume through agentViewModel.getUserInfo arrives here.
        agentViewModel.userData.observe(this, new PopularizeDataObserver(this, 1));
        agentViewModel.messageData.observe(this, new PopularizeErrorObserver(this, 1));
        agentViewModel.stateData.observe(this, new PopularizeObserver(this, 2));
    }

    @Override
    public final void loadData() {
        // Sets the screen title from a string resource, then applies the current selectedLevel to
        // the tab views; both need the binding to exist already.
        setTitleText(getResources().getString(2131755355));
        selectTab(selectedLevel);

        // income detail request
        IncomeViewModel incomeViewModel = viewModel;
        int apiCode = ApiClients.code;
        HashMap<String, Object> detailParams = new HashMap<>();
        // The income-detail request is sent with an empty parameter map.
        Observable detailSource = ApiClients.getService().getIncomeDetail(detailParams);
        // The response is mapped through a CallbackDispatcher built with 23 before it reaches the
        // callback.
        CallbackDispatcher detailMapper = new CallbackDispatcher(23);
        Observable detailMapped = detailSource.map(detailMapper);
        Scheduler ioScheduler = Schedulers.io();
        // Network work runs on the IO scheduler and results are delivered on the Android main
        // thread, so the callback may update LiveData and views directly.
        Observable<Object> detailObservable = detailMapped.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        // Binding the stream to this activity through AutoDispose ends the subscription with the
        // activity lifecycle instead of keeping a Disposable.
        AutoDisposeConverter<Object> detailScope = LifecycleDisposables.bind(this);
        // The callback receives the same IncomeViewModel in both arguments.
        IncomeDetailCallback detailCallback = new IncomeDetailCallback(incomeViewModel, incomeViewModel);
        detailObservable.as(detailScope).subscribe(detailCallback);

        // request filtered by type
        IncomeViewModel typeViewModel = viewModel;
        String type = this.type;
        HashMap<String, Object> typeParams = new HashMap<>();
        // The current value of type, "4" unless changed elsewhere, is the only parameter of this
        // request.
        typeParams.put("type", type);
        Observable typeSource = ApiClients.getService().queryByType(typeParams);
        // Uses a BaseResponseMapper rather than the CallbackDispatcher of the first request; both
        // pipelines share the same IO scheduler instance.
        BaseResponseMapper typeMapper = new BaseResponseMapper(2);
        Observable<Object> typeObservable = typeSource.map(typeMapper).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> typeScope = LifecycleDisposables.bind(this);
        CommissionRateCallback typeCallback = new CommissionRateCallback(typeViewModel, typeViewModel);
        // Results of this request are handled by a CommissionRateCallback on the same
        // IncomeViewModel.
        typeObservable.as(typeScope).subscribe(typeCallback);
    }

    @Override
    public final void bindClickListeners() {
        ((PopularizeBinding) binding).tvWithdraw.setOnClickListener(this);
        ((PopularizeBinding) binding).llEnterAccount.setOnClickListener(this);
        ((PopularizeBinding) binding).llInvite.setOnClickListener(this);
        ((PopularizeBinding) binding).llWithdrawRecord.setOnClickListener(this);
        ((PopularizeBinding) binding).llIncome.setOnClickListener(this);
        ((PopularizeBinding) binding).layoutMore.setOnClickListener(this);
        ((PopularizeBinding) binding).tvTabAll.setOnClickListener(this);
        ((PopularizeBinding) binding).tvTabOne.setOnClickListener(this);
        ((PopularizeBinding) binding).tvTabTwo.setOnClickListener(this);
        ((PopularizeBinding) binding).tvAgent.setOnClickListener(this);
    }

    /**
     * Exactly one tab is marked selected and its indicator shown for "0", "1" or "2"; the others
     * get GONE so they take no space. Any other value, including null, deselects all three and
     * hides all indicators, since equals is called on the literal.
     */
    public final void selectTab(String level) {
        ((PopularizeBinding) binding).tvTabAll.setSelected("0".equals(level));
        ((PopularizeBinding) binding).tvTabOne.setSelected("1".equals(level));
        ((PopularizeBinding) binding).tvTabTwo.setSelected("2".equals(level));
        ((PopularizeBinding) binding).indicatorAll.setVisibility("0".equals(level) ? View.VISIBLE : View.GONE);
        ((PopularizeBinding) binding).indicatorOne.setVisibility("1".equals(level) ? View.VISIBLE : View.GONE);
        ((PopularizeBinding) binding).indicatorTwo.setVisibility("2".equals(level) ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the eight figure labels from the IncomeDetailBean that matches selectedLevel, so it
     * must run after selectedLevel is updated.
     */
    public final void refreshIncomeText() {
        // Nothing is shown until incomeDetail has been set.
        if (incomeDetail == null) return;
        // The all figures are the default, so a selectedLevel other than "0", "1" or "2" still
        // shows the all breakdown.
        IncomeDetailBean model = incomeDetail.getAll();
        if ("0".equals(selectedLevel)) {
            model = incomeDetail.getAll();
        } else if ("1".equals(selectedLevel)) {
            model = incomeDetail.getOnelevel();
        } else if ("2".equals(selectedLevel)) {
            model = incomeDetail.getTwolevel();
        }
        // Each empty or null field is shown as "0"; for example, a bean whose invite value is ""
        // yields the fixed label followed by 0. Non-empty values are shown as received, without
        // number formatting.
        String yqrs = TextUtils.isEmpty(model.getYqrs()) ? "0" : model.getYqrs();
        String xfbs = TextUtils.isEmpty(model.getXfbs()) ? "0" : model.getXfbs();
        String xfje = TextUtils.isEmpty(model.getXfje()) ? "0" : model.getXfje();
        String hdyj = TextUtils.isEmpty(model.getHdyj()) ? "0" : model.getHdyj();
        String jryq = TextUtils.isEmpty(model.getJryq()) ? "0" : model.getJryq();
        String jryj = TextUtils.isEmpty(model.getJryj()) ? "0" : model.getJryj();
        String jrxfy = TextUtils.isEmpty(model.getJrxfy()) ? "0" : model.getJrxfy();
        String jrxfc = TextUtils.isEmpty(model.getJrxfc()) ? "0" : model.getJrxfc();

        ((PopularizeBinding) binding).tvInviteCount.setText("邀请人数：" + yqrs);
        ((PopularizeBinding) binding).tvConsumeCount.setText("消费笔数：" + xfbs);
        ((PopularizeBinding) binding).tvConsumeAmount.setText("消费金额：" + xfje);
        ((PopularizeBinding) binding).tvCommission.setText("获得佣金：" + hdyj);
        ((PopularizeBinding) binding).tvTodayInvite.setText("今日邀请：" + jryq);
        ((PopularizeBinding) binding).tvTodayCommission.setText("今日佣金：" + jryj);
        ((PopularizeBinding) binding).tvTodayConsumeAmount.setText("今日消费金额：" + jrxfy);
        ((PopularizeBinding) binding).tvTodayConsumeCount.setText("今日消费笔数：" + jrxfc);
    }

    @Override
    public void onClick(View v) {
        // Handling is chosen by comparing the clicked view's ID with R.id constants; a view whose
        // ID matches none of them does nothing.
        int viewId = v.getId();
        // Scrolls the nested scroll view to its bottom.
        if (viewId == R.id.drawer_item) {
            ((PopularizeBinding) binding).scrollView.fullScroll(View.FOCUS_DOWN);
        } else if (viewId == R.id.tv_income) {
            openActivity(IncomeActivity.class);
        } else if (viewId == R.id.tv_enter_account) {
            openActivity(EnterAccountActivity.class);
        } else if (viewId == R.id.tv_withdraw) {
            openActivity(WithdrawActivity.class);
        } else if (viewId == R.id.tv_withdraw_record) {
            openActivity(WithdrawRecordActivity.class);
        } else if (viewId == R.id.tv_invite) {
            openActivity(InviteActivity.class);
        } else if (viewId == R.id.tv_all) {
            // selectedLevel is set first because refreshIncomeText reads the field rather than
            // taking the level as an argument.
            selectedLevel = "0";
            selectTab("0");
            refreshIncomeText();
        } else if (viewId == R.id.v_other) {
            selectedLevel = "1";
            selectTab("1");
            refreshIncomeText();
        } else if (viewId == R.id.tv_two) {
            selectedLevel = "2";
            selectTab("2");
            refreshIncomeText();
        } else if (viewId == R.id.tv_agent) {
            // The agent flag comes from user info stored in preferences; when there is no user
            // info or the flag is empty, it defaults to "0".
            LoginResponse.UserInfoBean userInfo = PrefsUtil.getUserInfo(context);
            String agent = "0";
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAgent())) {
                agent = userInfo.getAgent();
            }
            // Agent "0" shows ContactDialog; any other value shows SharePopularizeFragment. Both
            // receive an empty Bundle as arguments and are shown with their own fragment tag.
            if ("0".equals(agent)) {
                ContactDialog f = new ContactDialog();
                Bundle bundle = new Bundle();
                f.setArguments(bundle);
                f.show(getSupportFragmentManager(), "OpenAgentFragment");
            } else {
                SharePopularizeFragment f = new SharePopularizeFragment();
                Bundle bundle = new Bundle();
                f.setArguments(bundle);
                // The listener wraps this activity, so clicks inside the share fragment call back
                // into it.
                f.setOnPopularizeClickListener(new PopularizeActivityListener(this));
                f.show(getSupportFragmentManager(), "PopularizeDialogFragment");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Checking isDisposed first avoids disposing twice; the check runs before super.onDestroy.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // User info is re-requested on every resume while logged in, so userData and the agent
        // flag are refreshed after returning from other screens.
        if (PrefsUtil.isLoggedIn(this)) {
            agentViewModel.getUserInfo(this);
        }
    }
}
