/*
 * Shows a two-tab invite page. initView fills a list of two fragments and a matching array of two
 * titles, attaches a pager adapter built from this activity, then binds the tab strip to the
 * pager.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;

import java.util.ArrayList;

import databinding.InviteBinding;

import app.listeners.InvitePagerAdapter;

import aide.LevelFragment;
import aide.LevelListFragment;

public class InviteActivity extends BaseActivity {

    public ArrayList fragments;
    /**
     * Title i labels element i of fragments, so both must keep the same order and length.
     */
    public String[] titles = {"下级", "下下级"};

    public LevelListFragment firstFragment;
    public LevelFragment secondFragment;

    @Override
    public final void initView() {
        setTitleText(getResources().getString(R.string.invite));
        fragments = new ArrayList();

        firstFragment = new LevelListFragment();
        firstFragment.setArguments(new Bundle());
        secondFragment = new LevelFragment();
        secondFragment.setArguments(new Bundle());
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        ((InviteBinding) binding).viewPager.setAdapter(new InvitePagerAdapter(this, getSupportFragmentManager()));
        ((InviteBinding) binding).tabLayout.setViewPager(((InviteBinding) binding).viewPager);
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void observeViewModel() {

    }

    @Override
    public final ViewBinding createBinding() {
        return InviteBinding.inflate(getLayoutInflater());
    }
}
