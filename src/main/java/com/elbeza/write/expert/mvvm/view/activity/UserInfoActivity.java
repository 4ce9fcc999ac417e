/*
 * Shows the signed-in user's nickname, mobile number and WeChat binding state from stored
 * preferences. From here the user can rename, bind a phone, bind WeChat or reach a sign-out
 * dialog. initData fills the views and sets hasMobile and wechatBound, which onClick reads to
 * decide whether a tap does anything; onResume calls initData again so the page refreshes after
 * returning from another screen. onRightClick sends a changed nickname to the server with a
 * subscriber built from the view model, whose LiveData fields initViewModel observes.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.BaseResponseMapper;
import app.api.LifecycleDisposables;

import databinding.UserInfoBinding;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.LoginResponse;

import app.dialog.TwoButtonDialog;

import java.util.HashMap;

import app.listeners.ActivityObserver;
import app.listeners.LiveDataObserver;
import app.listeners.ResultObserver;
import app.listeners.SignOutCallback;

import com.uber.autodispose.AutoDisposeConverter;

import toast.ToastUtil;

import utils.PrefsUtil;
import app.util.WechatSdkHelper;

import app.viewmodel.BooleanFlagCallback;
import app.viewmodel.WriteViewModel;
import androidx.viewbinding.ViewBinding;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserInfoActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * True when a non-empty mobile number is stored; set by initData.
     */
    public boolean hasMobile;

    /**
     * Read by onClick: a tap on tv_wx only starts the auth request while this is false.
     */
    public boolean wechatBound;

    /**
     * Nickname as stored when initData last ran, used by onRightClick to reject an unchanged name;
     * empty when none is stored.
     */
    public String nickname;

    public WriteViewModel viewModel;
    public static final int defaultCode = 0;

    /**
     * Same lookup pattern as the other screens: i1 holds the ID being checked so the exception
     * names the first missing child, and four lookups are only checked for presence.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427407, null, false);
        int i1 = 2131231008;
        EditText nicknameEdit = (EditText) util.Analytics.findChildViewById(2131231008, view);
        if (nicknameEdit != null) {
            i1 = 2131231115;
            ImageView mobileArrow = (ImageView) util.Analytics.findChildViewById(2131231115, view);
            if (mobileArrow != null) {
                i1 = 2131231142;
                ImageView wechatArrow = (ImageView) util.Analytics.findChildViewById(2131231142, view);
                if (wechatArrow != null) {
                    i1 = 2131231171;
                    if ((LinearLayout) util.Analytics.findChildViewById(2131231171, view) != null) {
                        i1 = 2131231173;
                        if ((LinearLayout) util.Analytics.findChildViewById(2131231173, view) != null) {
                            i1 = 2131231238;
                            if ((LinearLayout) util.Analytics.findChildViewById(2131231238, view) != null) {
                                i1 = 2131231491;
                                if (util.Analytics.findChildViewById(2131231491, view) != null) {
                                    i1 = 2131231611;
                                    TextView logoutText = (TextView) util.Analytics.findChildViewById(2131231611, view);
                                    if (logoutText != null) {
                                        i1 = 2131231616;
                                        TextView mobileText = (TextView) util.Analytics.findChildViewById(2131231616, view);
                                        if (mobileText != null) {
                                            i1 = 2131231745;
                                            TextView wechatText = (TextView) util.Analytics.findChildViewById(2131231745, view);
                                            if (wechatText != null) {
                                                return new UserInfoBinding((ConstraintLayout) view, nicknameEdit,
                                                        mobileArrow, wechatArrow, logoutText, mobileText, wechatText);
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
        String resourceName = view.getResources().getResourceName(i1);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleAndRight(getResources().getString(2131755497), getResources().getString(2131755376));
        LoginResponse.UserInfoBean userInfoBean;

        // PrefsUtil is read twice, once for the nickname and once for the openid; a missing bean
        // or empty value leaves the defaults.
        userInfoBean = PrefsUtil.getUserInfo(mContext);
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getNickname())) {
            nickname = userInfoBean.getNickname();
        } else {
            nickname = "";
        }
        String phoneNumber = PrefsUtil.getMobile(mContext);
        String wxopenid = "";
        userInfoBean = PrefsUtil.getUserInfo(mContext);
        if (userInfoBean != null
                && !TextUtils.isEmpty(userInfoBean.getWechatopenid())) {
            wxopenid = userInfoBean.getWechatopenid();
        }
        // Puts the cursor at the end of the name; an empty name leaves the field's current text.
        if (!TextUtils.isEmpty(nickname)) {
            ((UserInfoBinding) binding).nicknameEdit.setText(nickname);
            ((UserInfoBinding) binding).nicknameEdit.setSelection(nickname.length());
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            hasMobile = true;
        } else {
            hasMobile = false;
        }
        // Only an openid of exactly "0" marks WeChat as unbound.
        wechatBound = (!"0".equals(wxopenid));
        // With a number the row shows it and hides the arrow as INVISIBLE, keeping its space;
        // otherwise it shows a prompt string and the arrow.
        if (hasMobile) {
            ((UserInfoBinding) binding).mobileText.setText(phoneNumber);
            ((UserInfoBinding) binding).mobileArrow.setVisibility(View.INVISIBLE);
        } else {
            ((UserInfoBinding) binding).mobileText.setText(getResources().getString(2131755487));
            ((UserInfoBinding) binding).mobileArrow.setVisibility(View.VISIBLE);
        }
        // The WeChat row follows the same pattern as the mobile row.
        if (wechatBound) {
            ((UserInfoBinding) binding).wechatText.setText(getResources().getString(2131755232));
            ((UserInfoBinding) binding).wechatArrow.setVisibility(View.INVISIBLE);
        } else {
            ((UserInfoBinding) binding).wechatText.setText(getResources().getString(2131755487));
            ((UserInfoBinding) binding).wechatArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setListeners() {
        ((UserInfoBinding) binding).mobileText.setOnClickListener(this);
        ((UserInfoBinding) binding).wechatText.setOnClickListener(this);
        ((UserInfoBinding) binding).logoutText.setOnClickListener(this);
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WriteViewModel.class);
        // Three view-model LiveData fields are observed with lifecycle-bound observers carrying
        // codes 24, 23 and 27; the handling for each lives in those observer classes.
        viewModel.loggedIn.observe(this, new ResultObserver(24, this));
        viewModel.saveResult.observe(this, new LiveDataObserver(23, this));
        viewModel.wechatResult.observe(this, new ActivityObserver(27, this));
    }

    /**
     * Saves the nickname from the field. An empty value, or one equal to the stored nickname,
     * shows a toast and sends nothing. Example: stored "abc" and field "abc" stop at the second
     * check, while field "abd" shows loading and sends the request.
     */
    @Override
    public final void onRightClick() {
        String editNickname = ((UserInfoBinding) binding).nicknameEdit.getText().toString();
        if (TextUtils.isEmpty(editNickname)) {
            ToastUtil.show(this, getResources().getString(2131755353));
            return;
        }
        if (editNickname.equals(nickname)) {
            ToastUtil.show(this, getResources().getString(2131755501));
            return;
        }
        showLoading();
        // Only nickname carries a value; the other profile fields are sent as empty strings.
        HashMap map = new HashMap();
        map.put("nickname", editNickname);
        map.put("avatar", "");
        map.put("pass", "");
        map.put("alipayid", "");
        map.put("parentid", "");
        Observable request = ApiClients.getService().updateUserInfo(map);
        BaseResponseMapper mapper = new BaseResponseMapper(7);
        // The response is mapped off the main thread and delivered on it, and the subscription
        // ends with this activity's lifecycle.
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleDisposables.from(this);
        BooleanFlagCallback callback = new BooleanFlagCallback(viewModel, viewModel);
        observable.as(scope).subscribe(callback);
    }

    /**
     * initData runs on every resume, so the rows reflect binds made on other screens. It also
     * rewrites the nickname field with the stored name, replacing unsaved edits whenever a name is
     * stored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Dispatch is by view ID; a tap on tv_mobi opens a two-button dialog whose bottom buttons
        // go to SignOutCallback.
        if (vid == R.id.tv_mobi) {
            TwoButtonDialog tipDialog = new TwoButtonDialog(mContext);
            tipDialog.title = getResources()
                    .getString(2131755267);
            tipDialog.message = getResources()
                    .getString(2131755435);
            tipDialog.cancelText = getResources()
                    .getString(2131755119);
            tipDialog.confirmText = getResources()
                    .getString(2131755180);
            tipDialog.setOnClickBottomListener(new SignOutCallback(this));
            tipDialog.show();
        } else if (vid == R.id.tv_wx_tag) {
            // Only when no mobile is stored, this opens LoginActivity in bind mode with isBind
            // true and isSkip false.
            if (!hasMobile) {
                // 未绑定手机号
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBind", true);
                bundle.putBoolean("isSkip", false);
                launch(LoginActivity.class, bundle);
            }
        } else if (vid == R.id.tv_wx) {
            if (!wechatBound) {
                // The mode "bind" is stored under login_or_bind_wx before the auth request is
                // sent.
                PrefsUtil.putString(mContext, "login_or_bind_wx", "bind");
                WechatSdkHelper.sendAuth(mContext,
                        BaseApplication.wxApi);
            }
        }
    }

    /** After sign-out the account page has nothing left to show, so it closes. */
    public final void logout() {
        closePage();
    }
}
