/*
 * Dispatches observer callbacks to many different screens. The constructor pairs a case number
 * with a target object, and onChanged casts both the target and the emitted value to the types
 * that case expects. Many cases just toast an ErrorBean message or hide the loading indicator.
 * Others finish pages, post refresh events on the default EventBus, build a dynamic form from page
 * configs, page through speaker lists, or map a bind result code to a message. Every branch casts
 * without checking, so the case number and the target's real type must match.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;

import aide.AideListFragment;
import androidx.lifecycle.Observer;
import org.greenrobot.eventbus.EventBus;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BindPidResponse;
import com.elbeza.write.expert.mvvm.model.CreateDetailsResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.PageCfgBean;
import com.elbeza.write.expert.mvvm.model.SpeakerResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerTypeResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshTtsEvent;
import com.elbeza.write.expert.mvvm.view.activity.AideActivity;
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
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportListActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawRecordActivity;
import databinding.ActivitySpeakerBinding;
import databinding.CreateDetailsBinding;
import databinding.RecordResultBinding;
import app.dialog.MessageDialog;
import toast.ToastUtil;
import utils.PrefsUtil;
import widget.ChoiceView;
import widget.KeywordView;
import widget.NumberView;

import java.util.List;

/**
 * Implements the raw androidx.lifecycle Observer, so the emitted value arrives as Object and each
 * case decides its type.
 */
public final class ActivityObserver implements Observer {
    /**
     * Values 0 to 28 pick a named case; any other value reaches the default branch, which treats
     * the target as an AideListFragment.
     */
    public final int caseId;
    /**
     * Must be an instance of the class that the matching case casts to, or onChanged throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int i = this.caseId;
        // Holds 0, used both as the index of the first option and as the View.VISIBLE value; the
        // form loop resets it after each item.
        int i2 = 0;
        switch (i) {
            case 0:
                AideActivity aideActivity = (AideActivity) this.target;
                ErrorBean errorBean = (ErrorBean) obj;
                ToastUtil.showToast(aideActivity, errorBean.getErrorMsg());
                return;
            case 1:
                BatchCreateActivity batchCreateActivity = (BatchCreateActivity) this.target;
                Boolean bool = (Boolean) obj;
                // The toast, finishPage and refresh event all run whatever Boolean was emitted.
                ToastUtil.showToast(batchCreateActivity, "批量删除成功");
                batchCreateActivity.finishPage();
                // Other screens listening for RefreshRecordEvent with "create" reload their record
                // lists after the delete.
                EventBus.getDefault().post(new RefreshRecordEvent("create"));
                return;
            case 2:
                BatchDubActivity batchDubActivity = (BatchDubActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                // Only true triggers the toast, page finish and TTS refresh event; false does
                // nothing.
                if (bool2) {
                    ToastUtil.showToast(batchDubActivity, "删除作品成功");
                    batchDubActivity.finishPage();
                    EventBus.getDefault().post(new RefreshTtsEvent(true));
                    return;
                }
                return;
            case 3:
                BgMusicActivity bgMusicActivity = (BgMusicActivity) this.target;
                Boolean bool3 = (Boolean) obj;
                // The emitted value is ignored; the result is built from the name, path and URL
                // already stored on the activity.
                bgMusicActivity.finishWithResult(bgMusicActivity.bgName, bgMusicActivity.musicFilePath, bgMusicActivity.bgMusicUrl);
                return;
            case 4:
                ConsumeRecordActivity consumeRecordActivity = (ConsumeRecordActivity) this.target;
                ErrorBean errorBean2 = (ErrorBean) obj;
                ToastUtil.showToast(consumeRecordActivity, errorBean2.getErrorMsg());
                return;
            case 5:
                CounterfeitActivity counterfeitActivity = (CounterfeitActivity) this.target;
                ErrorBean errorBean3 = (ErrorBean) obj;
                ToastUtil.showToast(counterfeitActivity, errorBean3.getErrorMsg());
                return;
            case 6:
                CreateDetailsActivity createDetailsActivity = (CreateDetailsActivity) this.target;
                CreateDetailsResponse createDetailsResponse = (CreateDetailsResponse) obj;
                ((CreateDetailsBinding) createDetailsActivity.binding).formContainer.removeAllViews();
                createDetailsActivity.companyName = createDetailsResponse.getTemplate();
                createDetailsActivity.text3 = createDetailsResponse.getSetdesc();
                createDetailsActivity.answerTexts = createDetailsResponse.getMzelement();
                createDetailsActivity.pageConfigs = createDetailsResponse.getPagecfg();
                List<PageCfgBean> list = createDetailsActivity.pageConfigs;
                // Builds one view per page config in order: type "1" gives a ChoiceView, "2" a
                // KeywordView and "3" a NumberView. Other types add nothing, but i8 still
                // advances, so preset answers stay matched to configs by position.
                if (list != null && list.size() > 0) {
                    int i8 = 0;
                    while (i8 < createDetailsActivity.pageConfigs.size()) {
                        PageCfgBean pageCfgBean = createDetailsActivity.pageConfigs.get(i8);
                        if ("1".equals(pageCfgBean.getType())) {
                            ChoiceView choiceView = new ChoiceView(createDetailsActivity.context);
                            List<String> list2 = createDetailsActivity.answerTexts;
                            choiceView.titleView.setText(pageCfgBean.getTitle());
                            choiceView.options = pageCfgBean.getElearr();
                            // With no options, the choice view still gets its title and listener
                            // but no selection or adapter data.
                            if (choiceView.options != null && choiceView.options.size() > 0) {
                                choiceView.defaultChoice = choiceView.options.get(i2);
                                // A preset answer is used only when one exists at the same index
                                // as the config.
                                if (list2 != null && list2.size() > 0 && i8 < list2.size()) {
                                    choiceView.selectedValue = list2.get(i8);
                                }
                                // An empty or missing preset falls back to the first option; e.g.
                                // options [A, B] with preset "" at this index selects A.
                                if (TextUtils.isEmpty(choiceView.selectedValue)) {
                                    choiceView.selectedValue = choiceView.options.get(i2);
                                }
                                choiceView.adapter.selectedChoice = choiceView.selectedValue;
                                choiceView.adapter.setNewInstance(choiceView.options);
                            }
                            choiceView.setOnClickChoiceListener(createDetailsActivity);
                            ((CreateDetailsBinding) createDetailsActivity.binding).formContainer.addView(choiceView);
                        } else {
                            // Default limit of 100 applies whenever the config gives no max word
                            // count.
                            int i9 = 100;
                            if ("2".equals(pageCfgBean.getType())) {
                                KeywordView keywordView = new KeywordView(createDetailsActivity.context);
                                List<String> list3 = createDetailsActivity.answerTexts;
                                keywordView.required = pageCfgBean.getIsmust();
                                keywordView.maxWords = pageCfgBean.getMaxword() != null ? pageCfgBean.getMaxword() : 100;
                                keywordView.titleView.setText(pageCfgBean.getTitle());
                                if (pageCfgBean.getIsmust()) {
                                    // 0 makes the required mark visible, and 8 (GONE) hides it for
                                    // optional fields.
                                    keywordView.requiredMark.setVisibility(i2);
                                } else {
                                    keywordView.requiredMark.setVisibility(8);
                                }
                                keywordView.inputView.setHint(pageCfgBean.getPrompt());
                                // A positive limit shows a counter starting at "0/N", e.g.
                                // "0/100"; zero or a negative limit hides the counter.
                                if (keywordView.maxWords > 0) {
                                    keywordView.countView.setText("0/" + keywordView.maxWords);
                                } else {
                                    keywordView.countView.setVisibility(8);
                                }
                                // Stores the preset for this field's position, if there is one;
                                // this branch only stores it and does not write it into the input
                                // view.
                                if (list3 != null && list3.size() > 0 && i8 < list3.size()) {
                                    keywordView.value = list3.get(i8);
                                }
                                keywordView.setOnClickKeywordListener(createDetailsActivity);
                                ((CreateDetailsBinding) createDetailsActivity.binding).formContainer.addView(keywordView);
                            } else if ("3".equals(pageCfgBean.getType())) {
                                NumberView numberView = new NumberView(createDetailsActivity.context);
                                List<String> list4 = createDetailsActivity.answerTexts;
                                numberView.required = pageCfgBean.getIsmust();
                                // Same default-100 rule as the keyword field, applied through i9.
                                if (pageCfgBean.getMaxword() != null) {
                                    i9 = pageCfgBean.getMaxword();
                                }
                                numberView.maxWords = i9;
                                numberView.titleView.setText(pageCfgBean.getTitle());
                                if (numberView.required) {
                                    numberView.requiredMark.setVisibility(0);
                                } else {
                                    numberView.requiredMark.setVisibility(8);
                                }
                                numberView.inputView.setHint(pageCfgBean.getPrompt());
                                if (list4 != null && list4.size() > 0 && i8 < list4.size()) {
                                    numberView.value = list4.get(i8);
                                }
                                numberView.setOnClickNumberListener(createDetailsActivity);
                                ((CreateDetailsBinding) createDetailsActivity.binding).formContainer.addView(numberView);
                            }
                        }
                        i8++;
                        i2 = 0;
                    }
                }
                List<String> list5 = createDetailsActivity.answerTexts;
                // The preset layout is shown only when the response carried at least one preset
                // answer, whether or not any form views were built.
                if (list5 == null || list5.size() <= 0) {
                    ((CreateDetailsBinding) createDetailsActivity.binding).presetLayout.setVisibility(8);
                    return;
                } else {
                    ((CreateDetailsBinding) createDetailsActivity.binding).presetLayout.setVisibility(0);
                    return;
                }
            case 7:
                EnterAccountActivity enterAccountActivity = (EnterAccountActivity) this.target;
                ErrorBean errorBean4 = (ErrorBean) obj;
                // handleErrorCode returns true when it dealt with the code itself; the message is
                // toasted only otherwise.
                if (!enterAccountActivity.handleErrorCode(errorBean4.getErrorCode())) {
                    ToastUtil.showToast(enterAccountActivity, errorBean4.getErrorMsg());
                    return;
                }
                return;
            case 8:
                ExchangeVipActivity exchangeVipActivity = (ExchangeVipActivity) this.target;
                ErrorBean errorBean5 = (ErrorBean) obj;
                ToastUtil.showToast(exchangeVipActivity, errorBean5.getErrorMsg());
                return;
            case 9:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                String str = (String) obj;
                // Called once per uploaded image, and each call appends that upload's result.
                feedbackActivity.attachments.add(str);
                // submit only once every selected image has been uploaded
                if (feedbackActivity.attachments.size() == feedbackActivity.imagePaths.size()) {
                    String str2 = "";
                    String str3 = str2;
                    String str4 = str3;
                    // Maps the first three results onto the three image arguments, and missing
                    // slots stay "". With two images, str2 and str3 are set and str4 remains
                    // empty. Results beyond the third are not passed on.
                    for (int i12 = 0; i12 < feedbackActivity.attachments.size(); i12++) {
                        if (i12 == 0) {
                            str2 = feedbackActivity.attachments.get(i12);
                        } else if (i12 == 1) {
                            str3 = feedbackActivity.attachments.get(i12);
                        } else if (i12 == 2) {
                            str4 = feedbackActivity.attachments.get(i12);
                        }
                    }
                    feedbackActivity.viewModel.submitFeedback(feedbackActivity, feedbackActivity.category, feedbackActivity.name, feedbackActivity.phone, str2, str3, str4);
                    return;
                }
                return;
            case 10:
                InterestActivity interestActivity = (InterestActivity) this.target;
                Boolean bool4 = (Boolean) obj;
                // The preference is written before navigating, so the flag is already saved when
                // MainActivity starts and this page finishes.
                PrefsUtil.putBoolean(interestActivity.context, "config_interest", true);
                interestActivity.navigateTo(MainActivity.class);
                interestActivity.finishPage();
                return;
            case 11:
                LogOffActivity logOffActivity = (LogOffActivity) this.target;
                ErrorBean errorBean6 = (ErrorBean) obj;
                ToastUtil.showToast(logOffActivity, errorBean6.getErrorMsg());
                return;
            case 12:
                OpinionActivity opinionActivity = (OpinionActivity) this.target;
                Boolean bool5 = (Boolean) obj;
                // The emitted Boolean is ignored; the only effect is hiding the loading indicator.
                ToastUtil.hideLoading();
                return;
            case 13:
                RecordResultActivity recordResultActivity = (RecordResultActivity) this.target;
                Boolean bool6 = (Boolean) obj;
                ToastUtil.showToast(recordResultActivity, "更新成功");
                ((RecordResultBinding) recordResultActivity.binding).titleView.setText(recordResultActivity.workName);
                EventBus.getDefault().post(new RefreshRecordEvent("create"));
                return;
            case 14:
                ReportActivity reportActivity = (ReportActivity) this.target;
                ErrorBean errorBean7 = (ErrorBean) obj;
                ToastUtil.showToast(reportActivity, errorBean7.getErrorMsg());
                return;
            case 15:
                ReportListActivity reportListActivity = (ReportListActivity) this.target;
                ErrorBean errorBean8 = (ErrorBean) obj;
                ToastUtil.showToast(reportListActivity, errorBean8.getErrorMsg());
                return;
            case 16:
                SensitiveResultActivity sensitiveResultActivity = (SensitiveResultActivity) this.target;
                ErrorBean errorBean9 = (ErrorBean) obj;
                ToastUtil.showToast(sensitiveResultActivity, errorBean9.getErrorMsg());
                return;
            case 17:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                // Result code "0" means success, and user info is reloaded only if the user is
                // still logged in.
                if ("0".equals(rc)) {
                    ToastUtil.showToast(settingsActivity, "绑定成功");
                    if (PrefsUtil.isLoggedIn(settingsActivity)) {
                        settingsActivity.viewModel.loadUserInfo(settingsActivity);
                        return;
                    }
                    return;
                } else if ("1501".equals(rc)) {
                    // Only code "1501" casts the model to BindPidResponse; if the returned parent
                    // id is empty, no toast is shown at all.
                    String parentid = ((BindPidResponse) baseResponse.getModel()).getParentid();
                    if (!TextUtils.isEmpty(parentid)) {
                        ToastUtil.showToast(settingsActivity, "绑定失败，您已绑定id为" + parentid + "的用户");
                        return;
                    }
                    return;
                } else if ("1502".equals(rc)) {
                    ToastUtil.showToast(settingsActivity, "绑定失败，您输入的邀请码有误");
                    return;
                } else if ("1503".equals(rc)) {
                    ToastUtil.showToast(settingsActivity, "绑定失败，不能绑定自己哦");
                    return;
                } else if ("1504".equals(rc)) {
                    ToastUtil.showToast(settingsActivity, "绑定失败，不能相互绑定哦");
                    return;
                } else {
                    ToastUtil.showToast(settingsActivity, "绑定失败");
                    return;
                }
            case 18:
                SmartCreateActivity smartCreateActivity = (SmartCreateActivity) this.target;
                ErrorBean errorBean10 = (ErrorBean) obj;
                ToastUtil.showToast(smartCreateActivity, errorBean10.getErrorMsg());
                return;
            case 19:
                SpeakerActivity speakerActivity = (SpeakerActivity) this.target;
                SpeakerTypeResponse speakerTypeResponse = (SpeakerTypeResponse) obj;
                SpeakerResponse page = speakerTypeResponse.getPage();
                // A null page is ignored, so the list, paging state and footer stay as they were.
                if (page != null) {
                    speakerActivity.noMoreData = page.isLastPage();
                    // Page 1 replaces the adapter contents, while later pages append. Both paths
                    // also add the items to the activity's speakers list.
                    if (speakerActivity.pageNo == 1) {
                        // When a speaker is preselected, pageNo jumps to the server's current page
                        // so that the next load-more continues from there.
                        if (!TextUtils.isEmpty(speakerActivity.selectedZbid)) {
                            speakerActivity.pageNo = page.getCurpage();
                        }
                        speakerActivity.speakers.addAll(page.getList());
                        speakerActivity.speakerAdapter.setNewInstance(page.getList());
                    } else {
                        speakerActivity.speakers.addAll(page.getList());
                        speakerActivity.speakerAdapter.addData(page.getList());
                    }
                    // On the last page the headerView is attached as a footer and load-more is
                    // turned off; otherwise the footer is removed and load-more is turned back on.
                    if (speakerActivity.noMoreData) {
                        speakerActivity.speakerAdapter.setFooterView(speakerActivity.headerView);
                        ((ActivitySpeakerBinding) speakerActivity.binding).refreshLayout.setEnableLoadMore(false);
                        return;
                    } else {
                        speakerActivity.speakerAdapter.removeFooterView(speakerActivity.headerView);
                        ((ActivitySpeakerBinding) speakerActivity.binding).refreshLayout.setEnableLoadMore(true);
                        return;
                    }
                }
                return;
            case 20:
                TextAbbrActivity textAbbrActivity = (TextAbbrActivity) this.target;
                Boolean bool7 = (Boolean) obj;
                ToastUtil.hideLoading();
                return;
            case 21:
                TextAbstractActivity textAbstractActivity = (TextAbstractActivity) this.target;
                ErrorBean errorBean11 = (ErrorBean) obj;
                ToastUtil.showToast(textAbstractActivity, errorBean11.getErrorMsg());
                return;
            case 22:
                TextCompareActivity textCompareActivity = (TextCompareActivity) this.target;
                ErrorBean errorBean12 = (ErrorBean) obj;
                ToastUtil.showToast(textCompareActivity, errorBean12.getErrorMsg());
                return;
            case 23:
                TextContinueActivity textContinueActivity = (TextContinueActivity) this.target;
                Boolean bool8 = (Boolean) obj;
                ToastUtil.hideLoading();
                return;
            case 24:
                TextConvertActivity textConvertActivity = (TextConvertActivity) this.target;
                ErrorBean errorBean13 = (ErrorBean) obj;
                ToastUtil.showToast(textConvertActivity, errorBean13.getErrorMsg());
                return;
            case 25:
                TextExpandActivity textExpandActivity = (TextExpandActivity) this.target;
                List list6 = (List) obj;
                // A non-empty list only opens the dialog and stops here; a null or empty list goes
                // on to the result screen.
                if (list6 != null && list6.size() > 0) {
                    MessageDialog messageDialog = new MessageDialog(textExpandActivity.context);
                    messageDialog.show();
                    return;
                }
                // The same text goes in as both template and inputText, and aiType "5" selects
                // this request type.
                Bundle bundle = new Bundle();
                bundle.putString("title", "扩写");
                bundle.putString("template", textExpandActivity.text);
                bundle.putString("inputText", textExpandActivity.text);
                bundle.putString("aiType", "5");
                bundle.putString("doMainId", " 000009");
                bundle.putString("source", "扩写");
                textExpandActivity.navigateWithBundle(CreateResultActivity.class, bundle);
                return;
            case 26:
                TextKeywordActivity textKeywordActivity = (TextKeywordActivity) this.target;
                List list7 = (List) obj;
                // Same pattern as case 25: a non-empty list shows the dialog, otherwise the result
                // screen opens with aiType "10" and domain "000005".
                if (list7 != null && list7.size() > 0) {
                    MessageDialog messageDialog2 = new MessageDialog(textKeywordActivity.context);
                    messageDialog2.show();
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "关键字提取");
                bundle2.putString("template", textKeywordActivity.text);
                bundle2.putString("inputText", textKeywordActivity.text);
                bundle2.putString("aiType", "10");
                bundle2.putString("doMainId", "000005");
                bundle2.putString("source", "关键字提取");
                textKeywordActivity.navigateWithBundle(CreateResultActivity.class, bundle2);
                return;
            case 27:
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
                Boolean bool9 = (Boolean) obj;
                // Only true hides the loading indicator; false leaves it showing.
                if (bool9) {
                    ToastUtil.hideLoading();
                    return;
                }
                return;
            case 28:
                WithdrawRecordActivity withdrawRecordActivity = (WithdrawRecordActivity) this.target;
                ErrorBean errorBean14 = (ErrorBean) obj;
                // Same rule as case 7: the toast appears only when handleErrorCode did not handle
                // the code.
                if (!withdrawRecordActivity.handleErrorCode(errorBean14.getErrorCode())) {
                    ToastUtil.showToast(withdrawRecordActivity, errorBean14.getErrorMsg());
                    return;
                }
                return;
            default:
                // Reached for any caseId outside 0 to 28; the target must then be an
                // AideListFragment.
                AideListFragment aideListFragment = (AideListFragment) this.target;
                Boolean bool10 = (Boolean) obj;
                ToastUtil.hideLoading();
                return;
        }
    }

    /**
     * Argument order is case number first, then target, which is the reverse of
     * ActionClickListener.
     */
    public ActivityObserver(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
