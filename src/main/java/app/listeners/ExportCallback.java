/*
 * A single callback object whose meaning depends on the entry point used and, for accept, on kind.
 * As an ObservableOnSubscribe, it writes arg2 to a CreateResultActivity's save path as text or
 * Word, chosen by the arg1 type. It scans the file when it exists, then emits true. As a Consumer,
 * it receives that flag, hides the loading indicator, and either shows the saved path in a dialog
 * or shares the export file, depending on the screen's storage mode, then logs the export type. As
 * an FFmpeg completion callback, it hands the session to the TtsActivity's UI thread.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import aide.AiResultFragment;
import util.Analytics;
import app.dialog.SavedPathDialog;
import common.StringUtils;
import toast.ToastUtil;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import app.util.AppInstallUtils;
import utils.FileUtils;

public final class ExportCallback implements ObservableOnSubscribe, Consumer, FFmpegSessionCompleteCallback {
    /**
     * Only accept reads this. A value of 1 casts target to RecordResultActivity, and any other
     * value casts it to AiResultFragment. subscribe and apply ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match the method that is called: CreateResultActivity for subscribe,
     * TtsActivity for apply, or the kind's type for accept. Otherwise the cast throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * arg1 and arg2 mean different things per method. In accept they are the file name and export
     * type, in apply the output name and save path, and in subscribe the export type and content.
     */
    public final String arg1;
    public final String arg2;

    public ExportCallback(int kind, Object target, String a1, String a2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = a1;
        this.arg2 = a2;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 1:
                RecordResultActivity activity1 = (RecordResultActivity) target;
                String fname1 = arg1;
                String type1 = arg2;
                Boolean bool1 = (Boolean) o;
                ToastUtil.dismissLoading();
                // Storage modes other than "local", "weChat" and "QQ" show nothing, but the export
                // is still logged below.
                if ("local".equals(activity1.storageMode)) {
                    // The dialog names a .txt file unless the type is "word", which switches it to
                    // .doc. For example, fname "a" with type "word" gives ".../writing/a.doc".
                    String title = StringUtils.concat("文件路径：存储卡/Download/com.elbeza.write.expert/writing/", fname1, ".txt");

                    if ("word".equals(type1)) {
                        title = StringUtils.concat("文件路径：存储卡/Download/com.elbeza.write.expert/writing/", fname1, ".doc");
                    }

                    SavedPathDialog dialog = new SavedPathDialog(activity1.context);
                    dialog.message = title;
                    dialog.setOnClickBottomListener(new DismissDialogListener(dialog, 1));
                    dialog.show();
                } else if ("weChat".equals(activity1.storageMode)) {
                    if ("word".equals(type1)) {
                        // The boolean is false for Word exports and true otherwise. The last
                        // argument is 0 for the "weChat" mode and 2 for "QQ".
                        AppInstallUtils.shareFile(activity1.context, activity1.exportPath, false, 0);
                    } else {
                        AppInstallUtils.shareFile(activity1.context, activity1.exportPath, true, 0);
                    }
                } else if ("QQ".equals(activity1.storageMode)) {
                    if ("word".equals(type1)) {
                        AppInstallUtils.shareFile(activity1.context, activity1.exportPath, false, 2);
                    } else {
                        AppInstallUtils.shareFile(activity1.context, activity1.exportPath, true, 2);
                    }
                }
                Analytics.trackExport(type1);
                return;
            default:
                // Same flow as kind 1, but it reads exportMode, exportPath and context from the
                // fragment instead.
                AiResultFragment fragment = (AiResultFragment) target;
                String fname0 = arg1;
                String type0 = arg2;
                Boolean bool0 = (Boolean) o;
                ToastUtil.dismissLoading();
                if ("local".equals(fragment.exportMode)) {
                    String title = StringUtils.concat("文件路径：存储卡/Download/com.elbeza.write.expert/writing/", fname0, ".txt");

                    if ("word".equals(type0)) {
                        title = StringUtils.concat("文件路径：存储卡/Download/com.elbeza.write.expert/writing/", fname0, ".doc");
                    }

                    SavedPathDialog dialog = new SavedPathDialog(fragment.context);
                    dialog.message = title;
                    dialog.setOnClickBottomListener(new DismissDialogListener(dialog, 1));
                    dialog.show();
                } else if ("weChat".equals(fragment.exportMode)) {
                    if ("word".equals(type0)) {
                        AppInstallUtils.shareFile(fragment.context, fragment.exportPath, false, 0);
                    } else {
                        AppInstallUtils.shareFile(fragment.context, fragment.exportPath, true, 0);
                    }
                } else if ("QQ".equals(fragment.exportMode)) {
                    if ("word".equals(type0)) {
                        AppInstallUtils.shareFile(fragment.context, fragment.exportPath, false, 2);
                    } else {
                        AppInstallUtils.shareFile(fragment.context, fragment.exportPath, true, 2);
                    }
                }
                Analytics.trackExport(type0);
                return;
        }
    }

    @Override
    public final void apply(FFmpegSession event) {
        TtsActivity activity = (TtsActivity) target;
        String fname = arg1;
        String savePath = arg2;
        // The session and both names go to a MusicTaskRunnable, which is posted to the activity's
        // UI thread.
        activity.runOnUiThread(new MusicTaskRunnable(event, activity, fname, savePath));
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CreateResultActivity activity = (CreateResultActivity) target;
        String type1 = arg1;
        String content = arg2;

        // Types other than "txt" and "word" write nothing, yet the scan and the true emission
        // still run if a file already exists at the path.
        if ("txt".equals(type1)) {
            FileUtils.writeText(content, activity.savePath);
        } else if ("word".equals(type1)) {
            FileUtils.writeWord(content, activity.savePath);
        }

        if (FileUtils.exists(activity.savePath)) {
            FileUtils.scanFile(activity.context, activity.savePath);
        }
        // The Consumer is reached through this single onNext. The stream is not completed here.
        emitter.onNext(Boolean.TRUE);
    }
}
