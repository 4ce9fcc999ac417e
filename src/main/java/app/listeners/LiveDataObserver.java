/*
 * Routes LiveData emissions to the screen or fragment given as owner, with caseId choosing both
 * the owner type and the expected value type. Most cases are short: they show an error toast, hide
 * the loading indicator or fill a paged list. Case 0 rebuilds the assistant tabs from a server
 * response, and case 7 wipes the signed-out account's local data. Cases 4, 15 and 18 open a result
 * page only when a content check returns nothing, and case 21 hands the finished speech settings
 * to the work page. Owner and value are cast without checks, so a caseId that does not match its
 * owner fails with ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.model.AideV2Response;
import com.elbeza.write.expert.mvvm.model.BillCashResponse;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.IncomeResponse;
import com.elbeza.write.expert.mvvm.model.MakeWorksResponse;
import com.elbeza.write.expert.mvvm.model.SensitiveCheckBean;
import com.elbeza.write.expert.mvvm.model.event.RefreshTtsEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.AideActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;
import com.elbeza.write.expert.mvvm.view.activity.ConsumeRecordActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.EnterAccountActivity;
import com.elbeza.write.expert.mvvm.view.activity.ExchangeVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.LogOffActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpinionActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportListActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;
import com.elbeza.write.expert.mvvm.view.activity.UpdateActivity;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;

import app.base.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import databinding.AideBinding;
import databinding.LoginBinding;
import databinding.SensitiveResultBinding;
import databinding.SmartCreateBinding;
import databinding.TextCompareBinding;
import app.dialog.MessageDialog;
import utils.FileUtils;
import toast.ToastUtil;
import aide.AideListFragment;
import aide.AideGroupListFragment;
import aide.CreateListFragment;
import aide.HomeTabsFragment;
import aide.MusicTabFragment;
import aide.CreateFragment;
import utils.ClipboardUtils;
import utils.CodeCountDownTimer;
import utils.PrefsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Shared LiveData observer; caseId selects which screen's update is handled.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged; 0 to 28 have their own cases and every other value falls to
     * the MusicTabFragment branch.
     */
    public final int caseId;
    /**
     * Activity or fragment whose fields each case reads and writes; its runtime type must match
     * caseId.
     */
    public final Object owner;

    /**
     * Page listener that case 0 last added to the assistant pager, kept so a later emission can
     * remove it before adding a new one.
     */
    private AidePageChangeListener aidePageChangeListener;

    /**
     * Stores the case selector and owner; nothing is checked until a value arrives.
     */
    public LiveDataObserver(int i, Object obj) {
        this.caseId = i;
        this.owner = obj;
    }

    /**
     * Each case returns right after its work, so one branch runs per emission.
     */
    @Override 
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0: {
                // Rebuilds the assistant tabs from a fresh response; a null response leaves the
                // current tabs in place.
                AideActivity aideActivity = (AideActivity) owner;
                AideV2Response aideV2Response = (AideV2Response) obj;
                int i = AideActivity.REQUEST_CODE;
                aideActivity.getClass();
                if (aideV2Response != null) {
                    // All three lists are replaced with new ones, so every emission starts from
                    // empty and pages do not pile up across emissions.
                    aideActivity.aideList = new ArrayList<>();
                    aideActivity.aideListCopy = new ArrayList<>();
                    aideActivity.searchResults = new ArrayList<>();
                    aideActivity.searchAideResponses = aideV2Response.getList();
                    // Type "1" uses two-level entries and AideListFragment pages. Any other type
                    // uses three-level entries and AideGroupListFragment pages.
                    if ("1".equals(aideV2Response.getType())) {
                        // Pending entries are shown under their sub-category: catname and cattype
                        // are overwritten in place with the sub values, which also changes the
                        // objects held in pendingAides.
                        ArrayList arrayList = aideActivity.pendingAides;
                        if (arrayList != null && arrayList.size() > 0) {
                            Iterator it2 = aideActivity.pendingAides.iterator();
                            while (it2.hasNext()) {
                                AideResponse aideResponse = (AideResponse) it2.next();
                                aideResponse.setCatname(aideResponse.getCatsubname());
                                aideResponse.setCattype(aideResponse.getCatsubtype());
                            }
                            // Pending entries are added first, so their tabs sit before the
                            // server's tabs.
                            aideActivity.searchResults.addAll(aideActivity.pendingAides);
                        }
                        aideActivity.searchResults.addAll(aideActivity.searchAideResponses);
                        // Mark the entries that are already liked
                        ArrayList arrayList2 = aideActivity.selectedAides;
                        // For every selected entry, each child of each top-level entry with the
                        // same smartid is flagged as liked. With 3 selected entries and 5 tabs of
                        // 10 children, that is 150 comparisons; an id that matches children in two
                        // tabs flags both.
                        if (arrayList2 != null && arrayList2.size() > 0) {
                            Iterator it3 = aideActivity.selectedAides.iterator();
                            while (it3.hasNext()) {
                                AideResponse aideResponse2 = (AideResponse) it3.next();
                                Iterator it4 = aideActivity.searchResults.iterator();
                                while (it4.hasNext()) {
                                    for (AideResponse aideResponse3 : ((AideResponse) it4.next()).getList()) {
                                        if (aideResponse3.getSmartid().equals(aideResponse2.getSmartid())) {
                                            aideResponse3.setLike(true);
                                        }
                                    }
                                }
                            }
                        }
                        // Cached after the like flags are set, so the JSON stored under aide_list
                        // carries them.
                        String g = new Gson().toJson(aideActivity.searchResults);
                        PrefsUtil.putString(aideActivity.context, "aide_list", g);
                        // One page per top-level entry: the fragment gets oppositeId and catName,
                        // and aideListCopy gets the same name, so index i names page i in both
                        // lists.
                        Iterator it6 = aideActivity.searchResults.iterator();
                        while (it6.hasNext()) {
                            AideResponse aideResponse4 = (AideResponse) it6.next();
                            String catname = aideResponse4.getCatname();
                            ArrayList arrayList3 = aideActivity.aideList;
                            String str = aideActivity.oppositeId;
                            Bundle bundle = new Bundle();
                            AideListFragment aideListFragment = new AideListFragment();
                            bundle.putString("oppositeId", str);
                            bundle.putString("catName", catname);
                            aideListFragment.setArguments(bundle);
                            arrayList3.add(aideListFragment);
                            aideActivity.aideListCopy.add(aideResponse4.getCatname());
                        }
                    } else {
                        // In this branch the earlier entries from aideResponses are added
                        // unchanged, without renaming.
                        List<AideResponse> list = aideActivity.aideResponses;
                        if (list != null && list.size() > 0) {
                            aideActivity.searchResults.addAll(aideActivity.aideResponses);
                        }
                        aideActivity.searchResults.addAll(aideActivity.searchAideResponses);
                        // Mark the entries that are already liked, one level deeper
                        ArrayList arrayList4 = aideActivity.selectedAides;
                        // Same like matching as the type 1 branch, one level deeper: entry, then
                        // its groups, then the items in each group.
                        if (arrayList4 != null && arrayList4.size() > 0) {
                            Iterator it7 = aideActivity.selectedAides.iterator();
                            while (it7.hasNext()) {
                                AideResponse aideResponse5 = (AideResponse) it7.next();
                                Iterator it8 = aideActivity.searchResults.iterator();
                                while (it8.hasNext()) {
                                    Iterator<AideResponse> it9 = ((AideResponse) it8.next()).getList().iterator();
                                    while (it9.hasNext()) {
                                        for (AideResponse next3 : it9.next().getList()) {
                                            if (next3.getSmartid().equals(aideResponse5.getSmartid())) {
                                                next3.setLike(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Cached only after flagging, as in the other branch.
                        String g2 = new Gson().toJson(aideActivity.searchResults);
                        PrefsUtil.putString(aideActivity.context, "aide_list", g2);
                        // Tabs here use AideGroupListFragment, still one per top-level entry and
                        // paired by index with aideListCopy.
                        Iterator it11 = aideActivity.searchResults.iterator();
                        while (it11.hasNext()) {
                            AideResponse aideResponse6 = (AideResponse) it11.next();
                            String catname2 = aideResponse6.getCatname();
                            ArrayList arrayList5 = aideActivity.aideList;
                            String str2 = aideActivity.oppositeId;
                            Bundle bundle2 = new Bundle();
                            AideGroupListFragment aideListFragment2 = new AideGroupListFragment();
                            bundle2.putString("oppositeId", str2);
                            bundle2.putString("catName", catname2);
                            aideListFragment2.setArguments(bundle2);
                            arrayList5.add(aideListFragment2);
                            aideActivity.aideListCopy.add(aideResponse6.getCatname());
                        }
                    }
                    ((AideBinding) aideActivity.binding).viewPager.setAdapter(new AidePagerAdapter(aideActivity, aideActivity.getSupportFragmentManager()));
                    // Removing the previous listener first keeps a single listener on the pager;
                    // otherwise each emission would add another and every page change would be
                    // handled several times.
                    if (aidePageChangeListener != null) {
                        ((AideBinding) aideActivity.binding).viewPager.removeOnPageChangeListener(aidePageChangeListener);
                    }
                    aidePageChangeListener = new AidePageChangeListener(aideActivity);
                    ((AideBinding) aideActivity.binding).viewPager.addOnPageChangeListener(aidePageChangeListener);
                    AideBinding aideBinding = (AideBinding) aideActivity.binding;
                    // The tab strip is bound after the adapter is set so it reads the new page
                    // set.
                    aideBinding.tabLayout.setViewPager(aideBinding.viewPager);
                    int i2 = aideActivity.pageIndex;
                    // pageIndex selects a tab only when it is a valid index: with 4 pages, 0 to 3
                    // are used, while 4 or -1 keep the pager's current page.
                    if (i2 >= 0 && i2 < aideActivity.aideList.size()) {
                        ((AideBinding) aideActivity.binding).viewPager.setCurrentItem(aideActivity.pageIndex);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                BatchAideActivity batchAideActivity = (BatchAideActivity) owner;
                // Error emissions carry an ErrorBean, whose message is shown as a toast.
                ErrorBean errorBean = (ErrorBean) obj;
                batchAideActivity.getClass();
                ToastUtil.show(batchAideActivity, errorBean.getErrorMsg());
                return;
            }
            case 2: {
                BgMusicActivity bgMusicActivity = (BgMusicActivity) owner;
                // The emitted value is not read; any emission hides the loading indicator.
                Boolean bool = (Boolean) obj;
                bgMusicActivity.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 3: {
                ConsumeRecordActivity consumeRecordActivity = (ConsumeRecordActivity) owner;
                BillCashResponse billCashResponse = (BillCashResponse) obj;
                consumeRecordActivity.getClass();
                // Paged list: noMoreData records whether the server sent the last page. Page 1
                // replaces the adapter data and any later page appends, so loading page 1 and then
                // page 2 shows both pages in order.
                consumeRecordActivity.noMoreData = billCashResponse.isLastPage();
                if (consumeRecordActivity.page == 1) {
                    consumeRecordActivity.adapter.setNewInstance(billCashResponse.getList());
                    return;
                } else {
                    consumeRecordActivity.adapter.addData(billCashResponse.getList());
                    return;
                }
            }
            case 4: {
                // Result of the content check for the rewrite input: a non-empty list shows the
                // dialog and stops, while a null or empty list opens the result page.
                CounterfeitActivity counterfeitActivity = (CounterfeitActivity) owner;
                List list2 = (List) obj;
                counterfeitActivity.getClass();
                if (list2 != null && list2.size() > 0) {
                    new MessageDialog(counterfeitActivity.context).show();
                    return;
                }
                // The bundle carries the text and type that CounterfeitClickHandler stored before
                // requestCheck, plus the chosen strength level.
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "AI伪原创");
                bundle3.putString("template", counterfeitActivity.unusedText);
                bundle3.putString("aiType", counterfeitActivity.defaultType);
                bundle3.putString("doMainId", "000002");
                bundle3.putString("strength", counterfeitActivity.strengthLevel);
                counterfeitActivity.startPage(CounterfeitResultActivity.class, bundle3);
                return;
            }
            case 5: {
                // Same paging rule as case 3, applied to the income list.
                EnterAccountActivity enterAccountActivity = (EnterAccountActivity) owner;
                IncomeResponse incomeResponse = (IncomeResponse) obj;
                enterAccountActivity.getClass();
                enterAccountActivity.noMoreData = incomeResponse.isLastPage();
                if (enterAccountActivity.page == 1) {
                    enterAccountActivity.adapter.setNewInstance(incomeResponse.getList());
                    return;
                } else {
                    enterAccountActivity.adapter.addData(incomeResponse.getList());
                    return;
                }
            }
            case 6:
                // Runs on every emission without reading the Boolean: shows the toast and closes
                // the page.
                BaseActivity baseActivity = (ExchangeVipActivity) owner;
                Boolean bool2 = (Boolean) obj;
                baseActivity.getClass();
                ToastUtil.show(baseActivity, "兑换成功");
                baseActivity.closePage();
                return;
            case 7: {
                // Account removal finished: clears local account data, then closes the page.
                LogOffActivity logOffActivity = (LogOffActivity) owner;
                Boolean loggedOff = (Boolean) obj;
                ToastUtil.show(logOffActivity, logOffActivity.getResources().getString(2131755037));
                // Preferences are cleared first and coupon_count is then written as 0; in the
                // reverse order the clear would remove the zero.
                PrefsUtil.clear(logOffActivity.context);
                PrefsUtil.putInt(logOffActivity, 0, "coupon_count");
                // Wipe the cached files of the logged-off account
                Context appContext = BaseApplication.appContext;
                // The internal cache is always deleted; the external cache only when external
                // storage reports it is mounted.
                FileUtils.deleteDir(appContext.getCacheDir());
                if (Environment.getExternalStorageState().equals("mounted")) {
                    FileUtils.deleteDir(appContext.getExternalCacheDir());
                }
                logOffActivity.closePage();
                // Posted after the page closes, so subscribers update to the signed-out state with
                // false.
                EventBus.getDefault().post(new UpdateUserInfoEvent(false));
                return;
            }
            case 8:
                // Code sent: only true switches loginType to 1 and starts the resend countdown on
                // sendCodeView; false does nothing.
                LoginActivity loginActivity = (LoginActivity) owner;
                Boolean bool3 = (Boolean) obj;
                loginActivity.getClass();
                if (bool3) {
                    ToastUtil.show(loginActivity, loginActivity.getResources().getString(R.string.verification_code_send_success));
                    loginActivity.loginType = 1;
                    CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(loginActivity.context, ((LoginBinding) loginActivity.binding).sendCodeView);
                    // The timer is kept on the activity so the running countdown stays reachable
                    // from it.
                    loginActivity.countDownTimer = codeCountDownTimer;
                    codeCountDownTimer.start();
                    return;
                }
                return;
            case 9: {
                // Error message from the opinion request, shown as a toast.
                OpinionActivity opinionActivity = (OpinionActivity) owner;
                ErrorBean errorBean2 = (ErrorBean) obj;
                opinionActivity.getClass();
                ToastUtil.show(opinionActivity, errorBean2.getErrorMsg());
                return;
            }
            case 10: {
                ReportActivity reportActivity = (ReportActivity) owner;
                String str3 = (String) obj;
                // Each emission is one uploaded image URL, appended to uploadPaths.
                reportActivity.uploadPaths.add(str3);
                // Submit once every selected image has been uploaded
                if (reportActivity.uploadPaths.size() == reportActivity.imagePaths.size()) {
                    // With 3 selected images, the third emission joins the three URLs into tpUrls
                    // and submits. The equality test holds only once, so any emissions after that
                    // do not submit again.
                    reportActivity.tpUrls = ClipboardUtils.join(reportActivity.uploadPaths);
                    reportActivity.submitReport();
                    return;
                }
                return;
            }
            case 11: {
                ReportListActivity reportListActivity = (ReportListActivity) owner;
                List list3 = (List) obj;
                reportListActivity.getClass();
                // A null or empty list keeps the current rows; the adapter is only replaced with a
                // non-empty list.
                if (list3 != null && list3.size() > 0) {
                    reportListActivity.listAdapter.setNewInstance(list3);
                    return;
                }
                return;
            }
            case 12: {
                SensitiveResultActivity sensitiveResultActivity = (SensitiveResultActivity) owner;
                List list4 = (List) obj;
                sensitiveResultActivity.getClass();
                // A null or empty result gives a toast only, and the text view keeps its current
                // contents.
                if (list4 == null || list4.size() <= 0) {
                    ToastUtil.show(sensitiveResultActivity, "没有检测到敏感词或广告词");
                    return;
                }
                // The builder starts from the checked content so the span offsets line up with it.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append((CharSequence) sensitiveResultActivity.content);
                Iterator it12 = list4.iterator();
                while (it12.hasNext()) {
                    SensitiveCheckBean sensitiveCheckBean = (SensitiveCheckBean) it12.next();
                    // Span ends are exclusive, so getEnd is treated as the last highlighted index:
                    // start 2 and end 4 color characters 2, 3 and 4. Every offset must fall inside
                    // the content.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F75239")), sensitiveCheckBean.getStart(), sensitiveCheckBean.getEnd() + 1, 33);
                }
                ((SensitiveResultBinding) sensitiveResultActivity.binding).contentText.setMovementMethod(LinkMovementMethod.getInstance());
                ((SensitiveResultBinding) sensitiveResultActivity.binding).contentText.setText(spannableStringBuilder);
                return;
            }
            case 13: {
                SmartCreateActivity smartCreateActivity = (SmartCreateActivity) owner;
                List list5 = (List) obj;
                smartCreateActivity.getClass();
                // With no examples the example section keeps its current visibility; otherwise its
                // title, more link and list are made visible before the data is set.
                if (list5 == null || list5.size() <= 0) {
                    return;
                }
                ((SmartCreateBinding) smartCreateActivity.binding).exampleTitleView.setVisibility(0);
                ((SmartCreateBinding) smartCreateActivity.binding).exampleMoreView.setVisibility(0);
                ((SmartCreateBinding) smartCreateActivity.binding).exampleListView.setVisibility(0);
                smartCreateActivity.exampleAdapter.setNewInstance(list5);
                return;
            }
            case 14: {
                TextAbbrActivity textAbbrActivity = (TextAbbrActivity) owner;
                ErrorBean errorBean3 = (ErrorBean) obj;
                textAbbrActivity.getClass();
                ToastUtil.show(textAbbrActivity, errorBean3.getErrorMsg());
                return;
            }
            case 15: {
                // Content check for the summary tool, with the same rule as case 4; pendingText
                // fills both template and inputText.
                TextAbstractActivity textAbstractActivity = (TextAbstractActivity) owner;
                List list6 = (List) obj;
                textAbstractActivity.getClass();
                if (list6 != null && list6.size() > 0) {
                    new MessageDialog(textAbstractActivity.context).show();
                    return;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", "摘要提取");
                bundle4.putString("template", textAbstractActivity.pendingText);
                bundle4.putString("inputText", textAbstractActivity.pendingText);
                bundle4.putString("aiType", "8");
                bundle4.putString("doMainId", "000004");
                bundle4.putString("source", "摘要提取");
                textAbstractActivity.startPage(CreateResultActivity.class, bundle4);
                return;
            }
            case 16: {
                TextCompareActivity textCompareActivity = (TextCompareActivity) owner;
                List list7 = (List) obj;
                if (list7 != null) {
                    textCompareActivity.getClass();
                    // Exactly two HTML strings fill the left and right panes; a null list or any
                    // other size clears both panes and hides the result layout.
                    if (list7.size() == 2) {
                        ((TextCompareBinding) textCompareActivity.binding).leftText.setText(Html.fromHtml((String) list7.get(0)));
                        ((TextCompareBinding) textCompareActivity.binding).rightText.setText(Html.fromHtml((String) list7.get(1)));
                        ((TextCompareBinding) textCompareActivity.binding).resultLayout.setVisibility(0);
                        return;
                    }
                }
                ((TextCompareBinding) textCompareActivity.binding).leftText.setText("");
                ((TextCompareBinding) textCompareActivity.binding).rightText.setText("");
                ((TextCompareBinding) textCompareActivity.binding).resultLayout.setVisibility(8);
                return;
            }
            case 17: {
                TextContinueActivity textContinueActivity = (TextContinueActivity) owner;
                ErrorBean errorBean4 = (ErrorBean) obj;
                textContinueActivity.getClass();
                ToastUtil.show(textContinueActivity, errorBean4.getErrorMsg());
                return;
            }
            case 18: {
                // Same check-then-open rule as case 15, using cachedText for the conversion tool.
                TextConvertActivity textConvertActivity = (TextConvertActivity) owner;
                List list8 = (List) obj;
                textConvertActivity.getClass();
                if (list8 != null && list8.size() > 0) {
                    new MessageDialog(textConvertActivity.context).show();
                    return;
                }
                Bundle bundle5 = new Bundle();
                bundle5.putString("title", "简繁体转换");
                bundle5.putString("template", textConvertActivity.cachedText);
                bundle5.putString("inputText", textConvertActivity.cachedText);
                bundle5.putString("aiType", "7");
                bundle5.putString("doMainId", "000006");
                bundle5.putString("source", "简繁体转换");
                textConvertActivity.startPage(CreateResultActivity.class, bundle5);
                return;
            }
            case 19: {
                // The values are not read; this case and case 20 only hide the loading indicator.
                TextExpandActivity textExpandActivity = (TextExpandActivity) owner;
                Boolean bool4 = (Boolean) obj;
                textExpandActivity.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 20: {
                TextKeywordActivity textKeywordActivity = (TextKeywordActivity) owner;
                Boolean bool5 = (Boolean) obj;
                textKeywordActivity.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            case 21: {
                // Speech work created: list9 must hold at least one item, because its first entry
                // supplies the work id.
                TtsActivity ttsActivity = (TtsActivity) owner;
                List list9 = (List) obj;
                // oldWorkId is reset and make_words is removed with commit, which writes
                // synchronously, before the work page opens.
                ttsActivity.oldWorkId = "";
                SharedPreferences.Editor edit = ttsActivity.context.getSharedPreferences("sp_store_write", 0).edit();
                edit.remove("make_words");
                edit.commit();
                String wkid = ((MakeWorksResponse) list9.get(0)).getWkid();
                Bundle bundle6 = new Bundle();
                // All speech settings go into the bundle; audioUTime is the current time in
                // milliseconds.
                bundle6.putString("source", "make");
                bundle6.putString("wkId", wkid);
                bundle6.putString("wkName", ttsActivity.worksId);
                bundle6.putString("wkUrl", ttsActivity.uploadedUrl);
                bundle6.putString("ttsText", ttsActivity.text);
                bundle6.putString("speakerHead", ttsActivity.speakerHead);
                bundle6.putString("speakerName", ttsActivity.speakerName);
                bundle6.putString("speakerCode", ttsActivity.speakerCode);
                bundle6.putString("speakerId", ttsActivity.speakerId);
                bundle6.putInt("speakerSpeed", ttsActivity.speed);
                bundle6.putInt("speakerPitch", ttsActivity.pitch);
                bundle6.putString("bgMusicName", ttsActivity.bgMusicName);
                bundle6.putString("bgMusicUrl", ttsActivity.bgMusicUrl);
                bundle6.putDouble("speakerVolume", ttsActivity.speakerVolume);
                bundle6.putDouble("bgVolume", ttsActivity.bgVolume);
                bundle6.putInt("speakerDelayTime", ttsActivity.speakerDelayTime);
                bundle6.putInt("bgDelayTime", ttsActivity.bgDelayTime);
                bundle6.putString("extType", ttsActivity.vipFlag);
                bundle6.putLong("audioUTime", System.currentTimeMillis());
                ttsActivity.startPage(TtsWorkActivity.class, bundle6);
                // RefreshTtsEvent subscribers are notified after the work page has been started.
                EventBus.getDefault().post(new RefreshTtsEvent(true));
                return;
            }
            case 22: {
                UpdateActivity updateActivity = (UpdateActivity) owner;
                // The body is assigned before the thread starts, so it is already set on the
                // activity when downloadTask begins; the download runs off the main thread.
                updateActivity.responseBody = (ResponseBody) obj;
                new Thread(updateActivity.downloadTask).start();
                return;
            }
            case 23: {
                UserInfoActivity userInfoActivity = (UserInfoActivity) owner;
                ErrorBean errorBean5 = (ErrorBean) obj;
                userInfoActivity.getClass();
                ToastUtil.show(userInfoActivity, errorBean5.getErrorMsg());
                return;
            }
            case 24: {
                // Fragment error cases 24, 26 and 27 show the message through the fragment's
                // showToast.
                AideListFragment aideListFragment3 = (AideListFragment) ((BaseFragment) owner);
                ErrorBean errorBean6 = (ErrorBean) obj;
                aideListFragment3.getClass();
                aideListFragment3.showToast(errorBean6.getErrorMsg());
                return;
            }
            case 25: {
                AideGroupListFragment aideListFragment22 = (AideGroupListFragment) ((BaseFragment) owner);
                CreateChatResponse createChatResponse = (CreateChatResponse) obj;
                aideListFragment22.getClass();
                // A new chat is passed back as JSON under currChatStr with result code 101, and
                // the host activity then closes; a null response leaves it open.
                if (createChatResponse != null) {
                    String g3 = new Gson().toJson(createChatResponse);
                    Intent intent = new Intent();
                    intent.putExtra("currChatStr", g3);
                    aideListFragment22.hostActivity.setResult(101, intent);
                    aideListFragment22.hostActivity.closePage();
                    return;
                }
                return;
            }
            case 26: {
                CreateListFragment createListFragment = (CreateListFragment) ((BaseFragment) owner);
                ErrorBean errorBean7 = (ErrorBean) obj;
                createListFragment.getClass();
                createListFragment.showToast(errorBean7.getErrorMsg());
                return;
            }
            case 27: {
                CreateFragment toolsFragment = (CreateFragment) ((BaseFragment) owner);
                ErrorBean errorBean8 = (ErrorBean) obj;
                toolsFragment.getClass();
                toolsFragment.showToast(errorBean8.getErrorMsg());
                return;
            }
            case 28: {
                // This case and the default only hide the loading indicator.
                HomeTabsFragment homeTabsFragment = (HomeTabsFragment) owner;
                Boolean bool6 = (Boolean) obj;
                homeTabsFragment.getClass();
                ToastUtil.dismissLoading();
                return;
            }
            default: {
                // Reached by every caseId outside 0 to 28, so owner must then be a
                // MusicTabFragment.
                MusicTabFragment musicTabFragment = (MusicTabFragment) owner;
                Boolean bool7 = (Boolean) obj;
                musicTabFragment.getClass();
                ToastUtil.dismissLoading();
                return;
            }
        }
    }
}
