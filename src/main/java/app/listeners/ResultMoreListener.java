/*
 * Popup callback for the more-options window on the record result screen. It keeps the
 * RecordResultActivity it was created with as a public field and declares no methods of its own.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.popup.ResultMoreWindow;

public final class ResultMoreListener implements ResultMoreWindow.MorePopupListener {
    public final RecordResultActivity activity;

    public ResultMoreListener(RecordResultActivity activity) {
        this.activity = activity;
    }

}
