/*
 * Observer for the template-details request, switched by type: type 0 receives a list and either
 * shows a message dialog when it has entries or opens the result screen, while any other type
 * hides the loading indicator.
 */
package app.listeners;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import toast.ToastUtil;
import app.dialog.MessageDialog;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import java.util.List;

public final class CreateDetailsObserver implements Observer {

    public final int type;
    public final CreateDetailsActivity activity;

    public CreateDetailsObserver(CreateDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                CreateDetailsActivity activity = this.activity;
                List list = (List) o;
                // A non-empty list stops here with a dialog; a null or empty list goes on to the
                // result screen.
                if (list != null && list.size() > 0) {
                    new MessageDialog(activity.context).show();
                } else {
                    // The result screen receives a title and source built from catName, the
                    // template summary text2, the formatted input text1, the domain id and a fixed
                    // aiType of "7".
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "创作模板-" + activity.catName);
                    bundle.putString("template", activity.text2);
                    bundle.putString("inputText", activity.text1);
                    bundle.putString("aiType", "7");
                    bundle.putString("doMainId", activity.domainId);
                    bundle.putString("source", "创作模板-" + activity.catName);
                    activity.openActivity(CreateResultActivity.class, bundle);
                }
                return;
            }
            default:
                ToastUtil.hideLoading();
                return;
        }
    }

}
