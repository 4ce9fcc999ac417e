/*
 * Observer for the interest screen, switched by type: type 0 takes an InterestV2Response and shows
 * its list in one of two recycler views, chosen by the response's type, while any other type hides
 * the loading indicator.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import toast.ToastUtil;
import databinding.InterestBinding;
import com.elbeza.write.expert.mvvm.model.InterestResponse;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;
import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;

import java.util.List;

public final class InterestObserver implements Observer {

    public final int type;
    public final InterestActivity activity;

    public InterestObserver(InterestActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                InterestActivity activity = this.activity;
                InterestV2Response response = (InterestV2Response) o;
                // A null response changes nothing.
                if (response != null) {
                    String listType = response.getType();
                    List<InterestResponse> list = response.getList();
                    // The list is stored on the activity before the size check, so a null or empty
                    // list still replaces interests while leaving both views and adapters as they
                    // were.
                    activity.interests = list;
                    if (list != null && list.size() > 0) {
                        // Type "1" shows rvTypeOne and hides rvTypeTwo, and "2" does the reverse;
                        // any other type value stores the list but updates no view.
                        if ("1".equals(listType)) {
                            ((InterestBinding) activity.binding).rvTypeOne.setVisibility(View.VISIBLE);
                            ((InterestBinding) activity.binding).rvTypeTwo.setVisibility(View.GONE);
                            activity.typeOneAdapter.setNewInstance(activity.interests);
                        } else if ("2".equals(listType)) {
                            ((InterestBinding) activity.binding).rvTypeOne.setVisibility(View.GONE);
                            ((InterestBinding) activity.binding).rvTypeTwo.setVisibility(View.VISIBLE);
                            activity.typeTwoAdapter.setNewInstance(activity.interests);
                        }
                    }
                }
                return;
            }
            default:
                ToastUtil.hideLoading();
                return;
        }
    }

}
