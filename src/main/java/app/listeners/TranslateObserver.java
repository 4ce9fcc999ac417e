/*
 * Handles two LiveData updates for the translation screen, picked by kind. Kind 0 serialises a
 * non-empty list to JSON, keeps it on the activity as commonParam and stores it in prefs under
 * "common_param_3". Any other kind shows a MessageDialog when its list has entries, and opens the
 * result page otherwise.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;

import java.util.List;

import app.dialog.MessageDialog;
import utils.PrefsUtil;

public final class TranslateObserver implements Observer {
    public final int kind;
    public final TextTranslateActivity activity;

    public TranslateObserver(TextTranslateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (this.kind) {
            case 0: {
                TextTranslateActivity activity = this.activity;
                List list = (List) arg;
                activity.getClass();
                // A null or empty list leaves both commonParam and the stored value as they were.
                if (list != null && list.size() > 0) {
                    String data = new Gson().toJson(list);
                    activity.commonParam = data;
                    PrefsUtil.putString(activity.context, "common_param_3", data);
                    return;
                }
                return;
            }
            default: {
                TextTranslateActivity activity2 = this.activity;
                List smartsList = (List) arg;
                // The result page opens only when the list is null or empty, so any entry keeps
                // the user on this screen behind the dialog.
                if (smartsList != null && smartsList.size() > 0) {
                    new MessageDialog(activity2.context).show();
                    return;
                } else {
                    activity2.openResultPage();
                    return;
                }
            }
        }
    }
}
