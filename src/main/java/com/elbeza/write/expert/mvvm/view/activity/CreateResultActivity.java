/*
 * Shows AI-written or passed-in text in a typewriter-style editor and lets the user copy, save,
 * share, export, rewrite or continue it. initViews reads the launch extras and then takes one of
 * two paths: it prints a given article, or, when none is given, it checks the user's remaining
 * uses and starts a streamed generation through startCreate. initViewModels creates the three view
 * models and routes their LiveData to numbered observer objects that are given this activity.
 * Through that reference they can reach its public fields, such as resultBuffer, buttonsEnabled
 * and exportTask. startExport runs the export off the main thread, and onDestroy disposes that
 * subscription.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.widget.PrinterEditText;

import io.reactivex.Observable;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

import util.Analytics;

import databinding.CreateResultBinding;


import io.reactivex.android.schedulers.AndroidSchedulers;


import io.reactivex.schedulers.Schedulers;

import toast.ToastUtil;

import app.listeners.ExportCallback;
import app.listeners.ShareCallback;
import app.listeners.CreateResultOpenConfirmListener;
import app.listeners.CreateResultClickListener;
import app.listeners.ExportClickListener;
import app.listeners.CreateResultClickListener2;
import app.listeners.CreateResultObserver;
import app.listeners.CreateResultObserver2;
import app.listeners.CreateResultObserver3;
import app.listeners.CreateResultCallback;

import app.dialog.VipPromptFragment;
import app.dialog.OpenConfirmFragment;

import app.viewmodel.WriteViewModel;
import app.viewmodel.StreamWriteViewModel;
import app.viewmodel.ChatWorkViewModel;

public class CreateResultActivity extends BaseActivity<CreateResultBinding> {

    public static final int
            DEFAULT_INDEX = 0;

    /**
     * Selects the page mode in initViews: "文案提取" hides the create tip and create actions and shows
     * the extraction actions, "编辑" keeps the tip, and any other value, null included, uses the
     * "创作结果" title.
     */
    public String title;
    public String template;
    public String inputText;
    public String aiType;
    public String doMainId;
    public String strength;

    public String wkId;
    public String wkName;

    /**
     * Starts as "1" and is replaced in initViews by the stored company_type preference, which
     * itself falls back to "1".
     */
    public String companyType = "1";
    public String source;

    public WriteViewModel exportViewModel;

    public StreamWriteViewModel createViewModel;

    public ChatWorkViewModel articleViewModel;
    public Disposable exportTask;
    /** The same view model as articleViewModel; it deducts a use before a regeneration. */
    public ChatWorkViewModel countViewModel;

    //当前文章内容
    public String article;
    /** The text last copied from the result view. */
    public String content;
    /** The text the article was written from (inputText), used again to regenerate. */
    public String prompt;
    /** Where the page was opened from (the source extra), as the copy and regenerate buttons read it. */
    public String createType;

    /**
     * Replaced with a new empty builder on every startCreate call, so text collected for one
     * generation never carries into the next.
     */
    public StringBuilder resultBuffer;

    public OpenConfirmFragment confirmOpenDialog;

    /**
     * Gate read by onWriteFinish; while it is false, the gray, disabled buttons set up in
     * initViews stay that way after the typewriter finishes.
     */
    public boolean buttonsEnabled = false;
    public boolean pendingFlag = false;
    /**
     * Set by both initViews and the text watcher as the length of ClipboardUtils.filterText of the
     * text, so a filtered length of 120 shows as "120字".
     */
    public int wordCount;
    public String savePath;

    public String exportFormat = "txt"; // 默认txt
    public String storageType = "local"; // 默认local
    /**
     * Read once when the activity is constructed; startExport creates this directory if it does
     * not exist yet.
     */
    public final String exportDir = FileUtils.exportPath;

    public VipPromptFragment openVipDialog; //开通vip提示
    /**
     * Loaded from preferences in initViews only when no article was passed; the VIP prompt's open
     * handler reads it to decide whether to show the confirmation dialog.
     */
    public int remainCount = 0;
    public String accountId;

    public String extraInfo;
    @Override
    public final CreateResultBinding inflateBinding() {
        return CreateResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {

        //获取传递过来的参数
        title = getIntent().getStringExtra("title");
        template = getIntent().getStringExtra("template");
        inputText = getIntent().getStringExtra("inputText");
        prompt = inputText;
        aiType = getIntent().getStringExtra("aiType");
        article = getIntent().getStringExtra("article");
        doMainId = getIntent().getStringExtra("doMainId");
        strength = getIntent().getStringExtra("strength");
        wkId = getIntent().getStringExtra("wkId");
        wkName = getIntent().getStringExtra("wkName");
        source = getIntent().getStringExtra("source");
        createType = source;
        // accountId and companyType are passed with every generation request that startCreate
        // sends.
        accountId = PrefsUtil.getAccountId(context);
        companyType = PrefsUtil.getString(context, "company_type", "1");

        if ("文案提取".equals(title)) {
            setTitleText("提取结果");
            ((CreateResultBinding) binding).tvCreateTip.setVisibility(View.GONE);
            ((CreateResultBinding) binding).layoutCreateActions.setVisibility(View.GONE);
            ((CreateResultBinding) binding).layoutExtractActions.setVisibility(View.VISIBLE);
        } else if ("编辑".equals(title)) {
            setTitleText("编辑");
            ((CreateResultBinding) binding).tvCreateTip.setVisibility(View.VISIBLE);
        } else {
            setTitleText("创作结果");
            ((CreateResultBinding) binding).tvCreateTip.setVisibility(View.VISIBLE);
        }

        // When an article was passed in, the page only displays it and counts its words; no use
        // check and no generation request happen on this path.
        if (!TextUtils.isEmpty(article)) {
            ((CreateResultBinding) binding).etContent.printText(article);
            wordCount = ClipboardUtils.filterText(article).length();
            ((CreateResultBinding) binding).tvWordCount.setText(wordCount + "字");
        } else {
            ((CreateResultBinding) binding).tvCopy.setEnabled(false);
            ((CreateResultBinding) binding).tvCopy.setTextColor(getResources().getColor(R.color.gray));
            ((CreateResultBinding) binding).tvExportBottom.setEnabled(false);
            ((CreateResultBinding) binding).tvExportBottom.setTextColor(getResources().getColor(R.color.gray));
            ((CreateResultBinding) binding).tvSave.setEnabled(false);
            ((CreateResultBinding) binding).tvSave.setTextColor(getResources().getColor(R.color.gray));
            ((CreateResultBinding) binding).tvContinue.setEnabled(false);
            ((CreateResultBinding) binding).tvContinue.setBackgroundResource(R.drawable.shape_btn_gray_4radius);

            //生成内容前,查询次数,
            remainCount = PrefsUtil.getRemainingTimes(context);
            //如果不是Vip
            if (!PrefsUtil.isVip(context) && !PrefsUtil.isMember(context)) {
                // VIPs and members skip both the prompt and checkTimes; anyone else with zero or
                // fewer uses gets the non-cancelable VIP prompt, otherwise the count is checked
                // through articleViewModel.checkTimes.
                if (remainCount <= 0) {
                    showOpenVipDialog();
                } else {
                    articleViewModel.checkTimes(this);
                }
            }
            // Reached on every call through this branch, including when the VIP prompt was just
            // shown, so the generation request is sent whatever the use count.
            startCreate(inputText);
        }
    }

    @Override
    public final void setListeners() {
        // 监听输入变化
        ((CreateResultBinding) binding).etContent.setOnWriteTextChangedListener(new PrinterEditText.OnWriteTextChangedListener() {
            @Override
            public void onWriteStart() {

            }

            @Override
            public void onWriteFinish() {
                // Reverses the disabled state from initViews: it restores the primary text color,
                // puts the gradient background on the continue button and shows the share and top
                // export buttons; when buttonsEnabled is false, nothing changes.
                if (buttonsEnabled) {
                    ((CreateResultBinding) binding).tvCopy.setEnabled(true);
                    ((CreateResultBinding) binding).tvCopy.setTextColor(getResources().getColor(R.color.primary));
                    ((CreateResultBinding) binding).tvExportBottom.setEnabled(true);
                    ((CreateResultBinding) binding).tvExportBottom.setTextColor(getResources().getColor(R.color.primary));
                    ((CreateResultBinding) binding).tvSave.setEnabled(true);
                    ((CreateResultBinding) binding).tvSave.setTextColor(getResources().getColor(R.color.primary));
                    ((CreateResultBinding) binding).tvContinue.setEnabled(true);
                    ((CreateResultBinding) binding).tvContinue.setBackgroundResource(R.drawable.shape_gradient_9024ff_4radius);
                    ((CreateResultBinding) binding).tvShare.setVisibility(View.VISIBLE);
                    ((CreateResultBinding) binding).tvExport.setVisibility(View.VISIBLE);
                }
            }
        });

        //实时统计字数
        ((CreateResultBinding) binding).etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts on every change to the editor text, so the label follows both user
                // edits and text written into the editor.
                wordCount = ClipboardUtils.filterText(editable.toString()).length();
                ((CreateResultBinding) binding).tvWordCount.setText(wordCount + "字");
            }
        });

        ((CreateResultBinding) binding).tvShare.setOnClickListener(new CreateResultClickListener(this, 0));
        ((CreateResultBinding) binding).tvExport.setOnClickListener(new ExportClickListener(this, 0));
        ((CreateResultBinding) binding).tvCopy.setOnClickListener(new CreateResultClickListener2(this, 0));
        ((CreateResultBinding) binding).tvRewrite.setOnClickListener(new CreateResultClickListener(this, 1));
        ((CreateResultBinding) binding).tvExportBottom.setOnClickListener(new ExportClickListener(this, 1));
        ((CreateResultBinding) binding).tvSave.setOnClickListener(new CreateResultClickListener2(this, 1));
        ((CreateResultBinding) binding).tvContinue.setOnClickListener(new CreateResultClickListener(this, 2));
    }

    @Override
    public final void initViewModels() {
        // Each provider uses this activity's own ViewModelStore, so an instance lasts across
        // configuration changes; NewInstanceFactory needs a no-argument constructor on each view
        // model class.
        exportViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);
        articleViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);
        countViewModel = articleViewModel;
        createViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(StreamWriteViewModel.class);
        // Every observer is registered with this activity as lifecycle owner, so it gets updates
        // only while the activity is at least started and is removed when the activity is
        // destroyed.
        exportViewModel.loginResult.observe(this, new CreateResultObserver(this, 0));
        exportViewModel.errorMsg.observe(this, new CreateResultObserver(this, 1));
        exportViewModel.loadState.observe(this, new CreateResultObserver2(this, 1));

        articleViewModel.workNameResult.observe(this, new CreateResultObserver3(this, 1));
        articleViewModel.renameResult.observe(this, new CreateResultObserver(this, 2));
        articleViewModel.checkResult.observe(this, new CreateResultObserver2(this, 2));
        articleViewModel.boolResult.observe(this, new CreateResultObserver3(this, 2));
        articleViewModel.errorMsg.observe(this, new CreateResultObserver(this, 3));
        articleViewModel.loadState.observe(this, new CreateResultObserver2(this, 3));
        createViewModel.aiWriteResult.observe(this, new CreateResultObserver3(this, 3));
        createViewModel.streamResult.observe(this, new CreateResultObserver2(this, 0));
        createViewModel.errorMsg.observe(this, new CreateResultObserver3(this, 0));

    }

    @Override
    public final void handleBack() {
        // The back key in onKeyDown does the same two steps, so both exits close the page and log
        // the same "返回" click.
        closePage();
        Analytics.logClick("返回");
    }

    /**
     * Clears the editor and resets resultBuffer before the streamed request is sent, so output
     * from an earlier run is not appended to; the remaining request values come from fields set in
     * initViews.
     */
    public final void startCreate(String inputText) {
        ((CreateResultBinding) binding).etContent.clearText(); //开始前，清空现有
        resultBuffer = new StringBuilder();
        createViewModel.requestAiWriteStream(inputText, aiType, doMainId, companyType, accountId, strength);
    }

    //开通vip的dialog
    public final void showOpenVipDialog() {
        openVipDialog = VipPromptFragment.newInstance();
        // Not cancelable, so the user can only leave it through one of its two buttons.
        openVipDialog.setCancelable(false);
        openVipDialog.setOnOpenVipClickListener(new VipPromptFragment.OpenVipListener() {
            @Override
            public void onOpenVip() {
                // Status is read from preferences again at click time. VIP dismisses the prompt
                // and member closes the page. Otherwise, with zero or fewer uses, the prompt is
                // swapped for the non-cancelable confirmation; with uses left, no dialog action
                // happens.
                if (PrefsUtil.isVip(context)) {
                    openVipDialog.dismiss();
                } else if (PrefsUtil.isMember(context)) {
                    closePage();
                } else if (remainCount <= 0) {
                    confirmOpenDialog = new OpenConfirmFragment();
                    Bundle args = new Bundle();
                    confirmOpenDialog.setArguments(args);
                    confirmOpenDialog.setCancelable(false);
                    confirmOpenDialog.setOnConfirmOpenClickListener(new CreateResultOpenConfirmListener(CreateResultActivity.this));
                    confirmOpenDialog.show(getSupportFragmentManager(), "ConfirmOpenDialog");
                    if (openVipDialog != null) {
                        openVipDialog.dismiss();
                    }
                }
                // This button's analytics event is sent only when the page was opened from "智能写作",
                // and it carries btnName "取消".
                if ("智能写作".equals(source)) {
                    HashMap map = new HashMap();
                    map.put("btnName", "取消");
                    MobclickAgent.onEventObject(BaseApplication.appContext, "smart_create_open_vip_click", map);
                }
            }

            @Override
            public void onCancel() {
                // Opens OpenVipActivity with the source as analytics_source, logs btnName "去开通"
                // for every source, then closes this page.
                Bundle bundle = new Bundle();
                bundle.putString("analytics_source", source);
                openActivity(OpenVipActivity.class, bundle);
                HashMap<String, Object> map = new HashMap<>();
                map.put("btnName", "去开通");
                MobclickAgent.onEventObject(BaseApplication.appContext, "smart_create_open_vip_click", map);
                closePage();
            }
        });
        openVipDialog.show(getSupportFragmentManager(), "OpenVipDialog");
        Analytics.logVipDialogShow(source);
    }

    @Override
    public final void onDestroy() {
        // Stops an unfinished export so its main-thread callbacks do not run after the activity is
        // destroyed.
        if (exportTask != null && !exportTask.isDisposed()) {
            exportTask.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            Analytics.logClick("返回");
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Static and given the activity explicitly, so objects holding the activity can start an
     * export; dir goes to ExportCallback, and name selects the format.
     */
    public static void startExport(CreateResultActivity activity, String dir, String name) {
        if (!FileUtils.isExists(activity.exportDir)) {
            FileUtils.createDir(activity.exportDir);
        }
        // The base name is wkName followed by the formatted current time; a null wkName becomes
        // the text "null" through string concatenation before ClipboardUtils.toFileName builds the
        // file name.
        String timestamp = activity.wkName + AudioTimeUtil.formatTime(System.currentTimeMillis(), AudioTimeUtil.TimeFormat.ALL_TIME_S);
        String fileName = ClipboardUtils.toFileName(timestamp);
        // Only "txt" and "word" set savePath, to exportDir/name.txt or exportDir/name.doc; for
        // name "word" and file name report1, savePath is exportDir + "/report1.doc". Any other
        // name leaves the previous savePath as it was.
        if ("txt".equals(name)) {
            ToastUtil.showTip(activity, "导出TXT...");
            activity.savePath = activity.exportDir + "/" + fileName + ".txt";
        } else if ("word".equals(name)) {
            ToastUtil.showTip(activity, "导出WORD...");
            activity.savePath = activity.exportDir + "/" + fileName + ".doc";
        }

        // The work subscribes on the io scheduler and delivers on the main thread, so
        // ShareCallback and CreateResultCallback run where views can be touched.
        Observable exportTask = Observable.create(new ExportCallback(0, activity, name, dir))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Disposable observer = exportTask.subscribe(new ShareCallback(activity, fileName, name), new CreateResultCallback(activity));
        // Stored so onDestroy can dispose it; a later export replaces this reference.
        activity.exportTask = observer;
    }

    /** Leaves the page once the open-VIP confirmation is answered without remaining uses. */
    public final void refresh() {
        closePage();
    }

    /**
     * Exposes getSupportFragmentManager as a public method to code that holds this activity.
     */
    public final FragmentManager supportFragmentManager() {
        return getSupportFragmentManager();
    }

}
