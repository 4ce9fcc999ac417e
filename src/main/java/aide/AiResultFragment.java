/*
 * Shows an AI-generated article in a PrinterEditText, either printing text passed in the arguments
 * or requesting a new stream through rewriteViewModel, and lets the user export the text as a TXT
 * or DOC file or request a rewrite. onCreate reads the work id, name, template and generation
 * options from the arguments. initViewModels wires each LiveData to an observer class that calls
 * back into this fragment's public fields. initData then either prints the supplied article or
 * checks VIP, login and free-count state before starting generation. An export runs a
 * TextFileExportTask on the IO scheduler and delivers its result on the main thread; the
 * subscription is kept in exportDisposable so onDestroy can cancel it.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.event.RefreshButtonEvent;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.widget.PrinterEditText;

import java.util.HashMap;

import util.Analytics;
import app.base.BaseFragment;
import app.base.ClickDispatcher;
import databinding.FragmentAiResultBinding;
import app.dialog.OpenConfirmFragment;
import app.dialog.VipPromptFragment;
import app.dispatch.ClickListener;
import app.listeners.TextFileExportTask;
import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;
import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.StreamWriteViewModel;
import app.viewmodel.WriteViewModel;

public final class AiResultFragment extends BaseFragment {

    /**
     * Free-use threshold: when freeCount is at or below this value, no free uses remain and the
     * VIP prompt is shown instead of calling sendMessage.
     */
    public static final int MIN_COUNT = 0;

    public WriteViewModel extractViewModel;

    public ChatWorkViewModel worksViewModel;

    public StreamWriteViewModel rewriteViewModel;

    public String workId;
    public String workName;
    public String title;
    public String template;
    public String aiType;
    public String domainId;
    public String strength;
    public String article;
    public String companyType = "1";
    public String token;

    /**
     * Length of the editor text after ClipboardUtils.stripWhitespace. It is recomputed after every
     * edit and shown in wordCountText with the 字 suffix.
     */
    public int wordCount;

    /**
     * startRewrite replaces this with an empty builder before each request, so text from an
     * earlier run is not carried into a new one.
     */
    public StringBuilder resultBuilder;

    /**
     * Checked in onWriteFinished: the export and rewrite buttons appear and RefreshButtonEvent is
     * posted only while this is true.
     */
    public boolean buttonsVisible = false;

    public boolean isProcessing = false;

    /**
     * Read from preferences in initData, and only when no article was passed. It is compared with
     * MIN_COUNT there and again when the VIP prompt is cancelled.
     */
    public int freeCount = MIN_COUNT;

    public VipPromptFragment openVipDialog;

    /**
     * Either "txt" or "word". ShareMenuListener sets it before it opens the share dialog.
     */
    public String exportType = "txt";

    public String exportMode = "local";

    public final String exportDir = FileUtils.BASE_DIR;

    /**
     * Set by startExport to exportDir plus a timestamped name ending in .txt or .doc. It is left
     * unchanged when the type is neither value.
     */
    public String exportPath;

    /**
     * Held so onDestroy can dispose an export that is still running when the fragment is
     * destroyed.
     */
    public Disposable exportDisposable;

    /**
     * Text that ShareMenuListener's third option copies to the clipboard.
     */
    public String copyText;

    /**
     * Static, so listener classes can start an export for a given fragment. content is the text to
     * write, and type must be "txt" or "word" for a loading message and path to be set.
     */
    public static void startExport(AiResultFragment aiResultFragment, String content, String type) {

        // The export directory is created on first use so the writer has somewhere to put the
        // file.
        if (!FileUtils.exists(aiResultFragment.exportDir)) {
            FileUtils.createDir(aiResultFragment.exportDir);
        }
        // The base name is the work name followed by the current time formatted down to seconds,
        // passed through toFileName. The same name is handed to the result consumer below, so it
        // matches exportPath.
        String millisToDateTime = ClipboardUtils.toFileName(aiResultFragment.workName + AudioTimeUtil.formatTime(System.currentTimeMillis(), AudioTimeUtil.TimeFormat.ALL_TIME_S));
        if ("txt".equals(type)) {
            aiResultFragment.showLoading("导出TXT...");
            aiResultFragment.exportPath = aiResultFragment.exportDir + "/" + millisToDateTime + ".txt";
        } else if ("word".equals(type)) {
            aiResultFragment.showLoading("导出WORD...");
            aiResultFragment.exportPath = aiResultFragment.exportDir + "/" + millisToDateTime + ".doc";
        }

        // This TextFileExportTask is the Observable's source and is built with the type and the
        // content to write.
        TextFileExportTask exportCallable = new TextFileExportTask(1, aiResultFragment, type, content);
        // Writing happens on the IO scheduler, and the consumer and failure handler run on the
        // main thread.
        Observable emit = Observable.create(exportCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // A second TextFileExportTask, given the file name and type, consumes the emitted result.
        // ExportFailureHandler receives any error from the chain.
        TextFileExportTask resultConsumer = new TextFileExportTask(3, aiResultFragment, millisToDateTime, type);
        ExportFailureHandler failureHandler = new ExportFailureHandler(aiResultFragment);
        Disposable exportTask = emit.subscribe(resultConsumer, failureHandler);
        // A later export overwrites this reference, so only the most recent subscription is
        // disposed in onDestroy.
        aiResultFragment.exportDisposable = exportTask;
    }

    @Override
    public final void onDestroy() {

        // A pending export is disposed before destruction so its main-thread callbacks do not run
        // against a destroyed fragment.
        Disposable exportTask = this.exportDisposable;
        if (exportTask != null && !exportTask.isDisposed()) {
            this.exportDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427503, container, false);
        // Every required child must be present; otherwise the missing id is reported below.
        int missingId = 2131230911;
        // missingId is updated before each lookup, so it names the view being checked whenever a
        // lookup returns null.
        ConstraintLayout layout = (ConstraintLayout) Analytics.findChildViewById(2131230911, view);
        if (layout != null) {
            missingId = 2131230990;
            PrinterEditText text = (PrinterEditText) Analytics.findChildViewById(2131230990, view);
            if (text != null) {
                missingId = 2131231468;
                if ((TextView) Analytics.findChildViewById(2131231468, view) != null) {
                    missingId = 2131231469;
                    if ((TextView) Analytics.findChildViewById(2131231469, view) != null) {
                        missingId = 2131231470;
                        if ((TextView) Analytics.findChildViewById(2131231470, view) != null) {
                            missingId = 2131231471;
                            if ((TextView) Analytics.findChildViewById(2131231471, view) != null) {
                                missingId = 2131231472;
                                if ((TextView) Analytics.findChildViewById(2131231472, view) != null) {
                                    missingId = 2131231473;
                                    if ((TextView) Analytics.findChildViewById(2131231473, view) != null) {
                                        missingId = 2131231523;
                                        if ((TextView) Analytics.findChildViewById(2131231523, view) != null) {
                                            missingId = 2131231542;
                                            TextView view1 = (TextView) Analytics.findChildViewById(2131231542, view);
                                            if (view1 != null) {
                                                missingId = 2131231675;
                                                TextView view2 = (TextView) Analytics.findChildViewById(2131231675, view);
                                                if (view2 != null) {
                                                    missingId = 2131231750;
                                                    TextView view3 = (TextView) Analytics.findChildViewById(2131231750, view);
                                                    if (view3 != null) {
                                                        missingId = 2131231751;
                                                        TextView view4 = (TextView) Analytics.findChildViewById(2131231751, view);
                                                        if (view4 != null) {
                                                            missingId = 2131231761;
                                                            if (Analytics.findChildViewById(2131231761, view) != null) {
                                                                // Only the root, the container, the editor and four
                                                                // text views go into the binding. The other lookups
                                                                // only check that those views are present.
                                                                return new FragmentAiResultBinding((LinearLayout) view, layout, text,
                                                                        view1, view2, view3, view4);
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
        // Resolves the id to its resource name for the message. This point is reached only when
        // some lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

        // The token and company type (default "1") are read before either branch because
        // startRewrite passes both to the request.
        token = PrefsUtil.getToken(activity);
        companyType = PrefsUtil.getString(activity, "company_type", "1");

        // When an article is passed in, it is printed directly and counted, and no generation
        // request is made.
        if (!TextUtils.isEmpty(article)) {
            ((FragmentAiResultBinding) binding).contentEdit.printText(article);
            wordCount = ClipboardUtils.stripWhitespace(article).length();
            ((FragmentAiResultBinding) binding).wordCountText.setText(wordCount + "字");
        } else {

            // Only users who are neither VIP nor logged in are metered: with no free uses left
            // they get the VIP prompt, otherwise sendMessage is called on worksViewModel.
            freeCount = PrefsUtil.getFreeCount(activity);
            if (!PrefsUtil.isVip(activity) && !PrefsUtil.isLoggedIn(activity)) {
                if (freeCount <= MIN_COUNT) {
                    showOpenVipDialog();
                } else {
                    worksViewModel.sendMessage(this);
                }
            }

            // Generation starts with the template id read in onCreate.
            startRewrite(template);
        }
    }

    @Override
    public final void bindListeners() {

        ((FragmentAiResultBinding) binding).contentEdit.setOnWriteTextChangedListener(new PrinterEditText.OnWriteTextChangedListener() {

            @Override
            public void onWriting() {

            }

            @Override
            public void onWriteFinished() {
                // Fires when the editor finishes printing. Nothing changes here unless
                // buttonsVisible has been set.
                if (buttonsVisible) {
                    ((FragmentAiResultBinding) binding).exportButton.setVisibility(View.VISIBLE);
                    ((FragmentAiResultBinding) binding).rewriteButton.setVisibility(View.VISIBLE);
                    // Other EventBus subscribers are told that the buttons are now shown.
                    EventBus.getDefault().post(new RefreshButtonEvent(true));
                }
            }
        });

        ((FragmentAiResultBinding) binding).contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounted after every change so the label follows the current editor contents.
                wordCount = ClipboardUtils.stripWhitespace(s.toString()).length();
                ((FragmentAiResultBinding) binding).wordCountText.setText(wordCount + "字");
            }
        });

        ((FragmentAiResultBinding) binding).exportButton.setOnClickListener(new ClickDispatcher(25, this));

        ((FragmentAiResultBinding) binding).rewriteButton.setOnClickListener(new ClickListener(24, this));
    }

    @Override
    public final void initViewModels() {

        // Each view model comes from this fragment's own ViewModelStore through
        // NewInstanceFactory, so it is scoped to the fragment rather than shared with the
        // activity.
        extractViewModel = new androidx.lifecycle.ViewModelProvider(getViewModelStore(), new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);

        worksViewModel = new androidx.lifecycle.ViewModelProvider(getViewModelStore(), new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);

        rewriteViewModel = new androidx.lifecycle.ViewModelProvider(getViewModelStore(), new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(StreamWriteViewModel.class);

        // The observer classes are shared dispatchers: the second argument selects which branch of
        // their onChanged handles this LiveData.
        extractViewModel.loginResult.observe(this, new ActionObserver(this, 0));
        extractViewModel.bootResult.observe(this, new ActionObserver(this, 1));

        extractViewModel.versionResult.observe(this, new StreamResponseObserver(this, 1));

        worksViewModel.workNameResult.observe(this, new AiWriteObserver(this, 1));
        worksViewModel.renameResult.observe(this, new ActionObserver(this, 2));

        worksViewModel.checkResult.observe(this, new StreamResponseObserver(this, 2));

        worksViewModel.boolResult.observe(this, new AiWriteObserver(this, 2));
        worksViewModel.chatCreatedResult.observe(this, new ActionObserver(this, 3));

        worksViewModel.submitResult.observe(this, new StreamResponseObserver(this, 3));

        rewriteViewModel.aiWriteResult.observe(this, new AiWriteObserver(this, 3));
        // Streamed output and errors from rewriteViewModel each go to their own observer branch.
        rewriteViewModel.streamResult.observe(this, new StreamResponseObserver(this, 0));
        rewriteViewModel.errorData.observe(this, new AiWriteObserver(this, 0));
    }

    /**
     * Clears the editor and the accumulated result, then requests a new stream with the given
     * template, the stored aiType, domainId and strength, and the token and company type read in
     * initData.
     */
    public final void startRewrite(String templateId) {
        ((FragmentAiResultBinding) binding).contentEdit.reset();
        resultBuilder = new StringBuilder();
        rewriteViewModel.requestAiWriteStream(templateId, aiType, domainId, companyType, token, strength);
    }

    /**
     * Shows a VIP prompt that cannot be dismissed by back or an outside tap, then records a page
     * start. The listener decides what happens on cancel and on the open button.
     */
    public final void showOpenVipDialog() {
        this.openVipDialog = VipPromptFragment.newInstance();
        openVipDialog.setCancelable(false);
        openVipDialog.setOnOpenVipClickListener(new VipPromptFragment.OpenVipListener() {

            @Override
            public void onCancel() {
                // On cancel, a VIP only closes the prompt, and a logged-in non-VIP leaves the
                // page. A user who is not logged in and has no free uses gets a second confirm
                // dialog in place of this prompt.
                if (PrefsUtil.isVip(activity)) {
                    openVipDialog.dismiss();
                } else if (!PrefsUtil.isLoggedIn(activity)) {
                    if (freeCount <= MIN_COUNT) {
                        OpenConfirmFragment openConfirmDialog = new OpenConfirmFragment();
                        openConfirmDialog.setArguments(new Bundle());
                        openConfirmDialog.setCancelable(false);
                        // OpenVipConfirmListener handles that dialog's buttons and repeats the VIP
                        // check.
                        openConfirmDialog.setOnConfirmOpenClickListener(new OpenVipConfirmListener(AiResultFragment.this, openConfirmDialog));
                        openConfirmDialog.show(getChildFragmentManager(), "ConfirmOpenDialog");
                        if (openVipDialog != null) {
                            openVipDialog.dismiss();
                        }
                    }
                } else {
                    activity.closePage();
                }
                // The cancel click is logged in every branch.
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("btnName", "取消");
                MobclickAgent.onEventObject(BaseApplication.appContext, "counterfeit_open_vip_click", eventMap);
            }

            @Override
            public void onOpenVip() {
                Bundle bundle = new Bundle();
                bundle.putString("analytics_source", "AI伪原创");
                // The page closes right after the VIP screen is launched, so the user does not
                // return to this fragment.
                openActivity(OpenVipActivity.class, bundle);
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("btnName", "去开通");
                MobclickAgent.onEventObject(BaseApplication.appContext, "counterfeit_open_vip_click", eventMap);
                activity.closePage();
            }
        });
        openVipDialog.show(getChildFragmentManager(), "OpenVipDialog");
        Analytics.onPageStart("AI伪原创");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys are read exactly as spelled here, for example "wkId" and "doMainId". An absent key
        // leaves its field null, and a null article sends initData down the generation branch.
        Bundle args = getArguments();
        if (args != null) {
            workId = args.getString("wkId");
            workName = args.getString("wkName");
            title = args.getString("title");
            template = args.getString("template");
            aiType = args.getString("aiType");
            domainId = args.getString("doMainId");
            strength = args.getString("strength");
            article = args.getString("article");
            args.getString("source");
        }
    }
}
