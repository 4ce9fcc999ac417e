/*
 * Lets a signed-in user redeem a membership key. The layout is inflated and checked for its two
 * required views, and the submit view's background follows whether the key field has text. A click
 * sends the key, the stored user id and a fixed origin to the exchangeVip service. The response is
 * mapped by ResponseParser, fetched on the IO scheduler, delivered on the main thread and disposed
 * with this activity's lifecycle, while ExchangeVipObserver passes the outcome into
 * WriteViewModel. The click handler uses the viewModel field that observeViewModel assigns, and
 * that method also observes the bindSuccess, exchangeResult and exchangeError LiveData that carry
 * results back to this screen.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import databinding.ExchangeVipBinding;

import java.util.HashMap;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;


import toast.ToastUtil;

import utils.PrefsUtil;

import viewmodel.ExchangeVipObserver;
import app.viewmodel.WriteViewModel;

import util.Analytics;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExchangeVipActivity extends BaseActivity {
    public static final int DEFAULT_TAG;
    /**
     * Set in observeViewModel; the submit click reads it and passes it twice to
     * ExchangeVipObserver.
     */
    public WriteViewModel viewModel;

    static {
        DEFAULT_TAG = 0;
    }

    /**
     * Builds the binding by hand: the two required children are looked up in order, and the first
     * one missing makes the method throw with that view's resource name, so a layout lacking
     * either view fails at inflation instead of at first use.
     */
    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent; the root is cast to LinearLayout when the binding is built.
        View view = getLayoutInflater().inflate(2131427369, null, false);
        // id of the view looked up last, reported when it is missing
        int id = 2131230988;
        EditText editKey = (EditText) Analytics.findChildViewById(2131230988, view);
        if (editKey != null) {
            id = 2131231580;
            TextView textExchange = (TextView) Analytics.findChildViewById(2131231580, view);
            if (textExchange != null) {
                return new ExchangeVipBinding((LinearLayout) view, editKey, textExchange);
            }
        }
        // Reached only when a lookup returned null, and id then names the missing view: if editKey
        // is found but textExchange is not, id was advanced to the second id before the failing
        // lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        setTitleText(getResources().getString(2131755179));
    }

    /**
     * Both listeners read this.binding, so the binding must already be inflated when this runs.
     */
    @Override
    public final void setListeners() {
        ((ExchangeVipBinding) this.binding).editKey.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, selects the first background; clearing the
                // field restores the second. The click handler still trims, so a spaces-only key
                // is rejected there with a toast.
                if (s.length() > 0) {
                    ((ExchangeVipBinding) ExchangeVipActivity.this.binding).textExchange.setBackgroundResource(2131165480);
                } else {
                    ((ExchangeVipBinding) ExchangeVipActivity.this.binding).textExchange.setBackgroundResource(2131165379);
                }
            }
        });
        ((ExchangeVipBinding) this.binding).textExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Trimmed so surrounding whitespace is not sent and a blank entry counts as empty.
                String keyno = ((ExchangeVipBinding) ExchangeVipActivity.this.binding).editKey.getText().toString().trim();
                if (TextUtils.isEmpty(keyno)) {
                    ToastUtil.showToast(ExchangeVipActivity.this, "请输入会员卡密");
                    return;
                }
                // Stays empty when no user info is saved, which the following check turns into a
                // toast and an early return.
                String userId = "";
                LoginResponse.UserInfoBean userInfoBean = PrefsUtil.getUserInfo(ExchangeVipActivity.this.context);
                if (userInfoBean != null) {
                    userId = String.valueOf(userInfoBean.getId());
                }
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showToast(ExchangeVipActivity.this, "用户id为空");
                    return;
                }
                // Shown before the request is built and subscribed.
                ToastUtil.showProgress(ExchangeVipActivity.this, "兑换会员");
                WriteViewModel viewModel = ExchangeVipActivity.this.viewModel;
                // reads a static of the request helper, which loads that class first
                int initFlag = ResponseParser.initFlag;
                // Request body holds id and keyno from above plus keyOrigin "1"; the map
                // MapUtils.of returns must accept put, because the extra key is added afterwards.
                HashMap params = utils.MapUtils.of("id", userId, "keyno", keyno);
                params.put("keyOrigin", "1");
                Observable request = ApiClients.getService().exchangeVip(params);
                ResponseParser parser = new ResponseParser(18);
                // The network call runs on the IO scheduler, the result passes through the
                // ResponseParser mapping step, and it is delivered on the main thread so the
                // observer can update LiveData and views.
                Observable<Object> observable = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // Ties the subscription to this activity's lifecycle so AutoDispose disposes it
                // when the activity goes away.
                AutoDisposeConverter<Object> scope = LifecycleDisposables.from(ExchangeVipActivity.this);
                ExchangeVipObserver observer = new ExchangeVipObserver(viewModel, viewModel);
                observable.as(scope).subscribe(observer);
            }
        });
    }

    @Override
    public final void observeViewModel() {
        // Obtained from this activity's ViewModelStore, so repeated calls on the same store return
        // the same WriteViewModel instance.
        this.viewModel = (WriteViewModel) new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);
        // Each LiveData gets its own observer built with this activity and is observed with this
        // activity as lifecycle owner, so updates stop once it is destroyed.
        this.viewModel.bindSuccess.observe(this, new LiveDataObserver(6, this));
        this.viewModel.exchangeResult.observe(this, new ResultObserver(8, this));
        this.viewModel.exchangeError.observe(this, new ActivityObserver(8, this));
    }
}
