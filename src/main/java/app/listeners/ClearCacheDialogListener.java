/*
 * Confirm handler for the clear-cache dialog on the settings screen. It deletes the internal cache
 * directory, and the external one when storage is mounted, then queues a CleanupTask on the
 * activity's single-thread executor and shows a success toast. Cancel does nothing.
 */
package app.listeners;

import android.content.Context;
import android.os.Environment;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;

import java.util.concurrent.Executors;

import app.dialog.TwoButtonDialog;
import util.Analytics;
import toast.ToastUtil;

public final class ClearCacheDialogListener implements TwoButtonDialog.TwoButtonListener {
    private final SettingsActivity activity;

    public ClearCacheDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Context context = BaseApplication.context;
        Analytics.deleteDir(context.getCacheDir());
        // The external cache is deleted only when storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Analytics.deleteDir(context.getExternalCacheDir());
        }
        SettingsActivity a = activity;
        // The executor is created on first use and recreated after shutdown, so execute is never
        // called on a null or shut-down executor.
        if (a.executor == null || a.executor.isShutdown()) {
            a.executor = Executors.newSingleThreadExecutor();
        }
        a.executor.execute(new Thread(new CleanupTask(2, a)));
        a = activity;
        // The toast is shown right after the task is queued, without waiting for it to finish.
        String msg = a.getResources().getString(R.string.clear_cache_success);
        ToastUtil.showToast(a, msg);
    }

    @Override
    public final void onCancel() {
    }
}
