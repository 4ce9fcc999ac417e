/*
 * Routes LiveData updates from many screens to one handler: the kind given at construction picks
 * the branch, and that branch casts target to its activity or fragment type. Most branches either
 * toast an ErrorBean's message or dismiss the shared loading indicator, while the rest navigate,
 * post EventBus events, write prefs or fill lists. kind and target must match, and so must the
 * value type, or the first update throws ClassCastException. Any kind without its own case falls
 * to the default branch, which expects a CreateListFragment and a CreateTypesResponse.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.ChatListBean;
import com.elbeza.write.expert.mvvm.model.CheckVersionResponse;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.model.CreateTypesResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.event.RefreshChatEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;
import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;
import com.elbeza.write.expert.mvvm.view.activity.ConsumeRecordActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.EnterAccountActivity;
import com.elbeza.write.expert.mvvm.view.activity.ExchangeVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.FeedbackActivity;
import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;
import com.elbeza.write.expert.mvvm.view.activity.LogOffActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpinionActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportListActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;
import com.elbeza.write.expert.mvvm.view.activity.VersionActivity;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawRecordActivity;

import java.util.ArrayList;
import java.util.List;

import aide.AideListFragment;
import aide.CreateListFragment;
import aide.LoadingFragment;
import app.base.BaseFragment;
import app.dialog.MessageDialog;
import databinding.CreateListBinding;
import databinding.VersionBinding;
import utils.PrefsUtil;
import toast.ToastUtil;

public final class ResultObserver implements Observer {
    // Selects which screen's LiveData this observer handles.
    public final int kind;
    /**
     * Held as Object so one class can serve every screen, and each branch casts it to the type its
     * kind needs.
     */
    public final Object target;

    /**
     * The caller chooses the pairing, for example kind 25 needs a VersionActivity target observing
     * CheckVersionResponse values.
     */
    public ResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (this.kind) {
            case 0: {
                BatchAideActivity activity = (BatchAideActivity) this.target;
                Boolean isSuccess = (Boolean) arg;
                activity.getClass();
                // The success toast and the cleanup below run on every update this branch
                // receives.
                ToastUtil.showToast(activity, "批量删除成功");

                // Clear the current chat if it was among the deleted ones.
                for (ChatListBean chatBean : (ArrayList<ChatListBean>) activity.loadedChats) {
                    // Both ids must be non-empty to match, so an empty currentChatId never matches
                    // and the loop then runs to the end without clearing anything.
                    if (!TextUtils.isEmpty(chatBean.getChatid()) && !TextUtils.isEmpty(activity.currentChatId) && chatBean.getChatid().equals(activity.currentChatId)) {
                        activity.currentChatId = "";
                        // The cleared id goes to prefs under "current_chat" as well as to the
                        // field, so both hold the same empty value.
                        PrefsUtil.putString(activity.context, "current_chat", "");
                        // An empty id in RefreshChatEvent tells subscribers that no chat is
                        // current now, and break stops after the first match.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshChatEvent(""));
                        break;
                    }
                }
                activity.closePage();
                // Posted after closePage with "chat", so record lists of that kind can reload.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("chat"));
                return;
            }
            case 1: {
                BatchCreateActivity activity2 = (BatchCreateActivity) this.target;
                ErrorBean error2 = (ErrorBean) arg;
                activity2.getClass();
                // Kinds 1, 2, 3, 6, 9, 15, 16, 22 and 23 only toast the server's error message,
                // shown as getErrorMsg returns it.
                ToastUtil.showToast(activity2, error2.getErrorMsg());
                return;
            }
            case 2: {
                BatchDubActivity activity3 = (BatchDubActivity) this.target;
                ErrorBean error3 = (ErrorBean) arg;
                activity3.getClass();
                ToastUtil.showToast(activity3, error3.getErrorMsg());
                return;
            }
            case 3: {
                BgMusicActivity activity4 = (BgMusicActivity) this.target;
                ErrorBean error4 = (ErrorBean) arg;
                activity4.getClass();
                ToastUtil.showToast(activity4, error4.getErrorMsg());
                return;
            }
            case 4: {
                ConsumeRecordActivity activity5 = (ConsumeRecordActivity) this.target;
                Boolean success5 = (Boolean) arg;
                activity5.getClass();
                // Kinds 4, 5, 7, 8, 11, 13, 14, 18, 19, 21, 26 and 28 only dismiss the loading
                // indicator, whatever the value is.
                ToastUtil.dismissLoading();
                return;
            }
            case 5: {
                CounterfeitActivity activity6 = (CounterfeitActivity) this.target;
                Boolean loadComplete = (Boolean) arg;
                activity6.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 6: {
                CreateDetailsActivity activity7 = (CreateDetailsActivity) this.target;
                ErrorBean error7 = (ErrorBean) arg;
                activity7.getClass();
                ToastUtil.showToast(activity7, error7.getErrorMsg());
                return;
            }
            case 7: {
                EnterAccountActivity activity8 = (EnterAccountActivity) this.target;
                Boolean success8 = (Boolean) arg;
                activity8.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 8: {
                ExchangeVipActivity activity9 = (ExchangeVipActivity) this.target;
                Boolean failed9 = (Boolean) arg;
                activity9.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 9: {
                FeedbackActivity activity10 = (FeedbackActivity) this.target;
                ErrorBean error10 = (ErrorBean) arg;
                activity10.getClass();
                ToastUtil.showToast(activity10, error10.getErrorMsg());
                return;
            }
            case 10: {
                // Unlike the plain error branches, this one also leaves the screen: it toasts,
                // starts MainActivity, then closes itself.
                BaseActivity activity11 = (InterestActivity) this.target;
                ErrorBean error11 = (ErrorBean) arg;
                activity11.getClass();
                ToastUtil.showToast(activity11, error11.getErrorMsg());
                activity11.startPage(MainActivity.class);
                activity11.closePage();
                return;
            }
            case 11: {
                LogOffActivity activity12 = (LogOffActivity) this.target;
                Boolean success12 = (Boolean) arg;
                activity12.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 12: {
                OpinionActivity activity13 = (OpinionActivity) this.target;
                Boolean success13 = (Boolean) arg;
                activity13.getClass();
                // Unboxing a null Boolean throws NullPointerException, and false leaves the page
                // open with no message.
                if (success13) {
                    ToastUtil.showToast(activity13, activity13.getResources().getString(2131755452));
                    activity13.closePage();
                }
                return;
            }
            case 13: {
                ReportListActivity activity14 = (ReportListActivity) this.target;
                Boolean result14 = (Boolean) arg;
                activity14.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 14: {
                SensitiveResultActivity activity15 = (SensitiveResultActivity) this.target;
                Boolean result15 = (Boolean) arg;
                activity15.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 15: {
                SettingsActivity activity16 = (SettingsActivity) this.target;
                ErrorBean error16 = (ErrorBean) arg;
                activity16.getClass();
                ToastUtil.showToast(activity16, error16.getErrorMsg());
                return;
            }
            case 16: {
                SpeakerActivity activity17 = (SpeakerActivity) this.target;
                ErrorBean error17 = (ErrorBean) arg;
                activity17.getClass();
                ToastUtil.showToast(activity17, error17.getErrorMsg());
                return;
            }
            case 17: {
                TextAbbrActivity activity18 = (TextAbbrActivity) this.target;
                List smartsList18 = (List) arg;
                activity18.getClass();
                // A list with at least one entry stops navigation and shows a MessageDialog, and
                // only a null or empty list goes on to the result page.
                if (smartsList18 != null && smartsList18.size() > 0) {
                    new MessageDialog(activity18.context).show();
                    return;
                }
                // template and inputText both carry pendingText, while title and source get the
                // same label, and aiType and doMainId are passed as string extras.
                Bundle b18 = new Bundle();
                b18.putString("title", "缩写");
                b18.putString("template", activity18.pendingText);
                b18.putString("inputText", activity18.pendingText);
                b18.putString("aiType", "6");
                b18.putString("doMainId", "000010");
                b18.putString("source", "缩写");
                // The extras reach CreateResultActivity through the Bundle, so their keys must
                // match what that activity reads.
                activity18.startPageWithExtras(CreateResultActivity.class, b18);
                return;
            }
            case 18: {
                TextAbstractActivity activity19 = (TextAbstractActivity) this.target;
                Boolean isSuccess = (Boolean) arg;
                activity19.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 19: {
                TextCompareActivity activity20 = (TextCompareActivity) this.target;
                Boolean empty = (Boolean) arg;
                activity20.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 20: {
                TextContinueActivity activity21 = (TextContinueActivity) this.target;
                List smartsList21 = (List) arg;
                activity21.getClass();
                // Same gate as kind 17, with cachedText as the input and its own aiType and
                // doMainId strings.
                if (smartsList21 != null && smartsList21.size() > 0) {
                    new MessageDialog(activity21.context).show();
                    return;
                }
                Bundle b21 = new Bundle();
                b21.putString("title", "续写");
                b21.putString("template", activity21.cachedText);
                b21.putString("inputText", activity21.cachedText);
                b21.putString("aiType", "4");
                b21.putString("doMainId", "000003");
                b21.putString("source", "续写");
                activity21.startPageWithExtras(CreateResultActivity.class, b21);
                return;
            }
            case 21: {
                TextConvertActivity activity22 = (TextConvertActivity) this.target;
                Boolean isSuccess = (Boolean) arg;
                activity22.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 22: {
                TextExpandActivity activity23 = (TextExpandActivity) this.target;
                ErrorBean error23 = (ErrorBean) arg;
                activity23.getClass();
                ToastUtil.showToast(activity23, error23.getErrorMsg());
                return;
            }
            case 23: {
                TextKeywordActivity activity24 = (TextKeywordActivity) this.target;
                ErrorBean error24 = (ErrorBean) arg;
                activity24.getClass();
                ToastUtil.showToast(activity24, error24.getErrorMsg());
                return;
            }
            case 24: {
                UserInfoActivity activity25 = (UserInfoActivity) this.target;
                Boolean success25 = (Boolean) arg;
                int i25 = UserInfoActivity.defaultCode;
                activity25.getClass();
                // Only true toasts, closes the page and posts UpdateUserInfoEvent(false), and
                // false returns with no visible change.
                if (success25) {
                    ToastUtil.showToast(activity25, activity25.getResources().getString(2131755227));
                    activity25.closePage();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(false));
                    return;
                }
                return;
            }
            case 25: {
                VersionActivity activity26 = (VersionActivity) this.target;
                CheckVersionResponse versionResponse26 = (CheckVersionResponse) arg;
                // versionInfo is stored before the check, so it holds the latest response
                // whichever branch runs. Any uptype other than "1" or "2", including null, falls
                // through to the disabled "no update" button below.
                activity26.versionInfo = versionResponse26;
                // Update types "1" and "2" mean a newer version is available.
                if ("1".equals(versionResponse26.getUptype()) || "2".equals(activity26.versionInfo.getUptype())) {
                    ((VersionBinding) activity26.binding).updateButton.setText("更新");
                    ((VersionBinding) activity26.binding).updateButton.setTextColor(activity26.getResources().getColor(2131034470));
                    ((VersionBinding) activity26.binding).updateButton.setBackgroundResource(2131165311);
                    ((VersionBinding) activity26.binding).updateButton.setEnabled(true);
                    // Returning here keeps the enabled styling, and the statements after it set
                    // the disabled text, colour and background.
                    return;
                }
                ((VersionBinding) activity26.binding).updateButton.setText("暂无更新");
                ((VersionBinding) activity26.binding).updateButton.setTextColor(activity26.getResources().getColor(2131034466));
                ((VersionBinding) activity26.binding).updateButton.setBackgroundResource(2131165492);
                ((VersionBinding) activity26.binding).updateButton.setEnabled(false);
                return;
            }
            case 26: {
                WithdrawRecordActivity activity27 = (WithdrawRecordActivity) this.target;
                Boolean empty27 = (Boolean) arg;
                activity27.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 27: {
                BaseFragment fragment27 = (AideListFragment) this.target;
                CreateChatResponse chatResponse = (CreateChatResponse) arg;
                fragment27.getClass();
                // A null response does nothing. Otherwise the response becomes JSON under
                // "currChatStr", the host activity's result is set with code 101, and the host is
                // closed.
                if (chatResponse != null) {
                    String currChatStr = new Gson().toJson(chatResponse);
                    Intent it = new Intent();
                    it.putExtra("currChatStr", currChatStr);
                    // The result goes on hostActivity, not on the fragment, so the screen that
                    // started the host gets the chat.
                    fragment27.hostActivity.setResult(101, it);
                    fragment27.hostActivity.closePage();
                    return;
                }
                return;
            }
            case 28: {
                LoadingFragment fragment28 = (LoadingFragment) this.target;
                Boolean empty28 = (Boolean) arg;
                fragment28.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            default: {
                CreateListFragment fragment29 = (CreateListFragment) this.target;
                CreateTypesResponse typesResponse = (CreateTypesResponse) arg;
                fragment29.getClass();
                // noMoreData is set first because the footer and load-more choice below depends on
                // it.
                fragment29.noMoreData = typesResponse.isLastPage();
                // Page 1 replaces the adapter's items, and later pages append. Loading page 1 with
                // 10 items and then page 2 with 5 items leaves 15 items shown.
                if (fragment29.page == 1) {
                    fragment29.adapter.setNewInstance(typesResponse.getList());
                } else {
                    fragment29.adapter.addData(typesResponse.getList());
                }
                // On the last page the footer is shown and load-more is switched off. Otherwise
                // the footer is removed and load-more switched back on, so a fresh page 1 after
                // the end restores paging.
                if (fragment29.noMoreData) {
                    fragment29.adapter.setFooterView(fragment29.footerView);
                    ((CreateListBinding) fragment29.binding).refreshLayout.setEnableLoadMore(false);
                    return;
                } else {
                    fragment29.adapter.removeFooterView(fragment29.footerView);
                    ((CreateListBinding) fragment29.binding).refreshLayout.setEnableLoadMore(true);
                    return;
                }
            }
        }
    }
}
