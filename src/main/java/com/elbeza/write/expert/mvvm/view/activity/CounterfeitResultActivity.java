/*
 * Shows a finished rewrite in a two-page ViewPager with a sliding tab strip, one page for the
 * result and one for the earlier text. initView copies nine string extras from the launching
 * Intent into fields, forwards all of them to an AiResultFragment and only the template extra to a
 * CharCountFragment, then wires both into the pager and the tabs. initListener attaches click
 * handlers to the back row and four buttons. onMessage, an EventBus subscriber, enables or
 * disables those four buttons together.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import utils.ViewUtils;
import app.base.ClickDispatcher;
import androidx.viewbinding.ViewBinding;
import databinding.CounterfeitResultBinding;
import util.Analytics;

import aide.AiResultFragment;
import aide.CharCountFragment;
import app.listeners.CounterfeitClickListener2;
import app.listeners.CounterfeitClickListener3;
import app.listeners.CounterfeitPagerAdapter;
import app.listeners.EmptyPageChangeListener2;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.event.RefreshButtonEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class CounterfeitResultActivity extends BaseActivity {

    /**
     * Same order as the fragments added in initView: index 0 goes with the AiResultFragment page
     * and index 1 with the CharCountFragment page.
     */
    public String[] tabTitles = {"优化后", "优化前"};
    /**
     * Replaced by a new list in initView before the two fragments are added, so a second initView
     * call would not stack extra pages.
     */
    public ArrayList fragments = new ArrayList<>();
    public String wkId;
    public String wkName;
    public String title;
    public String template;
    public String aiType;
    public String doMainId;
    public String strength;
    public String article;
    public String source;
    public AiResultFragment afterFragment;
    public CharCountFragment beforeFragment;
    @Override
    public final boolean useEventBus() {
        return true;
    }

    @Override
    public final ViewBinding createBinding() {
        // id tracks the view being looked up so the exception names the first missing one; the
        // ConstraintLayout found first is required but not kept, and the root is cast to
        // LinearLayout.
        View view = getLayoutInflater().inflate(2131427364, null, false);
        int id = 2131230919;
        if ((ConstraintLayout) Analytics.findChildViewById(2131230919, view) != null) {
            id = 2131231168;
            LinearLayout backLayout = (LinearLayout) Analytics.findChildViewById(2131231168, view);
            if (backLayout != null) {
                id = 2131231432;
                View statusBarView = Analytics.findChildViewById(2131231432, view);
                if (statusBarView != null) {
                    id = 2131231445;
                    SlidingTabLayout tabLayout = (SlidingTabLayout) Analytics.findChildViewById(2131231445, view);
                    if (tabLayout != null) {
                        id = 2131231560;
                        TextView firstButton = (TextView) Analytics.findChildViewById(2131231560, view);
                        if (firstButton != null) {
                            id = 2131231582;
                            TextView secondButton = (TextView) Analytics.findChildViewById(2131231582, view);
                            if (secondButton != null) {
                                id = 2131231660;
                                TextView thirdButton = (TextView) Analytics.findChildViewById(2131231660, view);
                                if (thirdButton != null) {
                                    id = 2131231667;
                                    TextView fourthButton = (TextView) Analytics.findChildViewById(2131231667, view);
                                    if (fourthButton != null) {
                                        id = 2131231766;
                                        ViewPager viewPager = (ViewPager) Analytics.findChildViewById(2131231766, view);
                                        if (viewPager != null) {
                                            return new CounterfeitResultBinding((LinearLayout) view, backLayout, statusBarView,
                                                    tabLayout, firstButton, secondButton, thirdButton, fourthButton, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ViewUtils.adjustForStatusBar(((CounterfeitResultBinding) binding).statusBarView);
        // getStringExtra returns null for an absent extra, and those nulls are passed unchanged
        // into the fragment arguments.
        this.wkId = getIntent().getStringExtra("wkId");
        this.wkName = getIntent().getStringExtra("wkName");
        this.title = getIntent().getStringExtra("title");
        this.template = getIntent().getStringExtra("template");
        this.aiType = getIntent().getStringExtra("aiType");
        this.doMainId = getIntent().getStringExtra("doMainId");
        this.strength = getIntent().getStringExtra("strength");
        this.article = getIntent().getStringExtra("article");
        this.source = getIntent().getStringExtra("source");
        fragments = new ArrayList<>();
        AiResultFragment resultFragment = new AiResultFragment();
        Bundle resultArgs = new Bundle();
        resultArgs.putString("wkId", wkId);
        resultArgs.putString("wkName", wkName);
        resultArgs.putString("title", title);
        resultArgs.putString("template", template);
        resultArgs.putString("aiType", aiType);
        resultArgs.putString("doMainId", doMainId);
        resultArgs.putString("strength", strength);
        resultArgs.putString("article", article);
        resultArgs.putString("source", source);
        resultFragment.setArguments(resultArgs);
        afterFragment = resultFragment;
        CharCountFragment countFragment = new CharCountFragment();
        Bundle countArgs = new Bundle();
        // The before page gets the template extra under the key "beforeText"; article goes only to
        // the result page.
        countArgs.putString("beforeText", template);
        countFragment.setArguments(countArgs);
        beforeFragment = countFragment;
        fragments.add(afterFragment);
        fragments.add(beforeFragment);
        // The adapter gets this activity and the support FragmentManager, and the pager must hold
        // it before the tab layout is bound below.
        CounterfeitPagerAdapter adapter = new CounterfeitPagerAdapter(this, getSupportFragmentManager());
        ((CounterfeitResultBinding) binding).viewPager.setAdapter(adapter);
        ((CounterfeitResultBinding) binding).viewPager.addOnPageChangeListener(new EmptyPageChangeListener2());
        CounterfeitResultBinding resultBinding = (CounterfeitResultBinding) binding;
        // setViewPager comes after setAdapter because the tab strip builds its tabs from the
        // pager's adapter.
        resultBinding.tabLayout.setViewPager(resultBinding.viewPager);
    }

    /**
     * The back row and the third button share CounterfeitClickListener2, and the first and fourth
     * buttons share CounterfeitClickListener3, each built with this activity and 0 or 1.
     */
    @Override
    public final void initListener() {
        ((CounterfeitResultBinding) binding).backLayout.setOnClickListener(new CounterfeitClickListener2(this, 0));
        ((CounterfeitResultBinding) binding).firstButton.setOnClickListener(new CounterfeitClickListener3(this, 0));
        ((CounterfeitResultBinding) binding).secondButton.setOnClickListener(new ClickDispatcher(5, this));
        ((CounterfeitResultBinding) binding).thirdButton.setOnClickListener(new CounterfeitClickListener2(this, 1));
        ((CounterfeitResultBinding) binding).fourthButton.setOnClickListener(new CounterfeitClickListener3(this, 1));
    }

    /**
     * Nothing is observed here; in this class the buttons' enabled state changes only in
     * onMessage.
     */
    @Override
    public final void initObserver() {

    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread, so the view changes run on the
     * UI thread even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshButtonEvent message) {
        // All four action buttons take the same enabled state from the event; backLayout is left
        // alone, so the back row stays clickable while they are disabled.
        if (message.isEnable()) {
            ((CounterfeitResultBinding) binding).firstButton.setEnabled(true);
            ((CounterfeitResultBinding) binding).secondButton.setEnabled(true);
            ((CounterfeitResultBinding) binding).thirdButton.setEnabled(true);
            ((CounterfeitResultBinding) binding).fourthButton.setEnabled(true);
        }else{
            ((CounterfeitResultBinding) binding).firstButton.setEnabled(false);
            ((CounterfeitResultBinding) binding).secondButton.setEnabled(false);
            ((CounterfeitResultBinding) binding).thirdButton.setEnabled(false);
            ((CounterfeitResultBinding) binding).fourthButton.setEnabled(false);
        }
    }
}
