/*
 * Observer for the text-to-speech screen. Type 0 takes a paged speaker list and, when the activity
 * has a speaker id, selects the first entry whose speaker code matches the activity's speakerCode.
 * Other types only hide the loading indicator.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.model.SpeakerResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerTypeResponse;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import java.util.Iterator;
import java.util.List;

import toast.ToastUtil;

public final class TtsSpeakerTypeObserver implements Observer {
    private final int type;
    private final TtsActivity activity;

    public TtsSpeakerTypeObserver(TtsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                TtsActivity a = activity;
                SpeakerTypeResponse r = (SpeakerTypeResponse) o;
                a.getClass();
                SpeakerResponse p = r.getPage();
                // A missing page returns with nothing selected.
                if (p == null) return;
                List<SpeakerBean> ss = p.getList();
                // A null or empty list, or an empty speakerId, stops here. The guard tests
                // speakerId, while the match below compares speakerCode.
                if (ss == null || ss.size() <= 0 || TextUtils.isEmpty(a.speakerId)) return;
                Iterator i = ss.iterator();
                while (true) {
                    if (!i.hasNext()) {
                        break;
                    }
                    SpeakerBean s = (SpeakerBean) i.next();
                    // equals is called on the activity's speakerCode, so an entry with a null code
                    // simply fails to match. The first match calls selectSpeaker with true and
                    // ends the loop; with no match, the selection is left unchanged.
                    if (a.speakerCode.equals(s.getSpeakercode())) {
                        a.selectSpeaker(s, true);
                        break;
                    }
                }
                break;
            }
            default: {
                TtsActivity a = activity;
                Boolean s = (Boolean) o;
                a.getClass();
                ToastUtil.hideLoading();
                break;
            }
        }
    }
}
