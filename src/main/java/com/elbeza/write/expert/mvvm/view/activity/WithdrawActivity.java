/*
 * Withdrawal screen built on a RecyclerView. Its header holds the amount input, the balance and
 * bind rows and the cash button, and paged withdrawal records appear below. initView calls both
 * view models, so initViewModel must have created them first. The view models' LiveData feeds
 * observers built with this activity. Those observers reach header views, the adapter, the page
 * and the user view model through alias fields set to the same objects. Input is trimmed to two
 * decimals and flagged outside 2–500. The cash button checks WeChat binding, a nonzero balance and
 * sufficient funds before requesting a withdrawal.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.view.adapter.WithdrawRecordAdapter;

import databinding.ActivityWithdrawBinding;

import app.dialog.WithdrawOrderFragment;
import app.dialog.WithdrawStatusFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;

import app.listeners.MultiListener;
import app.listeners.WithdrawResponseObserver;
import app.listeners.WithdrawObserver;
import listener.WithdrawStateObserver;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import toast.ToastUtil;

import utils.PrefsUtil;
import app.util.WechatSdkHelper;

import viewmodel.UserInfoViewModel;
import viewmodel.WithdrawViewModel;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    public EditText etCashMoney;
    public TextView tvCheck, tvWx, tvLocal, btLocalCash, btCash;
    public View lineState;
    public TextView tvCashDetailed;
    /**
     * The same header views as the observers name them: the divider and the details title shown
     * only while there are records (lineState, tvCashDetailed), and the line that shows the
     * withdrawable amount (tvWx).
     */
    public View emptyView;
    public TextView hintView, maxTipView;
    /**
     * balance stays "0" until replaced, and bt_cash stops with a toast while it parses as 0.
     * payType is passed unchanged to withdraw.
     */
    public String balance = "0", payType = "2";
    /**
     * Recomputed from stored user info on every resume; bt_cash refuses to proceed while false.
     */
    public boolean isBindWx = false;
    public View headerView;
    public WithdrawRecordAdapter adapter;
    /** The same adapter as adapter, as the record observer names it. */
    public WithdrawRecordAdapter recordAdapter;
    /**
     * Pages are 1-based: refresh resets page to 1 and load-more increments it, each followed by a
     * request for that page.
     */
    public int page = 1, pageSize = 10;
    /** The page last asked for (page), as the record observer reads it. */
    public int pageIndex = 1;
    /**
     * Passed unchanged to getWithdrawRecords; WithdrawRecordActivity passes "1" instead.
     */
    public String recordType = "";
    /**
     * While true, load-more sends no request and shows a toast instead.
     */
    public boolean noMoreData = false;
    public WithdrawViewModel withdrawViewModel;
    public UserInfoViewModel userInfoViewModel;
    /** The same view model as userInfoViewModel, as the balance observer names it. */
    public UserInfoViewModel userViewModel;

    @Override
    public final ViewBinding createViewBinding() {
        return ActivityWithdrawBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        setTitleText(getResources().getString(R.string.tx_money));

        ((ActivityWithdrawBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityWithdrawBinding) binding).recyclerView.setHasFixedSize(true);

        //添加头部
        headerView = LayoutInflater.from(this).inflate(R.layout.header_withdraw, ((ActivityWithdrawBinding) binding).recyclerView, false);
        etCashMoney = headerView.findViewById(R.id.et_cashmoney);
        tvCheck = headerView.findViewById(R.id.tv_check);
        tvWx = headerView.findViewById(R.id.tv_wx);
        tvLocal = headerView.findViewById(R.id.tv_local);
        btLocalCash = headerView.findViewById(R.id.bt_localcash);
        btCash = headerView.findViewById(R.id.bt_cash);
        lineState = headerView.findViewById(R.id.line_state);
        tvCashDetailed = headerView.findViewById(R.id.tv_cashdetailed);
        // The aliases must be set after the findViewById calls, because they copy the references
        // found there.
        emptyView = lineState;
        hintView = tvCashDetailed;
        maxTipView = tvWx;
        adapter = new WithdrawRecordAdapter(true);
        recordAdapter = adapter;
        adapter.setHeaderView(headerView);
        ((ActivityWithdrawBinding) binding).recyclerView.setAdapter(adapter);

        // User info is fetched only for a logged-in user, while records are requested either way.
        if (PrefsUtil.isLogin(WithdrawActivity.this)) {
            userInfoViewModel.getUserInfo(WithdrawActivity.this);
        }
        withdrawViewModel.getWithdrawRecords(this, page, pageSize, recordType);
    }

    @Override
    public final void initListener() {
        ((ActivityWithdrawBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((ActivityWithdrawBinding) binding).refreshLayout.setOnLoadMoreListener(this);
        tvLocal.setOnClickListener(this);
        btLocalCash.setOnClickListener(this);
        btCash.setOnClickListener(this);
        etCashMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 删除“.”后面超过2位后的数据
                if (TextUtils.isEmpty(temp)) {
                    tvCheck.setVisibility(View.GONE);
                } else {
                    // A lone "." is cleared. That setText re-enters this watcher with empty text,
                    // which hides tvCheck.
                    if (temp.length() == 1 && temp.equals(".")) {
                        etCashMoney.setText("");
                    } else {
                        int posDot = temp.indexOf(".");
                        if (posDot != -1) {
                            // More than two digits after the dot are cut. For "12.345", posDot = 2
                            // and 6 − 2 = 4 > 3, so the text becomes "12.34". The setText re-runs
                            // this watcher on the shortened text.
                            if (temp.length() - posDot > 3) {
                                etCashMoney.setText(temp.subSequence(0, posDot + 3));
                            }
                        }
                        //强制让光标一直处于EditText输入内容的最后
                        etCashMoney.setSelection(etCashMoney.getText().length());
                        //判断输入金额范围
                        double price = Double.parseDouble(temp);
                        // Bounds are inclusive: 2 and 500 hide the warning, while 1.99 or 500.01
                        // show it. The same 2–500 range is checked again in onClick.
                        if (price < 2 || price > 500) {
                            tvCheck.setVisibility(View.VISIBLE);
                        } else {
                            tvCheck.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Record item clicks are routed to a MultiListener holding this activity.
        adapter.setOnItemClickListener(new MultiListener(13, this));
    }

    @Override
    public final void initViewModel() {
        //初始化ViewModel
        withdrawViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WithdrawViewModel.class);
        userInfoViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(UserInfoViewModel.class);
        userViewModel = userInfoViewModel;

        // Observers are bound to this lifecycle and receive updates only while the activity is
        // started. They are removed when it is destroyed.
        withdrawViewModel.withdrawLiveData.observe(this, new WithdrawObserver(this, 0));
        withdrawViewModel.withdrawFailLiveData.observe(this, new WithdrawStateObserver(this, 0));
        withdrawViewModel.dataLiveData.observe(this, new WithdrawResponseObserver(this, 0));
        withdrawViewModel.errorLiveData.observe(this, new WithdrawObserver(this, 1));

        userInfoViewModel.accountLiveData.observe(this, new WithdrawStateObserver(this, 1));
        userInfoViewModel.dataLiveData.observe(this, new WithdrawResponseObserver(this, 1));
        userInfoViewModel.errorLiveData.observe(this, new WithdrawObserver(this, 2));
    }

    public final void showResultDialog(String msg) {
        WithdrawStatusFragment dialog = new WithdrawStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", msg);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "WithdrawResultFragment");
    }

    /**
     * The reason is stored under the key "desc", not "reason".
     */
    public final void showStatusDialog(String status, String rmb, String time, String reason) {
        WithdrawOrderFragment dialog = new WithdrawOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("rmb", rmb);
        bundle.putString("time", time);
        bundle.putString("desc", reason);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "WithdrawStatusFragment");
    }

    /**
     * Second name for showResultDialog, with identical behaviour.
     */
    public final void showResultFragment(String msg) {
        showResultDialog(msg);
    }

    public final void showStatusFragment(String status, String rmb, String time, String reason) {
        showStatusDialog(status, rmb, time, reason);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_local:
                // Fills the input with the full balance string. The text watcher then trims it to
                // two decimals and checks the range.
                etCashMoney.setText(balance);
                break;
            case R.id.bt_cash:
                // The binding check comes before any amount validation, so an unbound user always
                // sees this toast.
                if (!isBindWx) {
                    ToastUtil.showToast(WithdrawActivity.this, "请先绑定微信");
                    return;
                }
                String withdrawcash = etCashMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(withdrawcash)) {
                    final double dpcash = Double.parseDouble(balance);
                    // The balance keeps its default "0" until replaced, so withdrawals stop here
                    // until the balance has been set.
                    if (dpcash == 0) {
                        ToastUtil.showToast(WithdrawActivity.this, "暂无可提现金额");
                        return;
                    }
                    double yearPayback = Double.parseDouble(withdrawcash);
                    // The amount is rounded half-up to two decimals before comparing. For example,
                    // 3.456 becomes 3.46, which exceeds a balance of 3.455.
                    final double cashnum = new BigDecimal(yearPayback).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (cashnum > dpcash) {
                        ToastUtil.showToast(WithdrawActivity.this, "余额不足，无法提现");
                        return;
                    }
                    // Amounts outside 2–500 open the "passmoney" result dialog instead of sending
                    // a request.
                    if (cashnum < 2 || cashnum > 500) {
                        showResultDialog("passmoney");
                    } else {
                        ToastUtil.showLoading(WithdrawActivity.this, "正在提现...");
                        withdrawViewModel.withdraw(this, cashnum, 0, payType);
                    }
                } else {
                    ToastUtil.showToast(WithdrawActivity.this, "请先输入提现金额");
                }
                break;
            case R.id.bt_localcash:
                if (!isBindWx) {
                    // Stores "bind" before starting WeChat login, marking this login as a bind.
                    PrefsUtil.putString(context, "login_or_bind_wx", "bind");
                    WechatSdkHelper.login(context, BaseApplication.wxApi);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        super.onResume();
        String ui_wechatopenid;
        LoginResponse.UserInfoBean userInfoBean = PrefsUtil.getUserInfo(context);
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getWechatopenid())) {
            ui_wechatopenid = userInfoBean.getWechatopenid();
        } else {
            ui_wechatopenid = "";
        }
        // isBindWx is false only when the stored openid equals "0". Rechecking on every resume
        // updates the label and bt_cash after returning from WeChat.
        isBindWx = !"0".equals(ui_wechatopenid);
        if (!isBindWx) {
            btLocalCash.setText("微信账户余额（点击绑定微信）");
        } else {
            btLocalCash.setText("微信账户余额");
        }
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        ((ActivityWithdrawBinding) binding).refreshLayout.finishRefresh(800);
        page = 1;
        // pageIndex is kept equal to page so the record observer reads the page just requested.
        pageIndex = page;
        withdrawViewModel.getWithdrawRecords(this, page, pageSize, recordType);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((ActivityWithdrawBinding) binding).refreshLayout.finishLoadMore(800, true, false);
        if (!noMoreData) {
            page++;
            pageIndex = page;
            withdrawViewModel.getWithdrawRecords(this, page, pageSize, recordType);
        } else {
            ToastUtil.showToast(this, "没有更多数据了");
            // Marks the footer as finished once noMoreData is set.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
