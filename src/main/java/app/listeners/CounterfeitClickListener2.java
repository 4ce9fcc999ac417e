/*
 * Handles clicks on a CounterfeitResultActivity, with the action chosen by the mode fixed at
 * construction. Mode 0 hands the click to the activity's back handling. Any other mode works on
 * the activity's afterFragment. While that fragment is processing, it only shows a wait message.
 * Otherwise it refreshes the free count from preferences and, for users who are neither VIP nor
 * trial, opens the VIP dialog or loads works, then starts a rewrite with the fragment's template.
 */
package app.listeners;

import android.view.View;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;

import utils.PrefsUtil;
import aide.AiResultFragment;

public final class CounterfeitClickListener2 implements View.OnClickListener {
    /**
     * 0 selects back navigation; every other value selects the rewrite path below.
     */
    public final int mode;
    public final CounterfeitResultActivity activity;

    public CounterfeitClickListener2(CounterfeitResultActivity counterfeitResultActivity, int i) {
        mode = i;
        activity = counterfeitResultActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BaseActivity baseActivity = activity;
                int i = CounterfeitResultActivity.INITIAL_VALUE;
                baseActivity.onBackClick();
                return;
            default:
                AiResultFragment aiResultFragment = activity.afterFragment;
                // Nothing happens until the activity has an afterFragment.
                if (aiResultFragment != null) {
                    if (aiResultFragment.isProcessing) {
                        aiResultFragment.showMessage("AI创作中，请稍后");
                    } else {
                        // The count is re-read from preferences on each click, so the check below
                        // sees the stored value rather than a cached one.
                        aiResultFragment.freeCount = PrefsUtil.getFreeCount(aiResultFragment.context);
                        if (!(PrefsUtil.isVip(aiResultFragment.context) || PrefsUtil.isTrialUser(aiResultFragment.context))) {
                            if (aiResultFragment.freeCount <= 0) {
                                aiResultFragment.showOpenVipDialog();
                            } else {
                                aiResultFragment.worksViewModel.loadWorks(aiResultFragment);
                            }
                        }
                        // Reached for VIP, trial and free users alike, including right after the
                        // VIP dialog was shown.
                        aiResultFragment.startRewrite(aiResultFragment.template);
                    }
                }
                return;
        }
    }
}
