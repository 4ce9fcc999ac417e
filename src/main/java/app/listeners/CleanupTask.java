/*
 * Runs one of seven small jobs, chosen by the kind number passed with its target. Kind 0 ends the
 * login loading state. Kinds 1 and 2 delete a temporary file held by MainActivity or
 * SettingsActivity. Kinds 3, 4 and the default refresh a fragment's adapter, and kind 5 cancels
 * pending transcriptions. The target must have the type its kind expects, since each case casts it
 * unchecked.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;

import java.io.File;

import aide.AudioImportFragment;
import aide.AudioToTextFragment;
import aide.ImportAudioFragment;
import aide.LocalMusicFragment;
import databinding.LoginBinding;
import utils.FileUtils;
import app.util.PermissionUtils;

public final class CleanupTask
        implements Runnable {

    public CleanupTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 reaches its activity through a LoginEnvCheckListener target rather than
                // taking the activity itself.
                LoginActivity loginActivity = ((LoginEnvCheckListener) this.target).activity;
                // The loading flag is cleared and the loading view hidden together (8 is
                // View.GONE), so the two stay in step.
                loginActivity.loading = false;
                ((LoginBinding) loginActivity.binding).loadingView.setVisibility(8);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The file is deleted only when it exists and PermissionUtils reports the
                // permission granted; otherwise it is left in place.
                boolean granted = PermissionUtils.isGranted(mainActivity.context);
                if (FileUtils.exists(mainActivity.tempFilePath) && granted) {
                    FileUtils.delete(new File(mainActivity.tempFilePath));
                }
                return;
            }
            case 2: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                boolean granted = PermissionUtils.isGranted(settingsActivity.context);
                if (FileUtils.exists(settingsActivity.tempFilePath) && granted) {
                    FileUtils.delete(new File(settingsActivity.tempFilePath));
                }
                return;
            }
            case 3:
                ((ImportAudioFragment) this.target).adapter.notifyDataSetChanged();
                return;
            case 4:
                ((AudioImportFragment) this.target).adapter.notifyDataSetChanged();
                return;
            case 5: {
                AudioToTextFragment audioToTextFragment = (AudioToTextFragment) this.target;
                // Cancel every pending file transcription task
                synchronized (audioToTextFragment.pendingItems) {
                    // The lock on pendingItems is held across the cancel loop and clear(), so
                    // other code that synchronizes on the same list cannot add an id that would
                    // then be cleared without being cancelled.
                    int size = audioToTextFragment.pendingItems.size();
                    for (int i = 0; i < size; i++) {
                        String taskId = (String) audioToTextFragment.pendingItems.get(i);
                        audioToTextFragment.nativeNui.cancelFileTranscriber(taskId);
                    }
                    audioToTextFragment.pendingItems.clear();
                    return;
                }
            }
            default:
                ((LocalMusicFragment) this.target).adapter.notifyDataSetChanged();
                return;
        }
    }

    public final int kind;
    public final Object target;
}
