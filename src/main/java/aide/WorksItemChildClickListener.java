/*
 * Handles taps on the audio, more and export icons of a works list row for WorksFragment, and also
 * serves as an FFmpeg session completion callback. A tap first copies the row's id, name, time
 * stamp and audio path into the owner. It then toggles playback, opens the more-actions dialog, or
 * opens the export format dialog once storage permission is held; expired items stop at the expiry
 * dialog. As a completion callback it posts a runnable to the UI thread, and kind selects which
 * runnable.
 */
package aide;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.WorksBean;

import java.io.IOException;

import util.Analytics;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;
import app.dialog.ExportFormatDialog;
import app.dialog.MoreActionsFragment;
import app.dispatch.ExportDispatchRunnable;
import app.listeners.DispatchRunnable;
import app.util.AudioTimeUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class WorksItemChildClickListener implements OnItemChildClickListener, FFmpegSessionCompleteCallback {

    /**
     * Selects the runnable that apply posts: 1 for ExportDispatchRunnable, any other value for
     * DispatchRunnable. onItemChildClick does not read it.
     */
    public final int kind;

    public final WorksFragment owner;

    public WorksItemChildClickListener(WorksFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 索引有效性校验：
        if (owner.works.size() == 0 || (position < 0 || position >= owner.works.size())) {
            return;
        }
        // Row data is copied into the owner before the view id is checked, so every branch and the
        // owner's later dialog callbacks read this row's values.
        owner.selectedWork = (WorksBean) adapter.getData().get(position);
        owner.workId = owner.selectedWork.getWkid();
        owner.workName = owner.selectedWork.getWkname();
        owner.timestamp = owner.selectedWork.getAudioutime();
        owner.audioUrl = owner.selectedWork.getMusicpath();
        int id = view.getId();
        if (id == R.id.iv_audio) {
            // Expired audio is neither played nor exported; only the expiry dialog is shown.
            if (AudioTimeUtil.isExpired(owner.timestamp)) {
                owner.showExpiredDialog();
                return;
            }
            owner.playingIndex = position;
            // A row already marked as playing is stopped. Otherwise this row becomes the only one
            // with status 1.
            if (owner.selectedWork.getPlayStatus() != 0) {
                owner.stopPlayback();
            } else {
                // 将所有其他条目的状态设置为 0（未播放）
                for (int i = 0; i < owner.works.size(); i++) {
                    if (i == position) {
                        ((WorksBean) owner.works.get(i)).setPlayStatus(1);
                    } else {
                        ((WorksBean) owner.works.get(i)).setPlayStatus(0);
                    }
                }
                String url = owner.audioUrl;
                try {
                    // The player is created on first use and reset before each new source, so it
                    // can switch from one row's audio to another's.
                    if (owner.player == null) {
                        owner.initPlayer();
                    }

                    owner.player.reset();
                    // 设置音频源
                    owner.player.setDataSource(url);
                    // 准备播放音频
                    owner.player.prepareAsync();
                } catch (IOException e) {
                    // The row status was already set to playing before this failure, so it is
                    // rolled back here.
                    e.printStackTrace();
                    ((WorksBean) owner.works.get(position)).setPlayStatus(0);
                }
            }

            // 通知 Adapter 更新数据
            owner.adapter.notifyDataSetChanged();
        } else if (id == R.id.iv_more) {
            // Captured now so the dialog's listener acts on this row even if owner.workId changes
            // before a choice is made.
            final String workId = owner.workId;
            MoreActionsFragment moreActionsDialog = new MoreActionsFragment();
            moreActionsDialog.setArguments(new Bundle());
            moreActionsDialog.setOnMoreClickListener(new BatchDubDialogListener(owner, workId));
            moreActionsDialog.show(owner.getChildFragmentManager(), "MoreDialogFragment");
            Analytics.onEvent("更多");
        } else if (id == R.id.iv_export) {
            // Without storage permission the format dialog is not shown. A stored refusal shows a
            // tip explaining why storage is needed; otherwise permission is requested.
            if (!ClipboardUtils.hasStoragePermission(owner.activity)) {
                if (PrefsUtil.getBoolean(owner.activity, "refuse_storage", false)) {
                    owner.showPermissionTip(owner.getResources().getString(R.string.storage_required_message));
                } else {
                    owner.requestStoragePermission();
                }
            } else {
                if (AudioTimeUtil.isExpired(owner.timestamp)) {
                    owner.showExpiredDialog();
                    return;
                }
                ExportFormatDialog exportFormatDialog = new ExportFormatDialog();
                exportFormatDialog.setArguments(new Bundle());
                // WorksExportCallback on the owner handles the chosen format.
                exportFormatDialog.setOnExportFormatClickListener(new WorksExportCallback(owner));
                exportFormatDialog.show(owner.getChildFragmentManager(), "ExportFormatFragment");
                Analytics.onEvent("导出");
            }
        }
    }

    @Override
    public final void apply(FFmpegSession messageEvent) {
        switch (kind) {
            case 1: {
                // Both follow-ups are posted with runOnUiThread so they can work with views
                // whatever thread delivers the session.
                owner.activity.runOnUiThread(
                        new ExportDispatchRunnable(4, owner, messageEvent)
                );
                break;
            }

            default: {
                owner.activity.runOnUiThread(
                        new DispatchRunnable(8, owner, messageEvent)
                );
                break;
            }
        }
    }
}
