/*
 * Export pipeline callback with two roles on one object. As an ObservableOnSubscribe, it writes
 * arg2 content to a RecordListFragment's export path as plain text or Word, chosen by arg1, scans
 * the file when it exists, and emits true. As a Consumer, it casts the target to
 * CreateResultActivity and hides the loading indicator. It then either shows the saved-file path
 * or shares the save path, depending on the activity's storage type, and logs the export type.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import aide.RecordListFragment;
import util.Analytics;
import app.dialog.SavedPathDialog;
import common.StringUtils;
import toast.ToastUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import app.util.AppInstallUtils;
import utils.FileUtils;

public final class ShareCallback implements ObservableOnSubscribe, Consumer {
    /**
     * Must be a RecordListFragment when used for subscribe and a CreateResultActivity when used
     * for accept, so each role needs its own instance.
     */
    public final Object target;
    public final String arg1;
    public final String arg2;

    public ShareCallback(Object target, String a1, String a2) {
        this.target = target;
        this.arg1 = a1;
        this.arg2 = a2;
    }

    @Override
    public final void accept(Object o) {
        CreateResultActivity activity = (CreateResultActivity) target;
        String fname = arg1;
        String result = arg2;
        Boolean bool = (Boolean) o;
        ToastUtil.dismissLoading();
        // A "word" result names a .doc file in the dialog, and any other result names a .txt file.
        // For example, fname "x" with "txt" shows ".../writing/x.txt".
        if ("local".equals(activity.storageType)) {
            String title = StringUtils.concat("文件路径：存储卡/Download/com.elbeza.write.expert/writing/", fname, ".txt");

            if ("word".equals(result)) {
                title = StringUtils.concat("文件路径：存储卡/Download/com.elbeza.write.expert/writing/", fname, ".doc");
            }

            SavedPathDialog dialog = new SavedPathDialog(activity.context);
            dialog.message = title;
            // DismissDialogListener is given kind 0 here, whereas ExportCallback passes 1.
            dialog.setOnClickBottomListener(new DismissDialogListener(dialog, 0));
            dialog.show();
        } else if ("weChat".equals(activity.storageType)) {
            if ("word".equals(result)) {
                // The boolean is false for Word and true otherwise. The last argument is 0 for
                // "weChat" and 2 for "QQ".
                AppInstallUtils.shareFile(activity.context, activity.savePath, false, 0);
            } else {
                AppInstallUtils.shareFile(activity.context, activity.savePath, true, 0);
            }
        } else if ("QQ".equals(activity.storageType)) {
            if ("word".equals(result)) {
                AppInstallUtils.shareFile(activity.context, activity.savePath, false, 2);
            } else {
                AppInstallUtils.shareFile(activity.context, activity.savePath, true, 2);
            }
        }
        Analytics.trackExport(result);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        RecordListFragment fragment = (RecordListFragment) target;
        String result = arg1;
        String content = arg2;

        // Unknown types write nothing but still reach the existence check and emit true.
        if ("txt".equals(result)) {
            FileUtils.writeText(content, fragment.exportPath);
        } else if ("word".equals(result)) {
            FileUtils.writeWord(content, fragment.exportPath);
        }

        if (FileUtils.exists(fragment.exportPath)) {
            FileUtils.scanFile(fragment.context, fragment.exportPath);
        }
        emitter.onNext(Boolean.TRUE);
    }
}
