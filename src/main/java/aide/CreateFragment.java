/*
 * Builds the writing-tools home screen. It checks and binds the layout's views by hand, requests
 * the AI channel list in the background, and opens a feature activity for each tapped tile while
 * logging the tap. The channel request runs on the io scheduler, is delivered on the main thread
 * to a CreateV2Callback built on ChatWorkViewModel, and is disposed with the fragment's lifecycle.
 * The view model's LiveData then feeds the observers registered in initViewModel. initData reads
 * the viewModel field that initViewModel assigns, so that method must run first.
 */
package aide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.base.BaseFragment;
import app.dialog.CustomerServiceDialog;
import app.listeners.LiveDataObserver;
import app.listeners.MultiTypeCallback;
import app.viewmodel.ChatWorkViewModel;
import app.viewmodel.CreateV2Callback;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveCheckActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExtractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import util.Analytics;
import androidx.viewbinding.ViewBinding;
import databinding.FragmentCreateBinding;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;



import utils.ViewUtils;

public final class CreateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Scoped to this fragment's ViewModelStore. It is assigned in initViewModel, observed there,
     * and passed to the channel request in initData.
     */
    public ChatWorkViewModel viewModel;
    public ArrayList audioItems = new ArrayList<>();
    public ArrayList recentItems = new ArrayList<>();
    public ArrayList titles;
    public ArrayList fragments;
    public static final int DEFAULT_TAB = 0;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the parent supplies layout parameters but the view is not
        // added to it here.
        View view = inflater.inflate(2131427507, parent, false);
        // id always holds the identifier of the lookup in progress, so when one lookup fails, the
        // exception after the block can name that exact view.
        int id;
        // Each lookup breaks out of this labeled block on null. The binding is returned only when
        // every required view is found, so reaching the code after the block means a view was
        // missing.
        missingId: {
            id = 2131230894;
            ConstraintLayout extractLayout = (ConstraintLayout) Analytics.findChildViewById(id, view);
            if (extractLayout == null) {
                break missingId;
            }
            // Some views are looked up only to confirm they exist and are not handed to the
            // binding; the layout must still contain them or this method throws.
            id = 2131230910;
            if ((ConstraintLayout) Analytics.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131230911;
            ConstraintLayout sensitiveLayout = (ConstraintLayout) Analytics.findChildViewById(id, view);
            if (sensitiveLayout == null) {
                break missingId;
            }
            id = 2131230919;
            if ((ConstraintLayout) Analytics.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231087;
            if ((ImageView) Analytics.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231093;
            ImageView counterfeitImage = (ImageView) Analytics.findChildViewById(id, view);
            if (counterfeitImage == null) {
                break missingId;
            }
            id = 2131231103;
            if ((ImageView) Analytics.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231104;
            if ((ImageView) Analytics.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231110;
            ImageView mineImage = (ImageView) Analytics.findChildViewById(id, view);
            if (mineImage == null) {
                break missingId;
            }
            id = 2131231123;
            if ((ImageView) Analytics.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231124;
            ImageView smartCreateImage = (ImageView) Analytics.findChildViewById(id, view);
            if (smartCreateImage == null) {
                break missingId;
            }
            id = 2131231160;
            LinearLayout abbrLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (abbrLayout == null) {
                break missingId;
            }
            id = 2131231162;
            LinearLayout abstractLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (abstractLayout == null) {
                break missingId;
            }
            id = 2131231179;
            LinearLayout continueLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (continueLayout == null) {
                break missingId;
            }
            id = 2131231180;
            LinearLayout convertLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (convertLayout == null) {
                break missingId;
            }
            id = 2131231195;
            LinearLayout expandLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (expandLayout == null) {
                break missingId;
            }
            id = 2131231202;
            LinearLayout keywordLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (keywordLayout == null) {
                break missingId;
            }
            id = 2131231234;
            LinearLayout translateLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (translateLayout == null) {
                break missingId;
            }
            id = 2131231235;
            LinearLayout ttsLayout = (LinearLayout) Analytics.findChildViewById(id, view);
            if (ttsLayout == null) {
                break missingId;
            }
            id = 2131231432;
            View statusBarView = Analytics.findChildViewById(id, view);
            if (statusBarView == null) {
                break missingId;
            }
            id = 2131231445;
            SlidingTabLayout tabLayout = (SlidingTabLayout) Analytics.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = 2131231599;
            TextView inputText = (TextView) Analytics.findChildViewById(id, view);
            if (inputText == null) {
                break missingId;
            }
            id = 2131231676;
            TextView serviceText = (TextView) Analytics.findChildViewById(id, view);
            if (serviceText == null) {
                break missingId;
            }
            id = 2131231766;
            ViewPager viewPager = (ViewPager) Analytics.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // The root must be a LinearLayout, else the cast throws ClassCastException. The
            // argument order has to match the FragmentCreateBinding constructor exactly, because
            // many arguments share a type and a swap would still compile.
            return new FragmentCreateBinding((LinearLayout) view, extractLayout, sensitiveLayout, counterfeitImage,
                    mineImage, smartCreateImage, abbrLayout, abstractLayout, continueLayout, convertLayout,
                    expandLayout, keywordLayout, translateLayout, ttsLayout, statusBarView, tabLayout, inputText,
                    serviceText, viewPager);
        }
        // Turns the numeric id into its resource name, so the exception message names the missing
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ViewUtils.fitStatusBar(((FragmentCreateBinding) binding).statusBarView);
        ChatWorkViewModel model = viewModel;
        // The channel request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        Observable channels = ApiClients.service().getAiChannels(map);
        MultiTypeCallback mapper = new MultiTypeCallback(14);
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, so the callback always runs on the main thread.
        Observable<Object> scheduled = channels.map(mapper).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // AutoDispose ties the subscription to this fragment's lifecycle and disposes it, so a
        // late response is not delivered after the fragment is gone.
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.from(this);
        CreateV2Callback callback = new CreateV2Callback(model, model);
        // Subscribing is what starts the request; each call to initData issues another one.
        scheduled.as(requestContext).subscribe(callback);
    }

    /**
     * Every tile, icon and the input box share this fragment as their listener, so onClick must
     * have a case for each view's id. A view whose id has no case there does nothing when tapped.
     */
    @Override
    public final void initListeners() {
        ((FragmentCreateBinding) binding).mineImage.setOnClickListener(this);
        ((FragmentCreateBinding) binding).serviceText.setOnClickListener(this);
        ((FragmentCreateBinding) binding).smartCreateImage.setOnClickListener(this);
        ((FragmentCreateBinding) binding).counterfeitImage.setOnClickListener(this);
        ((FragmentCreateBinding) binding).ttsLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).continueLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).expandLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).abbrLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).convertLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).abstractLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).keywordLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).translateLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).extractLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).sensitiveLayout.setOnClickListener(this);
        ((FragmentCreateBinding) binding).inputText.setOnClickListener(this);
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds ChatWorkViewModel through its no-argument constructor. The
        // provider returns the same instance for this fragment's store until that store is
        // cleared.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ChatWorkViewModel.class);

        // Each observer uses the fragment as its lifecycle owner, so it is called only while the
        // fragment is at least started and is removed when the fragment is destroyed. Each
        // observer is also constructed with this fragment as its target.
        viewModel.channelsLiveData.observe(this, new CaseObserver(0, this));
        viewModel.errorData.observe(this, new LiveDataObserver(27, this));
        viewModel.completeData.observe(this, new ResultObserver(2, this));
    }

    /**
     * Dispatches on the clicked view's id. Most cases open one feature activity and then record
     * the tap with Analytics.trackClick, and some also send a named MobclickAgent event. Every
     * case returns, so nothing falls through, and ids without a case are ignored.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_audio:
                // Only this branch requires login: a signed-out user is sent to the login flow and
                // the tap is not tracked.
                if (!isLoggedIn()) {
                    toLogin();
                    return;
                } else {
                    openActivity(ChatActivity.class);
                    Analytics.trackClick("输入文本框");
                    return;
                }
            case R.id.ll_file_service:
                // The message, cancel and confirm texts are assigned as fields before show. Taps
                // on the dialog's bottom buttons go to a CreateActionListener that holds this
                // fragment.
                CustomerServiceDialog dialog = new CustomerServiceDialog(context);
                dialog.messageText = "是否前往微信联系人工客服？";
                dialog.cancelText = getResources().getString(R.string.text_cancel);
                dialog.confirmText = getResources().getString(R.string.text_confirm);
                dialog.setOnClickBottomListener(new CreateActionListener(this));
                dialog.show();
                Analytics.trackClick("联系客服");
                return;

            case R.id.iv_left:
                // Opens no activity. It only posts a KeyboardEvent carrying "show" on the default
                // EventBus for any registered subscriber.
                EventBus.getDefault().post(new KeyboardEvent("show"));
                Analytics.trackClick("我的");
                return;

            case R.id.ll_translation:
                openActivity(TextTranslateActivity.class);
                Analytics.trackClick("智能翻译");
                return;

            case R.id.ll_conversion:
                openActivity(TextConvertActivity.class);
                Analytics.trackClick("简繁体转换");
                return;

            case R.id.ll_abbreviation://缩写
                openActivity(TextAbbrActivity.class);
                Analytics.trackClick("缩写");

                // Besides trackClick, this case sends a MobclickAgent event with id
                // text_abbr_click and a btnName attribute; the continue, expand and dubbing cases
                // follow the same pattern with their own ids.
                HashMap<String, Object> axs = new HashMap<>();
                axs.put("btnName", "缩写");
                com.umeng.analytics.MobclickAgent.onEventObject(BaseApplication.b, "text_abbr_click", axs);
                return;

            case R.id.ll_continuation://续写
                openActivity(TextContinueActivity.class);
                Analytics.trackClick("续写");

                HashMap<String, Object> xx = new HashMap<>();
                xx.put("btnName", "续写");
                com.umeng.analytics.MobclickAgent.onEventObject(BaseApplication.b, "text_continue_click", xx);
                return;

            // Like translation, conversion, sensitive-word check, summary and keyword, this case
            // only opens its activity and calls trackClick.
            case R.id.ll_extract:
                openActivity(TextExtractActivity.class);
                Analytics.trackClick("文案提取");
                return;

            case R.id.ll_extend://扩写
                openActivity(TextExpandActivity.class);
                Analytics.trackClick("扩写");

                HashMap<String, Object> kx = new HashMap<>();
                kx.put("btnName", "扩写");
                com.umeng.analytics.MobclickAgent.onEventObject(BaseApplication.b, "text_expand_click", kx);
                return;

            case R.id.ll_sensitive:
                openActivity(SensitiveCheckActivity.class);
                Analytics.trackClick("敏感词检测");
                return;

            case R.id.ll_summarize:
                openActivity(TextAbstractActivity.class);
                Analytics.trackClick("摘要提取");
                return;

            case R.id.iv_counterfeit:
                openActivity(CounterfeitActivity.class);
                Analytics.trackClick("AI伪原创");

                // The two large image tiles report their attribute under tabName rather than
                // btnName, as the smart-create case below also does.
                HashMap<String, Object> jka = new HashMap<>();
                jka.put("tabName", "AI伪原创");
                com.umeng.analytics.MobclickAgent.onEventObject(BaseApplication.b, "counterfeit_click", jka);
                return;

            case R.id.ll_speech:
                openActivity(TtsActivity.class);
                Analytics.trackClick("配音");

                HashMap<String, Object> ps = new HashMap<>();
                ps.put("btnName", "配音");
                com.umeng.analytics.MobclickAgent.onEventObject(BaseApplication.b, "tts_click", ps);
                return;

            case R.id.ll_analyze:
                openActivity(TextKeywordActivity.class);
                Analytics.trackClick("关键字提取");
                return;

            case R.id.iv_smart_create:
                openActivity(SmartCreateActivity.class);
                Analytics.trackClick("智能写作");

                HashMap<String, Object> zn = new HashMap<>();
                zn.put("tabName", "智能写作");
                com.umeng.analytics.MobclickAgent.onEventObject(BaseApplication.b, "smart_create_click", zn);
                return;
        }
    }
}
