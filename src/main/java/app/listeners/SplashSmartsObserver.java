/*
 * Caches lists fetched on the splash screen into preferences as JSON: kind 0 writes under
 * "answers" and any other kind writes under "default_smarts". A null or empty list is skipped, so
 * a value cached earlier stays in place.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import java.util.List;

import utils.PrefsUtil;

public final class SplashSmartsObserver implements Observer {
    public final int kind;
    public final SplashActivity activity;

    public SplashSmartsObserver(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (this.kind) {
            case 0: {
                BaseActivity activity = this.activity;
                List list = (List) arg;
                activity.getClass();
                // Because of this early return, an empty response can never overwrite stored
                // answers with an empty array.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Gson serialises the whole list, so a two-element list is stored as a JSON array
                // string with two entries.
                String ans = new Gson().toJson(list);
                PrefsUtil.putString(activity.context, "answers", ans);
                return;
            }
            default: {
                BaseActivity splash = this.activity;
                List sucList = (List) arg;
                splash.getClass();
                if (sucList == null || sucList.size() <= 0) {
                    return;
                }
                String data = new Gson().toJson(sucList);
                PrefsUtil.putString(splash.context, "default_smarts", data);
                return;
            }
        }
    }
}
