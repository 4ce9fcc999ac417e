/*
 * Runs a chat screen with an AI assistant. It restores saved preferences (answer list, default
 * assistants, current chat) and builds a chat RecyclerView. The list's header shows the assistant,
 * preset questions and recommended assistants, and its footer is a "thinking" indicator. It then
 * loads the assistant's detail and paged history through API calls whose results go to view-model
 * callbacks. The current chat's identity (chatId, oppositeId, aiAvatar, aiNickname) is set by
 * loadCurrentChat or by a result returned from another screen, and both loads read it. initView
 * ends in loadCurrentChat, which uses chatViewModel, so the assignment in initViewModel must
 * already have happened by then.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.ChatInfoBean;
import com.elbeza.write.expert.mvvm.model.ChatMessage;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshCurrChatEvent;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.adapter.ChatAdapter;
import com.elbeza.write.expert.mvvm.view.adapter.IssueAdapter;
import com.elbeza.write.expert.mvvm.view.adapter.RecommendAideAdapter;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;
import com.elbeza.write.expert.widget.PrinterEditText;

import app.base.ActionDispatcher;
import app.api.ResponseParser;

import databinding.ChatBinding;

import app.dialog.VipPromptFragment;

import com.uber.autodispose.AutoDisposeConverter;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ChatActionListener;
import app.listeners.ChatActivityObserver;
import app.listeners.ChatClickListener;
import app.listeners.ChatClickListener2;
import app.listeners.ChatItemListener;
import app.listeners.ChatKeyboardListener;
import app.listeners.ChatObserver;
import app.listeners.ChatObserver2;
import app.listeners.ViewEventDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.ApiClients;
import app.api.LifecycleDisposables;

import io.reactivex.Observable;

import org.greenrobot.eventbus.ThreadMode;


import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.schedulers.Schedulers;

import toast.ToastUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.util.AudioTimeUtil;
import utils.KeyboardObserver;
import utils.PrefsUtil;
import utils.ViewUtils;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.ChatInfoCallback;
import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.SmartInfoCallback;
import app.viewmodel.StreamWriteViewModel;
import app.viewmodel.WriteViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ChatActivity extends BaseActivity implements OnRefreshListener {

    /**
     * onActivityResult acts only on results carrying this request code together with result code
     * 101.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Handed to ChatAdapter at construction. sendMessage appends to it, and it is cleared whenever
     * the current chat is reloaded or switched.
     */
    public ArrayList<ChatInfoBean> messages = new ArrayList<>();
    /**
     * One-based history page sent as "page". It is reset to 1 on every chat load and raised by one
     * per pull-to-refresh.
     */
    public int pageNum = 1;
    /**
     * Sent as "rows", so each history request asks for up to 100 messages.
     */
    public int pageSize = 100;
    /**
     * When true, onRefresh closes the spinner without requesting another page.
     */
    public boolean noMoreData;

    /**
     * Sent as "chatid" in the history request.
     */
    public String chatId;
    /**
     * Sent as "smartid" in the assistant-detail request.
     */
    public String oppositeId;
    /**
     * Passed to createChat when a chat is started from the default assistant.
     */
    public String smartTypeCode = "2";
    public String smartId;
    public String aiAvatar;
    public String aiNickname;
    public String inputText = "";
    public boolean isSending;
    public boolean isRequesting;
    /**
     * sendMessage and addUserMessage both read this, so it has to be set before either is called.
     */
    public String questionText = "";// 要发送的问题内容
    public String answersJson;// 本地保存的答案列表JSON
    /**
     * Parsed from answersJson in initView. Only its first entry is used, to drive the company row
     * and companyType.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();

    /**
     * When this is "1", addUserMessage forces companyType to "3" and requestAnswer uses
     * sensitive-check mode "0" instead of "2".
     */
    public String userType;
    /**
     * Overwritten in initView, first from the "company_type" preference and then from the first
     * saved answer if one exists.
     */
    public String companyType = "1";// 接口需要的参数，默认为1
    public AnswerResponse firstAnswer;// 第一个答案对象

    public ChatWorkViewModel chatViewModel;
    public WriteViewModel issueViewModel;
    /**
     * Rebuilt by addUserMessage so that it holds only the current question.
     */
    public ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    public StreamWriteViewModel recommendViewModel;

    public View headerView;
    public ImageView headerAvatar;
    public TextView headerName;
    public TextView headerDesc;
    public RecyclerView issueRecycler;
    public ConstraintLayout defaultSmartLayout;// 默认助手布局
    public TextView changeSmartText;// 更换助手
    public RecyclerView recommendRecycler;

    public IssueAdapter issueAdapter;
    public RecommendAideAdapter recommendAdapter;
    public LinearLayoutManager chatLayoutManager;
    public ChatAdapter chatAdapter;

    // 思考中的底部视图
    public View thinkingFooterView;
    public ImageView footerAvatar;
    public TextView footerName;
    public PrinterEditText printerInput;
    public TextView thinkingText;
    public ImageView dotView1,dotView2,dotView3;
    /**
     * Raw map from each loading-dot ImageView to its AnimationDrawable, kept so that onDestroy can
     * stop all three animations.
     */
    public HashMap loadingAnimations;

    // 回答页面
    public AnswerWindow answerWindow;
    public StringBuilder messageBuilder;


    /**
     * Inflates the layout by its numeric id and looks up each required child in turn. missingId
     * always holds the id currently being checked, so when a lookup returns null the exception
     * names that view. For example, if the second lookup fails, missingId is 2131230887 and the
     * message ends with that id's resource name. Three ids are checked for presence only and are
     * not passed into ChatBinding.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427361, null, false);
        int missingId = 2131230885;
        ConstraintLayout aideDescLayout = (ConstraintLayout) Analytics.findChildViewById(2131230885, view);
        if (aideDescLayout != null) {
            missingId = 2131230887;
            ConstraintLayout answerDescLayout = (ConstraintLayout) Analytics.findChildViewById(2131230887, view);
            if (answerDescLayout != null) {
                missingId = 2131230910;
                ConstraintLayout inputLayout = (ConstraintLayout) Analytics.findChildViewById(2131230910, view);
                if (inputLayout != null) {
                    missingId = 2131230996;
                    EditText inputEdit = (EditText) Analytics.findChildViewById(2131230996, view);
                    if (inputEdit != null) {
                        missingId = 2131231087;
                        ImageView avatarImage = (ImageView) Analytics.findChildViewById(2131231087, view);
                        if (avatarImage != null) {
                            missingId = 2131231090;
                            ImageView closeAideDescImage = (ImageView) Analytics.findChildViewById(2131231090, view);
                            if (closeAideDescImage != null) {
                                missingId = 2131231091;
                                ImageView closeAnswerDescImage = (ImageView) Analytics.findChildViewById(2131231091, view);
                                if (closeAnswerDescImage != null) {
                                    missingId = 2131231098;
                                    if ((ImageView) Analytics.findChildViewById(2131231098, view) != null) {
                                        missingId = 2131231113;
                                        ImageView moreImage = (ImageView) Analytics.findChildViewById(2131231113, view);
                                        if (moreImage != null) {
                                            missingId = 2131231123;
                                            ImageView sendImage = (ImageView) Analytics.findChildViewById(2131231123, view);
                                            if (sendImage != null) {
                                                missingId = 2131231166;
                                                LinearLayout companyLayout = (LinearLayout) Analytics.findChildViewById(2131231166, view);
                                                if (companyLayout != null) {
                                                    missingId = 2131231336;
                                                    RecyclerView chatRecycler = (RecyclerView) Analytics.findChildViewById(2131231336, view);
                                                    if (chatRecycler != null) {
                                                        missingId = 2131231403;
                                                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) Analytics.findChildViewById(2131231403,
                                                                view);
                                                        if (refreshLayout != null) {
                                                            missingId = 2131231432;
                                                            View statusBarView = Analytics.findChildViewById(2131231432, view);
                                                            if (statusBarView != null) {
                                                                missingId = 2131231491;
                                                                Toolbar toolbar = (Toolbar) Analytics.findChildViewById(2131231491, view);
                                                                if (toolbar != null) {
                                                                    missingId = 2131231527;
                                                                    TextView companyNameText = (TextView) Analytics.findChildViewById(2131231527,
                                                                            view);
                                                                    if (companyNameText != null) {
                                                                        missingId = 2131231712;
                                                                        TextView titleText = (TextView) Analytics.findChildViewById(2131231712,
                                                                                view);
                                                                        if (titleText != null) {
                                                                            missingId = 2131231767;
                                                                            if (Analytics.findChildViewById(2131231767, view) != null) {
                                                                                missingId = 2131231769;
                                                                                if (Analytics.findChildViewById(2131231769, view) != null) {
                                                                                    return new ChatBinding((ConstraintLayout) view, aideDescLayout,
                                                                                            answerDescLayout, inputLayout, inputEdit, avatarImage,
                                                                                            closeAideDescImage, closeAnswerDescImage, moreImage,
                                                                                            sendImage, companyLayout, chatRecycler, refreshLayout,
                                                                                            statusBarView, toolbar, companyNameText, titleText);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in the chain above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean registerEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        // Pads the status-bar placeholder view before any content is set.
        ViewUtils.fitStatusBar(((ChatBinding) binding).statusBarView);
        ((ChatBinding) binding).titleText.setText("AI对话");

        // User type decides the sensitive-check mode and whether addUserMessage switches
        // companyType.
        userType = PrefsUtil.getUserType(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");
        // Both description banners default to shown; they stay hidden only when their preference
        // flag has been stored as false.
        if (PrefsUtil.getBoolean(context, "show_answer_desc", true)) {
            ((ChatBinding) binding).answerDescLayout.setVisibility(View.VISIBLE);
        }
        if (PrefsUtil.getBoolean(context, "show_aide_desc", true)) {
            ((ChatBinding) binding).aideDescLayout.setVisibility(View.VISIBLE);
        }

        // An absent preference gives "", which TextUtils.isEmpty treats the same as null, so the
        // company row is hidden.
        answersJson = PrefsUtil.getString(context, "answers", "");
        if (!TextUtils.isEmpty(answersJson)) {
            // Gson returns null for the literal JSON null and an empty list for "[]", and the size
            // check below hides the row in both cases.
            answerList = new Gson().fromJson(answersJson, new AnswerListTypeToken().type);
            if (answerList != null && answerList.size() > 0) {
                ((ChatBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                // The first answer supplies the company name shown and a company type that
                // replaces the one just read. It is written back to "company_type" so later
                // launches start from it.
                firstAnswer = answerList.get(0);
                ((ChatBinding) binding).companyNameText.setText(firstAnswer.getCompanyname());
                companyType = firstAnswer.getCompanytype();
                PrefsUtil.putString(context, "company_type", companyType);
            } else {
                ((ChatBinding) binding).companyLayout.setVisibility(View.GONE);
            }
        } else {
            ((ChatBinding) binding).companyLayout.setVisibility(View.GONE);
        }

        // 创建头布局并添加到RecyclerView中
        chatLayoutManager = new LinearLayoutManager(context);
        ((ChatBinding) binding).chatRecycler.setLayoutManager(chatLayoutManager);

        // Inflated with the RecyclerView as parent only for layout params and not attached;
        // setHeaderView adds it to the adapter below.
        headerView = LayoutInflater.from(context).inflate(R.layout.chat_header_layout, ((ChatBinding) binding).chatRecycler, false);
        headerAvatar = headerView.findViewById(R.id.chatHeaderAvatar);
        headerName = headerView.findViewById(R.id.chatHeaderName);
        headerDesc = headerView.findViewById(R.id.chatHeaderDesc);
        issueRecycler = headerView.findViewById(R.id.chatHeaderIssueRecycler);
        defaultSmartLayout = headerView.findViewById(R.id.chatHeaderDefaultSmartLayout);
        changeSmartText = headerView.findViewById(R.id.chatHeaderChangeSmartText);
        recommendRecycler = headerView.findViewById(R.id.chatHeaderRecommendRecycler);

        // The footer layout reuses the header's avatar and name ids inside a different layout. It
        // is kept detached until showThinkingState sets it as the adapter footer.
        thinkingFooterView = LayoutInflater.from(context).inflate(R.layout.chat_thinking_item, ((ChatBinding) binding).chatRecycler, false);
        footerAvatar = thinkingFooterView.findViewById(R.id.chatHeaderAvatar);
        footerName = thinkingFooterView.findViewById(R.id.chatHeaderName);
        printerInput = thinkingFooterView.findViewById(R.id.chatItemInput);
        thinkingText = thinkingFooterView.findViewById(R.id.chatThinkingText);
        dotView1 = thinkingFooterView.findViewById(R.id.chatLoadingFirstImage);
        dotView2 = thinkingFooterView.findViewById(R.id.chatLoadingSecondImage);
        dotView3 = thinkingFooterView.findViewById(R.id.chatLoadingThirdImage);
        // Each dot's drawable is cast to AnimationDrawable, so the dot images must be animation
        // lists or this throws ClassCastException. All three start here and keep running while the
        // footer is hidden.
        AnimationDrawable dotDrawable1 = (AnimationDrawable) dotView1.getDrawable();
        dotDrawable1.start();
        AnimationDrawable dotDrawable2 = (AnimationDrawable) dotView2.getDrawable();
        dotDrawable2.start();
        AnimationDrawable dotDrawable3 = (AnimationDrawable) dotView3.getDrawable();
        dotDrawable3.start();
        // Filled with exactly three entries, one per dot, so onDestroy can stop them.
        loadingAnimations = new HashMap();
        loadingAnimations.put(dotView1, dotDrawable1);
        loadingAnimations.put(dotView2, dotDrawable2);
        loadingAnimations.put(dotView3, dotDrawable3);


        // 预设问题
        issueRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Preset questions are shown in the header's vertical list; taps go to the listener set in
        // initListener.
        issueAdapter = new IssueAdapter();
        issueRecycler.setAdapter(issueAdapter);

        // 推荐助手
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
        // Recommended assistants scroll sideways inside the header.
        horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendRecycler.setLayoutManager(horizontalLayoutManager);
        recommendAdapter = new RecommendAideAdapter();
        recommendRecycler.setAdapter(recommendAdapter);


        // The header is set before the adapter is attached, so the first layout already includes
        // it.
        chatAdapter = new ChatAdapter(messages);
        chatAdapter.setHeaderView(headerView);
        ((ChatBinding) binding).chatRecycler.setAdapter(chatAdapter);


        // The recommendation section becomes visible only when "default_smarts" parses to a
        // non-empty list. Otherwise its visibility is left as the layout defines it.
        String defaultSmartsStr = PrefsUtil.getString(context, "default_smarts", "");
        if (!TextUtils.isEmpty(defaultSmartsStr)) {
            List<SmartInfoResponse> smartInfoResponses = new Gson().fromJson(defaultSmartsStr, new SmartListTypeToken().type);
            if (smartInfoResponses != null && smartInfoResponses.size() > 0) {
                defaultSmartLayout.setVisibility(View.VISIBLE);
                recommendAdapter.setNewInstance(smartInfoResponses);
            }
        }

        // Called last because it writes into headerAvatar, footerAvatar and chatAdapter, all of
        // which are created above.
        loadCurrentChat();
    }

    @Override
    public final void initViewModel() {
        // All three providers use this activity's ViewModelStore, so each view model is created
        // once per store and returned again on later get calls.
        ViewModelProvider.NewInstanceFactory issueFactory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore issueStore = getViewModelStore();
        issueViewModel = new ViewModelProvider(issueStore, issueFactory).get(WriteViewModel.class);
        ViewModelProvider.NewInstanceFactory chatFactory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore chatStore = getViewModelStore();
        chatViewModel = new ViewModelProvider(chatStore, chatFactory).get(ChatWorkViewModel.class);
        ViewModelProvider.NewInstanceFactory recommendFactory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore recommendStore = getViewModelStore();
        recommendViewModel = new ViewModelProvider(recommendStore, recommendFactory).get(StreamWriteViewModel.class);
        // Each LiveData is observed with this activity as lifecycle owner, paired with an observer
        // class built from this activity and an integer argument.
        issueViewModel.issueListData.observe(this, new ChatObserver(this, 0));
        issueViewModel.completeData.observe(this, new ChatObserver(this, 2));
        chatViewModel.smartInfoDetailResult.observe(this, new ChatObserver2(this, 2));
        chatViewModel.createChatData.observe(this, new ChatActivityObserver(this, 2));
        chatViewModel.smartTypesData.observe(this, new ChatObserver(this, 3));
        chatViewModel.chatHistoryData.observe(this, new ChatObserver2(this, 3));
        chatViewModel.smartDetailData.observe(this, new ChatActivityObserver(this, 3));
        chatViewModel.sensitiveCheckData.observe(this, new ChatObserver(this, 4));
        chatViewModel.messageData.observe(this, new ChatObserver2(this, 4));
        chatViewModel.vipLimitData.observe(this, new ChatActivityObserver(this, 4));
        chatViewModel.completeData.observe(this, new ChatObserver2(this, 0));
        issueViewModel.loginResult.observe(this, new ChatActivityObserver(this, 0));
        recommendViewModel.streamData.observe(this, new ChatObserver(this, 1));
        recommendViewModel.streamFinishData.observe(this, new ChatObserver2(this, 1));
        recommendViewModel.sendMsgResult.observe(this, new ChatActivityObserver(this, 1));
    }

    @Override
    public final void initListener() {
        // Keyboard show/hide changes are delivered to ChatKeyboardListener with this activity.
        KeyboardObserver.observe(this, new ChatKeyboardListener(this));
        ((ChatBinding) this.binding).refreshLayout.setEnableLoadMore(false);
        ChatBinding chatBinding = (ChatBinding) this.binding;
        chatBinding.refreshLayout.setOnRefreshListener(this);

        // The send button's look and enabled state follow whether the input is empty. For example,
        // sendMessage's setText("") ends in afterTextChanged with length 0, which greys out and
        // disables the button.
        chatBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ((ChatBinding) binding).sendImage.setImageResource(R.mipmap.icon_chat_send);
                    ((ChatBinding) binding).sendImage.setEnabled(true);
                } else {
                    ((ChatBinding) binding).sendImage.setImageResource(R.mipmap.icon_chat_send_gray);
                    ((ChatBinding) binding).sendImage.setEnabled(false);
                }
                // Logged after every text change, including programmatic clears.
                Analytics.onClickEvent("输入文本框");
            }
        });
        ((ChatBinding) this.binding).toolbar.setNavigationOnClickListener(new ChatClickListener2(this, 0));
        ((ChatBinding) this.binding).companyLayout.setOnClickListener(new ChatClickListener(this, 0));
        ((ChatBinding) this.binding).closeAnswerDescImage.setOnClickListener(new ChatClickListener2(this, 1));
        ((ChatBinding) this.binding).closeAideDescImage.setOnClickListener(new ChatActionListener(this, 1));
        ((ChatBinding) this.binding).moreImage.setOnClickListener(new ChatClickListener(this, 1));
        // The "change assistant" link lives in the header view, not in the binding.
        changeSmartText.setOnClickListener(new ChatClickListener2(this, 2));
        ((ChatBinding) this.binding).avatarImage.setOnClickListener(new ChatActionListener(this, 2));

        // Registers the cancel, submit, copy and regenerate buttons inside message rows, so their
        // taps reach ChatItemListener.
        chatAdapter.addChildClickViewIds(R.id.input_cancel_btn, R.id.input_submit_btn, R.id.llCopy, R.id.llRegenerate);
        chatAdapter.setOnItemChildClickListener(new ChatItemListener(this));
        // Preset-question taps and recommended-assistant taps each go to their own dispatcher with
        // this activity.
        issueAdapter.setOnItemClickListener(new ViewEventDispatcher(1, this));
        recommendAdapter.setOnItemClickListener(new ActionDispatcher(3, this));
        ((ChatBinding) this.binding).sendImage.setOnClickListener(new ChatActionListener(this, 0));
    }

    /**
     * Chooses one of three paths. If a current chat is saved, it restores that chat's identity,
     * updates the assistant UI and reloads detail and history. Otherwise, if a default assistant
     * is saved, it starts a chat with it. If neither is saved, it shows an error toast and loads
     * assistant types. It runs from initView and again on every UpdateUserInfoEvent.
     */
    public final void loadCurrentChat() {
        // A null default here is treated by TextUtils.isEmpty the same as an empty string.
        String currChatStr = PrefsUtil.getString(context, "current_chat", null);
        if (!TextUtils.isEmpty(currChatStr)) {
            CreateChatResponse currChat = (CreateChatResponse) new Gson().fromJson(currChatStr, CreateChatResponse.class);
            {
                chatId = currChat.getChatid();
                oppositeId = currChat.getOppositeid();
                aiAvatar = currChat.getAiavatar();
                aiNickname = currChat.getAinickname();
            }

            // 更新助手相关的UI数据
            {
                // The same avatar is drawn into the header, the thinking footer and the toolbar
                // avatar. Each load is circle-cropped, shows R.mipmap.add while loading or on
                // error, and caches the transformed result on disk.
                RequestBuilder headerOptions = Glide.with(context).load(aiAvatar).centerCrop().placeholder(R.mipmap.add).error(R.mipmap.add).circleCrop();
                ((RequestBuilder) headerOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(headerAvatar);
                Glide.with(context).load(aiAvatar).centerCrop().placeholder(R.mipmap.add).error(R.mipmap.add).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(footerAvatar);
                Glide.with(context).load(aiAvatar).centerCrop().placeholder(R.mipmap.add).error(R.mipmap.add).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ChatBinding) binding).avatarImage);
                headerName.setText(aiNickname);
                footerName.setText(aiNickname);
                // Copies the identity onto the adapter's public fields so the adapter holds the
                // same values as the header and footer.
                chatAdapter.aiAvatar = aiAvatar;
                chatAdapter.aiNickname = aiNickname;
            }

            // Paging restarts and old messages are dropped before page 1 of this chat is
            // requested.
            pageNum = 1;
            messages.clear();
            // Detail uses oppositeId and history uses chatId, both set just above.
            loadSmartDetail();
            loadChatHistory();

        } else {

            String defaultSmartStr = PrefsUtil.getString(context, "default_smart", "");
            if (!TextUtils.isEmpty(defaultSmartStr)) {// 自动创建默认助手的聊天会话
                // Only the assistant's id is taken from the saved default, then a toast is shown
                // before the chat is created with smartTypeCode "2".
                SmartInfoResponse smart = (SmartInfoResponse) new Gson().fromJson(defaultSmartStr, SmartInfoResponse.class);
                smartId = smart.getSmartid();
                String welcomeText = getResources().getString(R.string.chat_default_aide_toast);
                ToastUtil.show(this, welcomeText);
                chatViewModel.createChat(this, smartId, smartTypeCode);
            } else {
                // With no saved chat and no default assistant, the user is told and assistant
                // types are loaded instead.
                String errorTip = getResources().getString(R.string.chat_default_aide_error_toast);
                ToastUtil.show(this, errorTip);
                chatViewModel.loadTypes(this);
            }
        }

    }

    /** 重新创建消息列表并加入用户问题 */
    public final void addUserMessage() {
        // The "3" stays in companyType for the rest of this activity's life; nothing in this class
        // resets it.
        if ("1".equals(userType)) {
            companyType = "3";
        }
        // A fresh list holding a single "user" entry replaces the previous one, so earlier turns
        // are not carried in chatMessages.
        chatMessages = new ArrayList<>();
        chatMessages.add(new ChatMessage("user", questionText));
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((ChatBinding) binding).refreshLayout.finishRefresh(1000);
        if (!noMoreData) {
            // For example, the first pull moves from page 1 to page 2 and requests rows 101 to
            // 200. If the user is logged out, loadChatHistory returns without a request, but
            // pageNum has still advanced.
            pageNum++;
            loadChatHistory();
        } else {
            // Closes the spinner at once when there is nothing more to load.
            refreshLayout.finishRefresh();
        }
    }

    /** 加载聊天记录列表 */
    public final void loadChatHistory() {
        // Logged-out users get no history request at all.
        if (!PrefsUtil.isLoggedIn(this)) {
            return;
        }
        // The end time is the current time plus two seconds, formatted with the ALL_TIME pattern.
        String endTime = AudioTimeUtil.formatTime(System.currentTimeMillis() + 2000L, AudioTimeUtil.TimeFormat.ALL_TIME);
        ChatWorkViewModel viewModel = chatViewModel;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("rows", pageSize);
        map.put("chatid", chatId);
        map.put("endtime", endTime);
        // The request runs on the io scheduler, and its result is mapped through ResponseParser
        // and delivered on the main thread. The subscription is tied to this activity through the
        // AutoDispose converter, and results go to a ChatInfoCallback holding chatViewModel.
        Observable request = ApiClients.getService().getChatList(map);
        ResponseParser parser = new ResponseParser(19);
        Observable<Object> observable = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.bind(this);
        ChatInfoCallback callback = new ChatInfoCallback(viewModel, viewModel);
        observable.as(requestContext).subscribe(callback);
    }

    /** 加载助手详情 */
    public final void loadSmartDetail() {
        ChatWorkViewModel viewModel = chatViewModel;
        HashMap map = new HashMap();
        // The assistant is looked up by oppositeId, sent under the key "smartid".
        map.put("smartid", oppositeId);
        Observable request = ApiClients.getService().getSmartDetail(map);
        // Same pipeline as loadChatHistory but with a different parser argument; the result goes
        // to SmartInfoCallback.
        ResponseParser parser = new ResponseParser(27);
        Observable<Object> observable = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.bind(this);
        SmartInfoCallback callback = new SmartInfoCallback(viewModel, viewModel);
        observable.as(requestContext).subscribe(callback);
    }

    /**
     * 发送问题消息到列表
     */
    public final void sendMessage() {
        inputText = "";
        // 将消息加入发送列表
        String mid = Analytics.hash(String.valueOf(System.currentTimeMillis()));
        String createTime = AudioTimeUtil.currentTime(AudioTimeUtil.TimeFormat.ALL_TIME);
        // Built from questionText, so the caller must have set it; the chat identity comes from
        // the current fields.
        ChatInfoBean requestBean = new ChatInfoBean(chatId, oppositeId, mid, "2", "1", questionText, "0", createTime);
        messages.add(requestBean);
        // The footer is attached before notifyDataSetChanged, so one refresh shows both the new
        // message and the thinking indicator.
        showThinkingState();
        chatAdapter.notifyDataSetChanged();
        // Uses the message count as the target position. For example, after a third message is
        // added it scrolls to position 3.
        scrollToBottom(messages.size());
        ((ChatBinding) binding).inputEdit.setText("");
    }

    /**
     * 根据用户类型提交问题
     */
    public final void requestAnswer(String questionStr) {
        // Only the mode argument differs: "0" for user type "1" and "2" for any other value,
        // including null.
        if ("1".equals(userType)) {
            chatViewModel.checkSensitive(this, questionStr, "0");
        } else {
            chatViewModel.checkSensitive(this, questionStr, "2");
        }
    }



    /**
     * 滚动到底部
     */
    public final void scrollToBottom(int position) {
        ((ChatBinding) binding).chatRecycler.scrollToPosition(position);
    }


    /**
     * Reloads the whole chat whenever user info changes, which also re-reads the saved current
     * chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event){
        loadCurrentChat();
    }


    /**
     * Restores the waiting look of the footer: the three dots are shown and the printer text is
     * hidden. Printing is stopped so leftover output from a previous answer does not continue.
     */
    public final void showThinkingState() {
        dotView1.setVisibility(View.VISIBLE);
        dotView2.setVisibility(View.VISIBLE);
        dotView3.setVisibility(View.VISIBLE);
        printerInput.setVisibility(View.GONE);
        printerInput.stopPrinting();
        thinkingText.setText("思考中...");

        // Attaches the footer to the adapter; the VIP dialog buttons below detach it again.
        chatAdapter.setFooterView(thinkingFooterView);
    }

    /**
     * Both dialog buttons dismiss it, detach the thinking footer and log "chat_open_vip_click"
     * with the button label. Only "去开通" opens OpenVipActivity.
     */
    public final void showOpenVipDialog() {
        VipPromptFragment dialog = VipPromptFragment.newInstance();
        dialog.setCancelable(true);
        dialog.setOnOpenVipClickListener(new VipPromptFragment.OpenVipListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();

                chatAdapter.removeFooterView(thinkingFooterView);
                HashMap<String, Object> map = new HashMap<>();
                map.put("btnName", "取消");
                MobclickAgent.onEventObject(BaseApplication.instance, "chat_open_vip_click", map);
            }

            @Override
            public void onOpenVip() {
                dialog.dismiss();
                chatAdapter.removeFooterView(thinkingFooterView);
                Bundle bundle = new Bundle();
                // The source tag includes the assistant's nickname; with nickname "X" it is
                // "助手模板-X".
                bundle.putString("analytics_source", "助手模板-" + aiNickname);
                openActivity(OpenVipActivity.class, bundle);

                HashMap<String, Object> map = new HashMap<>();
                map.put("btnName", "去开通");
                MobclickAgent.onEventObject(BaseApplication.instance, "chat_open_vip_click", map);
            }
        });
        // The page event is logged right after the dialog is shown, whichever button is later
        // chosen.
        dialog.show(getSupportFragmentManager(), "OpenVipDialog");

        Analytics.onPageEvent("AI对话");
    }


    /**
     * Handles the assistant chosen on another screen. When the returned JSON parses, it applies
     * the same identity, UI and reload steps as loadCurrentChat.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and results without data.
        if (requestCode == REQUEST_CODE && data != null) {
            if (resultCode == 101) {
                // 处理返回的数据
                String chatStr = data.getStringExtra("currChatStr");
                // Nothing happens, not even saving or broadcasting, when the extra is missing or
                // empty.
                if (!TextUtils.isEmpty(chatStr)) {
                    CreateChatResponse currChat = (CreateChatResponse) new Gson().fromJson(chatStr, CreateChatResponse.class);

                    // Gson gives null for the JSON literal null; the string is still saved and
                    // broadcast below in that case.
                    if (currChat != null) {
                        {
                            chatId = currChat.getChatid();
                            oppositeId = currChat.getOppositeid();
                            aiAvatar = currChat.getAiavatar();
                            aiNickname = currChat.getAinickname();
                        }

                        // 切换助手时需要更改UI数据

                        {
                            RequestBuilder headerOptions = Glide.with(context).load(aiAvatar).centerCrop().placeholder(R.mipmap.add).error(R.mipmap.add).circleCrop();
                            ((RequestBuilder) headerOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(headerAvatar);
                            Glide.with(context).load(aiAvatar).centerCrop().placeholder(R.mipmap.add).error(R.mipmap.add).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(footerAvatar);
                            Glide.with(context).load(aiAvatar).centerCrop().placeholder(R.mipmap.add).error(R.mipmap.add).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ChatBinding) binding).avatarImage);
                            headerName.setText(aiNickname);
                            footerName.setText(aiNickname);
                            chatAdapter.aiAvatar = aiAvatar;
                            chatAdapter.aiNickname = aiNickname;
                        }

                        // As in loadCurrentChat, paging restarts and the old chat's messages are
                        // dropped before reloading.
                        pageNum = 1;
                        messages.clear();
                        loadSmartDetail();
                        loadChatHistory();
                    }
                    // Saved as the current chat so later calls to loadCurrentChat restore this
                    // assistant.
                    PrefsUtil.putString(context, "current_chat", chatStr);
                    // Posts RefreshCurrChatEvent(true) on the default EventBus for its
                    // subscribers.
                    EventBus.getDefault().post(new RefreshCurrChatEvent(true));
                }
            }
        }
    }

    /**
     * Stops every dot animation started in initView before the base class tears down.
     */
    @Override
    public final void onDestroy() {
        if (loadingAnimations != null) {
            // The raw map is cast entry by entry to typed ImageView/AnimationDrawable pairs.
            for (Object obj : loadingAnimations.entrySet()) {
                Map.Entry<ImageView, AnimationDrawable> entry = (Map.Entry<ImageView, AnimationDrawable>) obj;
                if (entry != null) {
                    entry.getValue().stop();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * The back key is fully handled here and returns true, so the default back handling is not
     * run.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            Analytics.onClickEvent("返回");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
