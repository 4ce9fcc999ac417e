/*
 * Long-press handler for the about screen that reads app info from preferences and shows it in a
 * toast, after the localized version label.
 */
package app.listeners;

import android.view.View;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;

import toast.ToastUtil;
import utils.PrefsUtil;

public final class AboutLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public AboutLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        String cno = PrefsUtil.getAppInfo(activity.context);
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.version_name) + cno);
        // Returning false reports the long press to the view as not consumed.
        return false;
    }
}
