/*
 * Routes list clicks, item-child clicks, tone and answer choices and Rx results from many screens
 * through one class. Each instance pairs an integer kind with a target object. Every callback
 * casts target to the screen type its kind names, then reads and writes that screen's public
 * fields and calls its methods directly. Within each callback's switch, the default branch takes
 * every kind not listed, so a kind must be paired with the callback its target type expects. Kind
 * and target are fixed at construction.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.wx.wheelview.widget.WheelView;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.model.BgMusicBean;
import com.elbeza.write.expert.mvvm.model.ChatListBean;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.model.LocalMusicBean;
import com.elbeza.write.expert.mvvm.model.ReportResponse;
import com.elbeza.write.expert.mvvm.model.ReportTagBean;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import databinding.SmartCreateBinding;
import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportListActivity;
import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.adapter.AideTwoAdapter;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import aide.VideoLinkToTextFragment;
import aide.ImportAudioFragment;
import aide.LocalMusicFragment;
import aide.MusicOnlineFragment;
import aide.MusicTabFragment;
import aide.RecordAideFragment;
import aide.WorksFragment;
import io.reactivex.functions.Consumer;
import databinding.BatchAideBinding;
import databinding.TextConvertBinding;
import databinding.TextExpandBinding;
import databinding.TextKeywordBinding;
import app.dialog.ToneDialog;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;

import java.io.IOException;
import java.util.ArrayList;

public final class ViewEventDispatcher implements OnItemClickListener,
        Consumer,
        ToneDialog.TonesListener,
        AnswerWindow.AnswerSelectListener,
        AideTwoAdapter.OnTwoClickListener,
        OnItemChildClickListener {
    // Selects which screen the target is and which branch handles the event
    public final int kind;
    /**
     * The screen, fragment or popup the events act on. Each branch casts it to one fixed type, so
     * a target of another type throws ClassCastException when that branch runs.
     */
    public final Object target;

    public ViewEventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5: the tone chosen in the ToneDialog becomes the request's tone; an empty one shows as
     * "自动", as SmartCreateActivity.initData shows it.
     */
    @Override
    public void onTonesClick(String tones) {
        SmartCreateActivity activity = (SmartCreateActivity) target;
        activity.selectedTone = tones;
        ((SmartCreateBinding) activity.binding).tvTone.setText(TextUtils.isEmpty(tones) ? "自动" : tones);
    }

    /**
     * Kinds 0, 1, 3, 4, 6, 12, 15 and 16 name their own screens, and every other kind is handled
     * as an AnswerWindow. Most branches read the clicked bean from the adapter's data; kind 6
     * reads the speaker list instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 0:
                BatchAideActivity batchActivity = (BatchAideActivity) target;
                // An empty chat list or a position outside it ends the click with nothing changed.
                // The clicked bean is then read from the adapter's data, which this guard treats
                // as the same list.
                if (batchActivity.chatList.size() == 0 || position < 0 || position >= batchActivity.chatList.size())
                    return;
                batchActivity.selectedChat = (ChatListBean) adapter.getData().get(position);
                // Clicking toggles the chat: deselecting drops it from loadedChats when present,
                // and selecting appends it, so loadedChats holds the picked chats in the order
                // they were picked.
                if (batchActivity.selectedChat.isSelected()) {
                    batchActivity.selectedChat.setSelected(false);
                    if (batchActivity.loadedChats.contains(batchActivity.selectedChat)) {
                        batchActivity.loadedChats.remove(batchActivity.selectedChat);
                    }
                } else {
                    batchActivity.selectedChat.setSelected(true);
                    batchActivity.loadedChats.add(batchActivity.selectedChat);
                }
                // The select-all icon turns on only when the pick count equals the list size: 3
                // picked of 3 turns it on, 2 of 3 turns it off. This holds only while loadedChats
                // has no repeated entries.
                if (batchActivity.loadedChats.size() == batchActivity.chatList.size()) {
                    ((BatchAideBinding) batchActivity.binding).ivSelectAll.setSelected(true);
                } else {
                    ((BatchAideBinding) batchActivity.binding).ivSelectAll.setSelected(false);
                }
                // Redraws the whole list so every row shows its current selected flag.
                batchActivity.batchAdapter.notifyDataSetChanged();
                break;
            case 1:
                ChatActivity chatActivity = (ChatActivity) target;
                // A logged-out user is sent to login before the question text is even read.
                if (!PrefsUtil.isLogin(chatActivity)) {
                    chatActivity.toLogin();
                    return;
                }
                // The clicked entry is the question string itself and is kept on the activity; an
                // empty one stops here.
                chatActivity.questionText = (String) adapter.getData().get(position);
                if (TextUtils.isEmpty(chatActivity.questionText))
                    return;
                // While an answer is still being fetched, a new question is refused with a toast
                // rather than queued.
                if (chatActivity.isRequesting) {
                    ToastUtil.showToast(chatActivity, "AI回答中，回答完毕后更换");
                    return;
                }
                // Runs the activity's send, user-message and answer-request steps in that order,
                // passing the stored question to the request.
                chatActivity.sendMessage();
                chatActivity.addUserMessage();
                chatActivity.requestAnswer(chatActivity.questionText);
                break;
            case 3:
                ReportActivity reportActivity = (ReportActivity) target;
                ReportTagBean reportTagBean = (ReportTagBean) adapter.getData().get(position);
                // Tags toggle independently, so any number can be selected at once.
                if (reportTagBean.isSelected()) {
                    reportTagBean.setSelected(false);
                } else {
                    reportTagBean.setSelected(true);
                }
                // Rebuilds selectedTags from scratch by walking every tag, so it always matches
                // the current flags and lists the ids in tagBeans order. For example, tags A, B, C
                // with A and C selected give the ids of A then C.
                reportActivity.selectedTags = new ArrayList<>();
                for (int i = 0; i < reportActivity.tagBeans.size(); i++) {
                    if (reportActivity.tagBeans.get(i).isSelected()) {
                        reportActivity.selectedTags.add(reportActivity.tagBeans.get(i).getStagid());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 4:
                ReportListActivity reportListActivity = (ReportListActivity) this.target;
                ReportResponse reportResponse = (ReportResponse) adapter.getData().get(position);
                // The clicked report travels to a new ReportActivity as a Gson JSON string under
                // reportStr, together with the list screen's work id and report type.
                String reportJson = new Gson().toJson(reportResponse);
                Bundle bundle = new Bundle();
                bundle.putString("wkId", reportListActivity.workId);
                bundle.putString("reportType", reportListActivity.reportType);
                bundle.putString("reportStr", reportJson);
                reportListActivity.openActivity(ReportActivity.class, bundle);
                break;
            case 6:
                SpeakerActivity speakerActivity = (SpeakerActivity) this.target;
                if (speakerActivity.speakers.size() == 0 || position < 0 || position >= speakerActivity.speakers.size())
                    return;
                // playingIndex and selectedSpeaker are set before the branch, so they name the
                // clicked speaker whether the click starts or stops playback.
                speakerActivity.playingIndex = position;
                speakerActivity.selectedSpeaker = (SpeakerBean) speakerActivity.speakers.get(position);
                // A nonzero play status marks the clicked speaker as the one playing, so a second
                // click on it stops playback instead of restarting it.
                if (speakerActivity.selectedSpeaker.getPlayStatus() != 0) {
                    speakerActivity.stopPlayback();
                } else {
                    // Exactly one speaker ends with status 1 and selected; all others are reset to
                    // 0 and unselected. For example, clicking row 2 of 4 leaves rows 0, 1 and 3
                    // cleared.
                    for (int j = 0; j < speakerActivity.speakers.size(); j++) {
                        if (j == position) {
                            ((SpeakerBean) speakerActivity.speakers.get(j)).setPlayStatus(1);
                            ((SpeakerBean) speakerActivity.speakers.get(j)).setSelected(true);
                        } else {
                            ((SpeakerBean) speakerActivity.speakers.get(j)).setPlayStatus(0);
                            ((SpeakerBean) speakerActivity.speakers.get(j)).setSelected(false);
                        }
                    }

                    String str = speakerActivity.selectedSpeaker.getZbmusicurl();
                    try {
                        // The player is built lazily on the first play request.
                        if (speakerActivity.mediaPlayer == null) {
                            speakerActivity.prepareMediaPlayer();
                        }

                        // reset comes before setDataSource because a MediaPlayer that already
                        // holds a source cannot take a new one. prepareAsync returns at once, and
                        // preparation completes later through the player's listeners.
                        speakerActivity.mediaPlayer.reset();
                        speakerActivity.mediaPlayer.setDataSource(str);
                        speakerActivity.mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        // If the source cannot be set, the clicked speaker's status goes back to
                        // 0, so the refresh below shows it as not playing.
                        e.printStackTrace();
                        speakerActivity.selectedSpeaker.setPlayStatus(0);
                    }
                }

                // Runs for both stop and start, so the list reflects the status flags just
                // changed.
                speakerActivity.speakerAdapter.notifyDataSetChanged();
                break;
            case 12:
                ImportAudioFragment importAudioFragment = (ImportAudioFragment) target;
                if (importAudioFragment.audioFiles.size() == 0 || position < 0 || position >= importAudioFragment.audioFiles.size()) {
                    return;
                }
                importAudioFragment.currentBean = (AudioFileBean) adapter.getData().get(position);
                if (importAudioFragment.currentBean == null) {
                    return;
                }
                // Integer division by 1000 truncates, so any raw duration below 1000 yields 0 and
                // is rejected as too short. For example, 999 gives 0 and 61500 gives 61.
                int durationSeconds = ClipboardUtils.getDuration(importAudioFragment.currentBean.getFilePath()) / 1000;
                if (durationSeconds <= 0) {
                    importAudioFragment.showToast("音频时长过短，不能识别");
                    return;
                }
                // The upper bound is 2 * 60 * 60 = 7200: 7200 itself is accepted and 7201 is
                // rejected.
                if (durationSeconds > 2 * 60 * 60) {
                    importAudioFragment.showToast("导入音频时长不能超过2小时");
                    return;
                }
                // The duration is stored on the bean before it is serialised, so the JSON handed
                // back carries it.
                importAudioFragment.currentBean.setFileDuration(durationSeconds);
                ImportAudioFragment.ImportAudioCallback importListener = importAudioFragment.listener;
                if (importListener != null) {
                    // The listener is the hosting activity; hand the chosen file back as its result
                    AudioFileBean selectedBean = importAudioFragment.currentBean;
                    Activity resultActivity = (ImportAudioActivity) importListener;
                    Intent intent = new Intent();
                    intent.putExtra("audioFileBeanStr", new Gson().toJson(selectedBean));
                    // The chosen file goes back as Gson JSON under audioFileBeanStr with result
                    // code 401, and the activity then finishes. With no listener, the click only
                    // validates the file.
                    resultActivity.setResult(401, intent);
                    resultActivity.finish();
                }
                break;
            case 15:
                RecordAideFragment recordFragment = (RecordAideFragment) target;
                if (recordFragment.records.size() == 0 || position < 0 || position >= recordFragment.records.size())
                    return;
                ChatListBean chatBean = (ChatListBean) adapter.getData().get(position);
                String aitype = chatBean.getAitype();
                // Copies the chat's id, opposite id, avatar, nickname and AI type into a
                // CreateChatResponse and stores it as JSON under current_chat in prefs.
                // ChatActivity is opened only after that, so the stored value is in place before
                // the launch.
                CreateChatResponse chatResponse = new CreateChatResponse(
                        chatBean.getChatid(),
                        chatBean.getOppositeid(),
                        chatBean.getAiavatar(),
                        chatBean.getAinickname(),
                        aitype);
                String chatJson = new Gson().toJson(chatResponse);
                PrefsUtil.putString(recordFragment.context, "current_chat", chatJson);
                recordFragment.launchActivity(ChatActivity.class);
                break;
            case 16:
                WorksFragment worksFragment = (WorksFragment) target;
                if (worksFragment.works.size() == 0 || position < 0 || position >= worksFragment.works.size())
                    return;
                // The work's id, name, audio time and music path are copied into fragment fields,
                // and operateType is set to "1", all before submitReedit is called, so the fields
                // hold the clicked work when it runs.
                worksFragment.selectedWork = (WorksBean) adapter.getData().get(position);
                worksFragment.workId = worksFragment.selectedWork.getWkid();
                worksFragment.workName = worksFragment.selectedWork.getWkname();
                worksFragment.timestamp = worksFragment.selectedWork.getAudioutime();
                worksFragment.audioUrl = worksFragment.selectedWork.getMusicpath();
                worksFragment.operateType = "1";
                worksFragment.submitReedit();
                break;
            default:
                // AnswerWindow list with single selection: the clicked answer becomes
                // selectedAnswer and is the only one flagged. For example, clicking row 1 of 3
                // clears rows 0 and 2.
                AnswerWindow answerWindow = (AnswerWindow) target;
                if (answerWindow.answers.size() == 0 || position < 0 || position >= answerWindow.answers.size())
                    return;
                answerWindow.selectedAnswer = (AnswerResponse) adapter.getData().get(position);
                for (int i = 0; i < answerWindow.answers.size(); i++) {
                    if (i == position) {
                        answerWindow.answers.get(i).setSelected(true);
                    } else {
                        answerWindow.answers.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Kind 7 updates TextConvertActivity, kind 8 TextExpandActivity, and every other kind
     * TextKeywordActivity. All three branches run the same steps on their own screen.
     */
    @Override
    public void onAnswerSelected(AnswerResponse answerResponse) {
        switch (this.kind) {
            case 7:
                TextConvertActivity convertActivity = (TextConvertActivity) target;
                convertActivity.selectedAnswer = answerResponse;
                // The answer sets the word limit, the shown company name and the company type; the
                // type is also saved to prefs under company_type.
                convertActivity.maxWords = convertActivity.selectedAnswer.getMaxword();
                ((TextConvertBinding) convertActivity.binding).tvCompany.setText(convertActivity.selectedAnswer.getCompanyname());
                convertActivity.companyType = convertActivity.selectedAnswer.getCompanytype();
                PrefsUtil.putString(convertActivity.context, "company_type", convertActivity.companyType);
                String convertText = ((TextConvertBinding) convertActivity.binding).etContent.getText().toString();
                // The count is refreshed only for non-empty text, so clearing the field leaves the
                // last count shown. It is the length of the filtered text, not of the raw input.
                if (!TextUtils.isEmpty(convertText)) {
                    // The format string gets the count and half the limit. Integer division rounds
                    // down, so maxWords 3001 and 3000 both show 1500.
                    convertActivity.wordCount = ClipboardUtils.filterText(convertText).length();
                    ((TextConvertBinding) convertActivity.binding).tvWordCount.setText(String.format(
                            convertActivity.getResources().getString(2131755532),
                            Integer.valueOf(convertActivity.wordCount), Integer.valueOf(convertActivity.maxWords / 2)));
                }
                break;
            case 8:
                TextExpandActivity expandActivity = (TextExpandActivity) target;
                expandActivity.currentAnswer = answerResponse;
                expandActivity.maxWords = expandActivity.currentAnswer.getMaxword();
                ((TextExpandBinding) expandActivity.binding).tvCompany.setText(expandActivity.currentAnswer.getCompanyname());
                expandActivity.companyType = expandActivity.currentAnswer.getCompanytype();
                PrefsUtil.putString(expandActivity.context, "company_type", expandActivity.companyType);
                String expandText = ((TextExpandBinding) expandActivity.binding).etContent.getText().toString();
                if (!TextUtils.isEmpty(expandText)) {
                    expandActivity.wordCount = ClipboardUtils.filterText(expandText).length();
                    ((TextExpandBinding) expandActivity.binding).tvWordCount.setText(String.format(
                            expandActivity.getResources().getString(2131755532),
                            Integer.valueOf(expandActivity.wordCount), Integer.valueOf(expandActivity.maxWords / 2)));
                }
                break;
            default:
                TextKeywordActivity keywordActivity = (TextKeywordActivity) target;
                keywordActivity.currentAnswer = answerResponse;
                keywordActivity.maxWords = keywordActivity.currentAnswer.getMaxword();
                ((TextKeywordBinding) keywordActivity.binding).tvCompany.setText(keywordActivity.currentAnswer.getCompanyname());
                keywordActivity.companyType = keywordActivity.currentAnswer.getCompanytype();
                PrefsUtil.putString(keywordActivity.context, "company_type", keywordActivity.companyType);
                String keywordText = ((TextKeywordBinding) keywordActivity.binding).etContent.getText().toString();
                if (!TextUtils.isEmpty(keywordText)) {
                    keywordActivity.wordCount = ClipboardUtils.filterText(keywordText).length();
                    ((TextKeywordBinding) keywordActivity.binding).tvWordCount.setText(String.format(
                            keywordActivity.getResources().getString(2131755532),
                            Integer.valueOf(keywordActivity.wordCount), Integer.valueOf(keywordActivity.maxWords / 2)));
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Kind 13 handles LocalMusicFragment and every other kind MusicOnlineFragment. In both,
        // the tapped child's view id picks one of three actions, and an unmatched id does nothing.
        switch (this.kind) {
            case 13:
                LocalMusicFragment localMusicFragment = (LocalMusicFragment) target;
                if (localMusicFragment.musicList.size() == 0 || position < 0 || position >= localMusicFragment.musicList.size())
                    return;
                LocalMusicBean musicBean = (LocalMusicBean) adapter.getData().get(position);
                String musicName = musicBean.getMusicName();
                String musicPath = musicBean.getMusicPath();
                // musicUrl stays empty throughout this branch, so every onMusicSelected call here
                // passes an empty URL.
                String musicUrl = "";
                switch (view.getId()) {
                    case 2131231117:
                        // A playing track stops on a second tap; otherwise the tapped track
                        // becomes the only one with status 1.
                        if (musicBean.getPlayStatus() != 0) {
                            localMusicFragment.stopPlayback();
                        } else {
                            for (int i = 0; i < localMusicFragment.musicList.size(); i++) {
                                LocalMusicBean localMusicBean = (LocalMusicBean) localMusicFragment.musicList.get(i);
                                // The playing index is found by equals against musicList rather
                                // than taken from position, so it depends on LocalMusicBean
                                // equality; every other track is set to 0.
                                if (musicBean.equals(localMusicBean)) {
                                    localMusicFragment.playingIndex = i;
                                    localMusicBean.setPlayStatus(1);
                                    continue;
                                }
                                localMusicBean.setPlayStatus(0);
                            }

                            try {
                                // The player is created lazily, reset before taking the file path,
                                // and prepared asynchronously. A failed source puts the tapped
                                // track back to status 0.
                                if (localMusicFragment.player == null) {
                                    localMusicFragment.initPlayer();
                                }
                                localMusicFragment.player.reset();
                                localMusicFragment.player.setDataSource(musicPath);
                                localMusicFragment.player.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                                musicBean.setPlayStatus(0);
                            }
                        }
                        // Refreshes the list after both stopping and starting.
                        localMusicFragment.adapter.notifyDataSetChanged();
                        break;
                    // This id passes an empty name and path to the BgMusicActivity, whatever track
                    // was tapped.
                    case 2131231729:
                        if (localMusicFragment.listener != null) {
                            ((BgMusicActivity) localMusicFragment.listener).onMusicSelected("", "", musicUrl);
                        }
                        break;
                    case 2131231733:
                        // The raw duration divided by 1000 may be at most 300 * 60 = 18000. At
                        // 18001 the toast shows and nothing is selected.
                        if (ClipboardUtils.getDuration(musicPath) / 1000 > 300 * 60) {
                            localMusicFragment.showToast("背景音乐时长不能超过5小时");
                            return;
                        }
                        // A track within the limit is handed to the BgMusicActivity with its name
                        // and local path.
                        if (localMusicFragment.listener != null) {
                            ((BgMusicActivity) localMusicFragment.listener).onMusicSelected(musicName, musicPath, musicUrl);
                        }
                        break;
                }
                break;
            default:
                MusicOnlineFragment musicOnlineFragment = (MusicOnlineFragment) this.target;
                if (musicOnlineFragment.musics.size() == 0 || position < 0 || position >= musicOnlineFragment.musics.size()) {
                    return;
                }

                // The online bean is read from musics by position, not from the adapter.
                BgMusicBean bgMusicBean = (BgMusicBean) musicOnlineFragment.musics.get(position);
                String bgName = bgMusicBean.getBgname();
                String bgMusicUrl = bgMusicBean.getBgmusicurl();
                switch (view.getId()) {
                    case 2131231117:
                        // playingPosition is set before the branch, so it records the tapped row
                        // even when the tap stops playback.
                        musicOnlineFragment.playingPosition = position;
                        if (bgMusicBean.getPlayStatus() != 0) {
                            musicOnlineFragment.stopPlayback();
                        } else {
                            // Same single-playing rule as the local list: only the tapped row gets
                            // status 1. After reset, the URL is set as the source and prepared
                            // asynchronously, and a failed source puts the row back to 0.
                            for (int i = 0; i < musicOnlineFragment.musics.size(); i++) {
                                if (i == position) {
                                    ((BgMusicBean) musicOnlineFragment.musics.get(i)).setPlayStatus(1);
                                } else {
                                    ((BgMusicBean) musicOnlineFragment.musics.get(i)).setPlayStatus(0);
                                }
                            }

                            try {
                                if (musicOnlineFragment.mediaPlayer == null) {
                                    musicOnlineFragment.setupMediaPlayer();
                                }
                                musicOnlineFragment.mediaPlayer.reset();
                                musicOnlineFragment.mediaPlayer.setDataSource(bgMusicUrl);
                                musicOnlineFragment.mediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                                bgMusicBean.setPlayStatus(0);
                            }
                        }
                        musicOnlineFragment.musicAdapter.notifyDataSetChanged();
                        break;
                    case 2131231729:
                        // The click listener is the MusicTabFragment, whose shareListener is the
                        // BgMusicActivity; this id hands it three empty strings.
                        if (musicOnlineFragment.clickListener != null) {
                            MusicTabFragment.MusicShareListener tabListener = ((MusicTabFragment) musicOnlineFragment.clickListener).shareListener;
                            if (tabListener != null) {
                                ((BgMusicActivity) tabListener).onMusicSelected("", "", "");
                            }
                        }
                        break;
                    case 2131231733:
                        if (musicOnlineFragment.clickListener != null) {
                            MusicTabFragment.MusicShareListener tabListener = ((MusicTabFragment) musicOnlineFragment.clickListener).shareListener;
                            if (tabListener != null) {
                                // The chosen track's name and URL are stored on the activity
                                // first, so the activity holds them whether the track is
                                // downloaded or taken from disk.
                                BgMusicActivity bgMusicActivity = (BgMusicActivity) tabListener;
                                bgMusicActivity.bgName = bgName;
                                bgMusicActivity.bgMusicUrl = bgMusicUrl;
                                // Creates the music directory when it does not exist, so the file
                                // path below points into an existing folder.
                                if (!FileUtils.isFileExists(bgMusicActivity.musicDir)) {
                                    FileUtils.createDir(bgMusicActivity.musicDir);
                                }
                                // The cached file is named after the track, so bgName Rain gives
                                // musicDir/Rain.mp3. Two tracks with the same name map to the same
                                // file.
                                bgMusicActivity.musicFilePath = bgMusicActivity.musicDir + "/" + bgName
                                        + ".mp3";
                                // With an empty URL nothing further happens: no download and no
                                // selection.
                                if (!TextUtils.isEmpty(bgMusicUrl)) {
                                    // Download the track first unless it is already cached
                                    if (!FileUtils.isFileExists(bgMusicActivity.musicFilePath)) {
                                        // The download writes to the same musicFilePath checked
                                        // above, so once that file exists a later tap selects it
                                        // directly.
                                        ToastUtil.showLoading(bgMusicActivity, "下载中...");
                                        bgMusicActivity.downloadViewModel.download(bgMusicActivity, bgMusicUrl,
                                                bgMusicActivity.musicFilePath);
                                    } else {
                                        bgMusicActivity.onMusicSelected(bgName, bgMusicActivity.musicFilePath, bgMusicUrl);
                                    }
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void accept(Object o) {
        // Kind 2 treats the emitted value as an error for RecordResultActivity and only dismisses
        // the loading indicator. Every other kind treats it as a Boolean for
        // VideoLinkToTextFragment.
        switch (this.kind) {
            case 2:
                RecordResultActivity resultActivity = (RecordResultActivity) target;
                Throwable throwable = (Throwable) o;
                ToastUtil.dismissLoading();
                break;
            default:
                VideoLinkToTextFragment audioFragment = (VideoLinkToTextFragment) target;
                Boolean isSuc = (Boolean) o;
                // Only a true result starts loading the async process for the fragment's taskId;
                // false ends the call.
                if (isSuc) {
                    audioFragment.sentenceViewModel.loadAsyncProcess(audioFragment, audioFragment.taskId);
                }
                break;
        }
    }
}
