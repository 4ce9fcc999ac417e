/*
 * Handles the keyboard search action for two screens, chosen by mode. Mode 0 treats the activity
 * as the document-import screen and broadcasts the trimmed keyword on the default EventBus. Any
 * other mode treats it as the speaker screen and starts a fresh keyword search. Both hide the soft
 * keyboard after a search action and ignore other action ids.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.event.AudioSearchEvent;
import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;
import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;

import org.greenrobot.eventbus.EventBus;
import util.Analytics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final BaseActivity activity;

    public EditorActionListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0 -> {
                ImportDocumentActivity referred = (ImportDocumentActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    // The keyword is posted even when it is empty.
                    EventBus.getDefault().post(new AudioSearchEvent(keyword));
                    Analytics.hideSoftInput(referred.context, referred.binding.editText);
                }
            }
            default -> {
                SpeakerActivity referred = (SpeakerActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // lastKeyword is assigned before the emptiness test, so an empty search still
                    // overwrites it. A non-empty search stops playback and resets the page,
                    // selection and list before requesting page 1.
                    if (!TextUtils.isEmpty(referred.lastKeyword = v.getText().toString().trim())) {
                        referred.stopPlayback();
                        referred.pageNo = 1;
                        referred.selectedZbid = "";
                        referred.speakers.clear();
                        referred.requestKeywordSearch();
                    }

                    Analytics.hideSoftInput(referred.context, referred.binding.editText);
                }
            }
        }
        // Returning false reports the action as not consumed.
        return false;
    }
}
