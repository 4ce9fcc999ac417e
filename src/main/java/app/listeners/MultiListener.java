/*
 * Routes callbacks from many screens through one class. The constructor's kind selects which
 * handler runs, and target is the screen, dialog, fragment or HTTP client it acts on. Item clicks,
 * answer picks and RxJava results switch on kind; the other callbacks ignore it. Each callback
 * casts target to the matching type before calling a private handler. Handlers mostly update
 * selection flags or fields on the target, then refresh its adapter or binding, store choices
 * through PrefsUtil, or start view-model requests.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.CoverBean;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;
import com.elbeza.write.expert.mvvm.model.VipPriceModel;
import com.elbeza.write.expert.mvvm.model.WithdrawResponse;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;
import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawActivity;
import com.elbeza.write.expert.mvvm.view.adapter.ChoiceAdapter;
import com.elbeza.write.expert.mvvm.view.adapter.InterestV2Adapter;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import util.Analytics;
import databinding.AbbrBinding;
import databinding.BatchAideBinding;
import databinding.CreateDetailsBinding;
import databinding.OfflineMusicBinding;
import databinding.TextAbstractBinding;
import databinding.TextContinueBinding;
import databinding.TextTranslateBinding;
import app.dialog.BindPidFragment;
import app.dialog.CouponDialogFragment;
import app.dialog.NumWordsDialog;
import aide.AideListFragment;
import aide.AudioToTextFragment;
import aide.LocalVideoToTextFragment;
import aide.LocalMusicFragment;
import aide.WorksFragment;
import toast.ToastUtil;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;
import app.api.ResponseParser;
import app.api.LifecycleDisposables;
import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import app.util.CountDownTimerHelper;
import utils.PrefsUtil;
import app.viewmodel.AsyncProcessCallback;
import app.viewmodel.WorksViewModel;

/**
 * 多种监听器合并类，按kind分派列表项点击事件和异步操作的回调。
 */
public final class MultiListener implements OnItemClickListener, OnItemChildClickListener, AnswerWindow.AnswerSelectListener, InterestV2Adapter.OnInterestClickListener, io.reactivex.functions.Consumer, BindPidFragment.BindPidListener, CountDownTimerHelper.CountDownListener, FFmpegSessionCompleteCallback, ChoiceAdapter.OnChoiceClickListener, EventSource.Factory {
    /**
     * Kinds by callback: accept uses 6, 17 and 19; onAnswerSelected uses 3, 9, 10 and 11;
     * onItemClick uses 0, 2, 5, 8, 13 and 15. Each method also has a default branch. Any kind not
     * listed for a method falls to that default, so target must then fit the default's type or the
     * cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Cast on every callback, either to the type implied by kind or, for onDismiss,
     * onItemChildClick, apply and newEventSource, to a fixed type.
     */
    public final Object target;

    public MultiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 6:
                handleErrorMsg((PopularizeActivity) target, (Throwable) value);
                break;
            case 17:
                handleUploadAudio((AudioToTextFragment) target, (Boolean) value);
                break;
            case 19:
                handleGetAllMusic((LocalMusicFragment) target, (Boolean) value);
                break;
            default:
                handleGetWorks((WorksFragment) target, (Boolean) value);
                break;
        }
    }

    @Override
    public void onAnswerSelected(AnswerResponse response) {
        // The cast picks which handleCompanySelected overload runs. A new screen therefore needs
        // both a case here and an overload taking its type.
        switch (kind) {
            case 3:
                handleCompanySelected((CreateDetailsActivity) target, response);
                break;
            case 9:
                handleCompanySelected((TextAbbrActivity) target, response);
                break;
            case 10:
                handleCompanySelected((TextAbstractActivity) target, response);
                break;
            case 11:
                handleCompanySelected((TextContinueActivity) target, response);
                break;
            default:
                handleCompanySelected((TextTranslateActivity) target, response);
                break;
        }
    }


    @Override
    public void onDismiss() {
        ((CouponDialogFragment) target).dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every unlisted kind, including those meant for the other callbacks, lands on
        // handleAideClick with an AideListFragment cast.
        switch (kind) {
            case 0:
                handleSelectAide((BatchCreateActivity) target, adapter, position);
                break;
            case 2:
                handleSelectCover((CreateAideActivity) target, adapter, position);
                break;
            case 15:
                selectNum((NumWordsDialog) target, adapter, position);
                break;
            case 13:
                handleSelectWithdrawType((WithdrawActivity) target, adapter, position);
                break;
            case 5:
                selectVipPrice((OpenVipActivity) target, adapter, position);
                break;
            case 8:
                tabSelected((SpeakerActivity) target, adapter, position);
                break;
            default:
                handleAideClick((AideListFragment) target, adapter, position);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // kind is ignored here, so target must be a BatchDubActivity.
        handlePlay((BatchDubActivity) target, adapter, view, position);
    }

    /**
     * The kind is not checked here, so the target must be a LocalVideoToTextFragment.
     */
    @Override
    public void apply(FFmpegSession event) {
        handleAudioList((LocalVideoToTextFragment) target, event);
    }

    @Override
    public EventSource newEventSource(Request request, EventSourceListener eventSourceListener) {
        // Builds a new SSE factory from the target OkHttpClient on each call and delegates to it,
        // so this object can serve wherever an EventSource.Factory is expected.
        return EventSources.createFactory((OkHttpClient) target).newEventSource(request, eventSourceListener);
    }

    private void selectNum(NumWordsDialog activity, BaseQuickAdapter adapter, int position) {
        // Bounds are checked against wordList, but the value is read from the adapter's data. The
        // two lists must therefore hold the same items in the same order.
        if (!activity.wordList.isEmpty() && position >= 0 && position < activity.wordList.size()) {
            final String selectedNumber = (String) adapter.getData().get(position);
            activity.selectedNum = selectedNumber;
            // The value is stored on the dialog and also handed to its adapter, so the highlighted
            // entry follows the click.
            activity.adapter.setSelectedValue(selectedNumber);
        }
    }


    private void handleUploadAudio(AudioToTextFragment fragment, Boolean isSuccess) {
        // Only a true result starts text processing of extractUrl; false leaves the fragment as it
        // is.
        if (isSuccess) {
            String taskId = fragment.extractUrl;
            fragment.transferViewModel.processText(fragment, taskId);
        }
    }


    private void handleSelectCover(CreateAideActivity activity, BaseQuickAdapter adapter, int position) {
        // 早期返回：空列表检查
        List<CoverBean> covers = activity.covers;
        // Position is checked against covers, while the URL is read from the adapter's data at the
        // same index. Both lists must therefore be the same list.
        if (covers.isEmpty() || position < 0 || position >= covers.size()) {
            return;
        }

        // 只选中点击的一项
        for (int i = 0; i < covers.size(); i++) {
            // Exactly one cover ends up selected. For example, tapping index 2 of 4 sets it and
            // clears 0, 1 and 3.
            if (i == position) {
                covers.get(i).setSelected(true);
            } else {
                covers.get(i).setSelected(false);
            }
        }

        // 更新UI
        adapter.notifyDataSetChanged();
        final CoverBean selectedCover = (CoverBean) adapter.getData().get(position);
        // Only avatarUrl changes here; nothing is uploaded or submitted on a tap.
        activity.avatarUrl = selectedCover.getCurl();
    }


    private void handleAudioList(LocalVideoToTextFragment fragment, FFmpegSession event) {
        // The finished session is passed to the UI thread through a DispatchRunnable of kind 7,
        // together with the fragment, so the fragment is updated on that thread.
        fragment.activity.runOnUiThread(new DispatchRunnable(7, fragment, event));
    }

    private void selectVipPrice(OpenVipActivity activity, BaseQuickAdapter adapter, int position) {
        // 更新时间和价格
        final VipPriceModel vipPrice = (VipPriceModel) adapter.getData().get(position);
        // Time, type and price come from the clicked entry. rmb must parse as a double, otherwise
        // parseDouble throws NumberFormatException before any selection flag changes.
        activity.time = vipPrice.getTime();
        activity.vipType = vipPrice.getViptype();
        activity.price = Double.parseDouble(vipPrice.getRmb());

        vipPrice.getRmb();

        // 更新选中状态
        for (int i = 0; i < activity.vipPriceList.size(); i++) {
            // Only the tapped price entry stays selected; all others are cleared before the list
            // is redrawn.
            if (i == position) {
                activity.vipPriceList.get(i).setSelected(true);
            } else {
                activity.vipPriceList.get(i).setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();

        // 记录会员类型
        if ("1".equals(activity.vipType)) {
            // Types "1" to "4" each record an analytics label; any other type records nothing.
            Analytics.recordVipType("包月会员");
        } else if ("2".equals(activity.vipType)) {
            Analytics.recordVipType("包季会员");
        } else if ("3".equals(activity.vipType)) {
            Analytics.recordVipType("包年会员");
        } else if ("4".equals(activity.vipType)) {
            Analytics.recordVipType("永久会员");
        }

        // 使用优惠券逻辑
        if (activity.selectedCoupon != null) {
            // 价格不低于门槛和优惠金额时才使用优惠券
            if (activity.price >= activity.originalPrice && activity.price >= activity.discountPrice) {
                // The coupon applies only when price reaches both originalPrice and discountPrice.
                // For example, price 198 with discount 20 gives subPrice 178, and a current
                // non-permanent member sees "以178元续费（优惠20元)".
                activity.selectedCoupon.setSelected(true);
                // The (int) cast truncates, so a price of 29.9 with a discount of 10 shows 19, not
                // 19.9.
                int subPrice = (int) (activity.price - activity.discountPrice);

                // 设置按钮文本
                if (PrefsUtil.isVip(activity.context)) {
                    // A member whose current type is "4" sees "永久会员" whether or not the coupon
                    // applies.
                    if ("4".equals(activity.currentVipType)) {
                        activity.setSubmitText("永久会员");
                    } else {
                        activity.setSubmitText("以" + subPrice + "元续费（优惠" + (int) activity.discountPrice + "元)");
                    }
                } else {
                    activity.setSubmitText("以" + subPrice + "元开通（优惠" + (int) activity.discountPrice + "元)");
                }
            } else {
                // 未达到优惠价格门槛
                activity.selectedCoupon.setSelected(false);

                // 设置按钮文本
                if (PrefsUtil.isVip(activity.context)) {
                    if ("4".equals(activity.currentVipType)) {
                        activity.setSubmitText("永久会员");
                    } else {
                        activity.setSubmitText("立即续费");
                    }
                } else {
                    activity.setSubmitText("立即开通");
                }
            }

            // The coupon list is redrawn only when a coupon is selected, since only then can its
            // flag change.
            activity.couponAdapter.notifyDataSetChanged();
        }
    }

    private void handleCompanySelected(CreateDetailsActivity activity, AnswerResponse companyAnswer) {
        // 保存选中的公司信息
        activity.selectedAnswer = companyAnswer;

        // 更新UI显示公司名称
        ((CreateDetailsBinding) activity.binding).companyName.setText(activity.selectedAnswer.getCompanyname());

        // 保存公司类型
        activity.companyType = activity.selectedAnswer.getCompanytype();
        // Every overload of this method writes company_type under the same PrefsUtil key, so the
        // last pick on any of these screens is the stored one.
        PrefsUtil.putString(activity.context, "company_type", activity.companyType);
    }

    private void handleGetAllMusic(LocalMusicFragment fragment, Boolean value) {
        // The scan posts its appends to the UI thread ahead of this result, so musicList is
        // complete here even when the scan thread still saw it empty.
        final boolean success = value || !fragment.musicList.isEmpty();

        // 隐藏加载视图
        ((OfflineMusicBinding) fragment.binding).loadingView.setVisibility(View.GONE);

        // For example, value false with 3 tracks already listed still shows them, while true with
        // an empty list shows an empty list. The loading view is hidden on both outcomes.
        if (success) {
            // currentPath is set before setNewInstance so the adapter already has the background
            // music path when it binds the new rows.
            fragment.adapter.currentPath = fragment.bgMusicPath;
            fragment.adapter.setNewInstance(fragment.musicList);
        }
    }

    private void tabSelected(SpeakerActivity activity, BaseQuickAdapter adapter, int position) {
        // 早期返回：空列表检查
        if (activity.tags.isEmpty() || position < 0 || position >= activity.tags.size()) {
            return;
        }

        // 停止当前播放
        activity.stopPlayback();

        // 保存选中的分类
        activity.searchKeyword = activity.tags.get(position).getCattype();

        // 更新选中状态
        for (int i = 0; i < activity.tags.size(); i++) {
            // Exactly one tag keeps its selected flag, matching the tapped index.
            activity.tags.get(i).setSelected(i == position);
        }

        // 更新UI
        activity.tabAdapter.notifyDataSetChanged();

        // 保存选中的位置
        PrefsUtil.putInt(activity.context, position, "selected_speaker_position");

        // 重置分页并重新请求数据
        activity.pageNo = 1;
        // Paging restarts at page 1, and the old speakers and selected ID are cleared before
        // requestSpeakers. This keeps the new category's results from mixing with the previous
        // one's.
        activity.selectedZbid = "";
        activity.speakers.clear();
        activity.requestSpeakers();
    }

    private void handleSelectWithdrawType(WithdrawActivity activity, BaseQuickAdapter adapter, int position) {
        // 获取当前点击提现项的信息
        final WithdrawResponse.WithdrawBean selectedWithdraw = (WithdrawResponse.WithdrawBean) adapter.getData().get(position);
        // Status "1" shows nothing and "2" opens the fail view. Any other value, null included,
        // opens the review view. Money, time and reason are passed in both cases.
        final String status = selectedWithdraw.getStatus();
        final String money = selectedWithdraw.getRmb();
        final String time = selectedWithdraw.getCtime();
        final String reason = selectedWithdraw.getDesp();

        // 根据状态显示相应的状态界面
        if (!"1".equals(status)) {
            if ("2".equals(status)) {
                activity.showStatusFragment("fail", money, time, reason);
            } else {
                activity.showStatusFragment("review", money, time, reason);
            }
        }
    }

    private void handleErrorMsg(PopularizeActivity activity, Throwable throwable) {
        // 关闭加载框
        ToastUtil.dismissLoading();
    }

    private void handleGetWorks(WorksFragment fragment, Boolean value) {
        // A false result does nothing. Only true starts the works request for outputPath.
        final boolean isGenerated = value;

        // 成功时发起请求，并随生命周期订阅结果
        if (isGenerated) {
            final String filePath = fragment.outputPath;
            WorksViewModel viewModel = fragment.viewModel;
            io.reactivex.Observable observable = ResponseParser.requestWorks(filePath);
            // The subscription is bound to the fragment's lifecycle through AutoDispose, so it is
            // disposed with the fragment. Results reach WorksViewModel through
            // AsyncProcessCallback, which receives the view model in both arguments.
            com.uber.autodispose.AutoDisposeConverter scope = LifecycleDisposables.bind(fragment);
            AsyncProcessCallback callback = new AsyncProcessCallback(viewModel, viewModel);
            ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(scope)).subscribe(callback);
        }
    }

    private void handleAideClick(AideListFragment fragment, BaseQuickAdapter adapter, int position) {
        // 获取点击的助手ID
        final String id = ((AideResponse) adapter.getData().get(position)).getSmartid();

        // 显示加载提示并提交请求
        fragment.showLoading(fragment.getResources().getString(2131755246));
        // There is no bounds check here; the position comes straight from the adapter click. The
        // loading message is shown before the request carrying smartid and workType.
        fragment.viewModel.requestAide(fragment, id, fragment.workType);
    }

    private void handleSelectAide(BatchCreateActivity activity, BaseQuickAdapter adapter, int position) {
        // 早期返回：空列表检查
        if (activity.dataList.isEmpty() || position < 0 || position >= activity.dataList.size()) {
            return;
        }

        // 获取指定位置的数据项
        final CreateWorksBean task = (CreateWorksBean) adapter.getData().get(position);

        // 更新选中状态
        if (task.isSelected()) {
            // Each tap toggles the item. For example, with 3 items and 2 selected, selecting the
            // third makes selectedList as large as dataList, and the select-all box is set.
            task.setSelected(false);
            // 如果当前项已被选中，从selectedList中移除
            if (activity.selectedList.contains(task)) {
                activity.selectedList.remove(task);
            }
        } else {
            task.setSelected(true);
            // 如果当前项未被选中，将其添加到selectedList中
            activity.selectedList.add(task);
        }

        // 更新"全选"复选框状态
        if (activity.selectedList.size() == activity.dataList.size()) {
            ((BatchAideBinding) activity.binding).selectAll.setSelected(true);
        } else {
            ((BatchAideBinding) activity.binding).selectAll.setSelected(false);
        }

        // 更新UI
        activity.adapter.notifyDataSetChanged();
    }

    private void handleCompanySelected(TextAbbrActivity activity, AnswerResponse companyAnswer) {
        // Stores the picked answer, then takes its word limit, company name and type for this
        // screen.
        activity.currentAnswer = companyAnswer;

        // 设置最大字数限制
        activity.maxWords = activity.currentAnswer.getMaxword();

        // 更新公司名称
        ((AbbrBinding) activity.binding).companyName.setText(activity.currentAnswer.getCompanyname());

        // 保存公司类型
        activity.companyType = activity.currentAnswer.getCompanytype();
        PrefsUtil.putString(activity.context, "company_type", activity.companyType);

        // 更新字数统计
        final String text = ((AbbrBinding) activity.binding).inputEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // The count is the length of the cleaned text. The label shows it with half of
            // maxWords, so a maxWords of 2000 shows 1000. Empty input leaves the previous count
            // and label unchanged.
            activity.wordCount = ClipboardUtils.cleanText(text).length();
            ((AbbrBinding) activity.binding).wordCountText.setText(String.format(activity.getResources().getString(2131755532), activity.wordCount, activity.maxWords / 2));
        }
    }

    /**
     * Only clicks on the iv_play child are handled. An expired work shows a toast and
     * changes no state.
     */
    private void handlePlay(BatchDubActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // 早期返回：空列表检查
        if (activity.dataList.isEmpty() || position < 0 || position >= activity.dataList.size()) {
            return;
        }

        final WorksBean work = (WorksBean) adapter.getData().get(position);
        // audioutime is the value isExpired tests, and musicPath is what the player is loaded
        // with.
        final long workTime = work.getAudioutime();
        final long currentTime = workTime;
        final String musicPath = work.getMusicpath();

        // 只处理播放按钮的点击
        if (view.getId() == R.id.iv_play) {
            // 检查作品保留时长是否已过期
            if (AudioTimeUtil.isExpired(currentTime)) {
                ToastUtil.showToast(activity, "该作品保留时长已过期，不可播放。");
            } else {
                // 更新播放位置
                activity.playingIndex = position;

                // 根据播放状态执行不同操作
                if (work.getPlayStatus() != 0) {
                    // 停止播放
                    activity.stopPlayback();
                } else {
                    // 更新所有项目的播放状态
                    for (int i = 0; i < activity.dataList.size(); i++) {
                        // Only the tapped row gets status 1 and every other row gets 0, so at most
                        // one row shows as playing.
                        if (i == position) {
                            ((WorksBean) activity.dataList.get(i)).setPlayStatus(1);
                        } else {
                            ((WorksBean) activity.dataList.get(i)).setPlayStatus(0);
                        }
                    }

                    // 准备并播放音频
                    try {
                        if (activity.mediaPlayer == null) {
                            // The player is created lazily on the first play.
                            activity.initPlayer();
                        }

                        // reset returns a reused MediaPlayer to the idle state, which
                        // setDataSource requires. prepareAsync then prepares without blocking the
                        // calling thread.
                        activity.mediaPlayer.reset();
                        activity.mediaPlayer.setDataSource(musicPath);
                        activity.mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If setDataSource fails with an IOException, only this row goes back to
                        // 0, and the adapter refresh below shows it as stopped.
                        work.setPlayStatus(0);
                    }
                }

                // 更新UI
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    private void handleCompanySelected(TextAbstractActivity activity, AnswerResponse companyAnswer) {
        // Same steps as the TextAbbrActivity overload, applied to TextAbstractActivity's binding
        // and fields.
        activity.currentAnswer = companyAnswer;

        // 设置最大字数限制
        activity.maxWords = activity.currentAnswer.getMaxword();

        // 更新公司名称
        ((TextAbstractBinding) activity.binding).companyName.setText(activity.currentAnswer.getCompanyname());

        // 保存公司类型
        activity.companyType = activity.currentAnswer.getCompanytype();
        PrefsUtil.putString(activity.context, "company_type", activity.companyType);

        // 更新字数统计
        final String text = ((TextAbstractBinding) activity.binding).inputEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            activity.wordCount = ClipboardUtils.cleanText(text).length();
            ((TextAbstractBinding) activity.binding).wordCountText.setText(String.format(activity.getResources().getString(2131755532), activity.wordCount, activity.maxWords / 2));
        }
    }


    private void handleCompanySelected(TextContinueActivity activity, AnswerResponse companyAnswer) {
        // Same steps as the TextAbbrActivity overload, but the answer is kept in selectedAnswer on
        // TextContinueActivity.
        activity.selectedAnswer = companyAnswer;

        // 设置最大字数限制
        activity.maxWords = activity.selectedAnswer.getMaxword();

        // 更新公司名称
        ((TextContinueBinding) activity.binding).companyName.setText(activity.selectedAnswer.getCompanyname());

        // 保存公司类型
        activity.companyType = activity.selectedAnswer.getCompanytype();
        PrefsUtil.putString(activity.context, "company_type", activity.companyType);

        // 更新字数统计
        final String text = ((TextContinueBinding) activity.binding).inputEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            activity.wordCount = ClipboardUtils.cleanText(text).length();
            ((TextContinueBinding) activity.binding).wordCountText.setText(String.format(activity.getResources().getString(2131755532), activity.wordCount, activity.maxWords / 2));
        }
    }

    private void handleCompanySelected(TextTranslateActivity activity, AnswerResponse companyAnswer) {
        // Same steps as the TextAbbrActivity overload, applied to TextTranslateActivity's binding
        // and fields.
        activity.currentAnswer = companyAnswer;

        // 设置最大字数限制
        activity.maxWords = activity.currentAnswer.getMaxword();

        // 更新公司名称
        ((TextTranslateBinding) activity.binding).companyName.setText(activity.currentAnswer.getCompanyname());

        // 保存公司类型
        activity.companyType = activity.currentAnswer.getCompanytype();
        PrefsUtil.putString(activity.context, "company_type", activity.companyType);

        // 更新字数统计
        final String text = ((TextTranslateBinding) activity.binding).inputEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            activity.wordCount = ClipboardUtils.cleanText(text).length();
            ((TextTranslateBinding) activity.binding).wordCountText.setText(String.format(activity.getResources().getString(2131755532), activity.wordCount, activity.maxWords / 2));
        }
    }

}
