/*
 * Observer for the text-to-speech screen. Type 0 takes the default speaker list and keeps at most
 * its first four entries, with only the first marked selected. It saves them as JSON under
 * make_speakers, loads them into the adapter and selects the first. Other types show an ErrorBean
 * message as a toast.
 */
package app.listeners;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.DefaultSpeakerResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;
import utils.PrefsUtil;
import androidx.lifecycle.Observer;

public final class TtsSpeakerObserver implements Observer {
    private final int type;
    private final TtsActivity activity;

    public TtsSpeakerObserver(TtsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                TtsActivity a = activity;
                DefaultSpeakerResponse r = (DefaultSpeakerResponse) o;
                a.getClass();
                List<SpeakerBean> s = r.getDefaultTtszhuboList();
                // A null or empty list returns before the activity's speakers field is replaced.
                if (s == null || s.size() <= 0) return;
                a.speakers = new ArrayList<>();
                // Only indices 0 to 3 are copied. Example: six speakers give a list of four, with
                // index 0 selected and 1 to 3 cleared.
                for (int i_ = 0; i_ < s.size(); i_++) {
                    if (i_ < 4) {
                        s.get(i_).setSelected(i_ == 0);
                        a.speakers.add(s.get(i_));
                    }
                }
                String json = new Gson().toJson(a.speakers);
                PrefsUtil.put(a.context, "make_speakers", json);
                // The same list instance goes to the adapter, and its first entry goes to
                // selectSpeaker with false as the second argument.
                a.speakerAdapter.setNewInstance(a.speakers);
                a.selectSpeaker(a.speakers.get(0), false);
                break;
            }
            default: {
                TtsActivity a = activity;
                ErrorBean e = (ErrorBean) o;
                a.getClass();
                ToastUtil.showToast(a, e.getErrorMsg());
                break;
            }
        }
    }
}
