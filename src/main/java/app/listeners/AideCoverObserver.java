/*
 * Reacts to LiveData updates for the aide-creation screen, and the kind given at construction
 * picks one of two behaviours for every update. Kind 0 takes a CoverResponse, stores its cover
 * list on the activity, preselects the first cover, copies its curl into avatarUrl and hands the
 * list to the cover adapter. Any other kind treats the value as a String, shows a resource
 * message, closes the page and posts a RefreshAideEvent.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.CoverBean;
import com.elbeza.write.expert.mvvm.model.CoverResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshAideEvent;
import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;

import java.util.List;

import toast.ToastUtil;

public final class AideCoverObserver implements Observer {
    public final int kind;
    public final CreateAideActivity activity;

    public AideCoverObserver(CreateAideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        // Each instance keeps one kind for its whole life, so the activity needs a separate
        // observer per LiveData.
        switch (this.kind) {
            case 0: {
                CreateAideActivity activity0 = this.activity;
                CoverResponse coverResponse = (CoverResponse) arg;
                activity0.getClass();
                coverResponse.isLastPage();
                List<CoverBean> list = coverResponse.getList();
                // covers is set before the empty check, so a null or empty page still replaces the
                // earlier list on the activity.
                activity0.covers = list;
                // On null or empty the adapter keeps its old items and avatarUrl is left
                // unchanged.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Preselect the first cover.
                activity0.covers.get(0).setSelected(true);
                // avatarUrl takes the curl of the same cover that was just marked selected, so the
                // two agree.
                activity0.avatarUrl = activity0.covers.get(0).getCurl();
                activity0.coverAdapter.setNewInstance(coverResponse.getList());
                return;
            }
            default: {
                CreateAideActivity activity1 = this.activity;
                String imgUrl = (String) arg;
                ToastUtil.showToast(activity1, activity1.getResources().getString(2131755450));
                activity1.closePage();
                // Posted with true after closePage, so subscribers can refresh once this screen
                // has closed.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshAideEvent(true));
                return;
            }
        }
    }
}
