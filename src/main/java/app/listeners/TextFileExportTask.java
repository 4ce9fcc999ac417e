/*
 * Writes text to an export file off the main thread, then reacts once the export is done. As an
 * ObservableOnSubscribe it writes the text as a txt or word file to the owner's exportPath, calls
 * scanFile on it if it exists, and emits true. As a Consumer it hides the loading indicator and,
 * depending on the owner's export target, shows the saved path or shares the file with the weChat
 * or QQ target, then logs the format. The owner's type depends on mode, and title and format are
 * read differently in the two roles.
 */
package app.listeners;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import aide.AiResultFragment;
import aide.RecordListFragment;
import app.dialog.SavedPathDialog;
import util.Analytics;
import toast.ToastUtil;
import app.util.AppInstallUtils;
import utils.FileUtils;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;

public final class TextFileExportTask implements ObservableOnSubscribe, Consumer {
    /**
     * In subscribe, mode 0 treats the owner as a RecordResultActivity and any other value as an
     * AiResultFragment. In accept, mode 3 means AiResultFragment and any other mode means
     * RecordListFragment.
     */
    private final int mode;
    private final Object owner;
    private final String title;
    private final String format;

    public TextFileExportTask(int mode, Object owner, String title, String format) {
        this.mode = mode;
        this.owner = owner;
        this.title = title;
        this.format = format;
    }

    @Override
    public void subscribe(ObservableEmitter e) {
        // when writing the file, the first string is the format and the second the text
        switch (mode) {
            case 0: {
                RecordResultActivity activity = (RecordResultActivity) owner;
                String ext = title;
                String text = format;
                // A format other than txt or word writes nothing, yet the existence check and
                // onNext still run.
                if ("txt".equals(ext)) {
                    FileUtils.writeTxt(text, activity.exportPath);
                } else if ("word".equals(ext)) {
                    FileUtils.writeDoc(text, activity.exportPath);
                }
                // The scan only runs if the file is on disk, so a failed write skips it.
                if (FileUtils.exists(activity.exportPath)) {
                    FileUtils.scanFile(activity.context, activity.exportPath);
                }
                // Only onNext is emitted here; the emitter is never completed.
                e.onNext(true);

                break;
            }
            default: {
                AiResultFragment fragment = (AiResultFragment) owner;
                String ext = title;
                String text = format;
                if ("txt".equals(ext)) {
                    FileUtils.writeTxt(text, fragment.exportPath);
                } else if ("word".equals(ext)) {
                    FileUtils.writeDoc(text, fragment.exportPath);
                }
                if (FileUtils.exists(fragment.exportPath)) {
                    FileUtils.scanFile(fragment.context, fragment.exportPath);
                }
                e.onNext(true);
                break;
            }
        }
    }

    @Override
    public void accept(Object o) {
        if (mode == 3) {
            exportDone((AiResultFragment) owner);
            return;
        }
        RecordListFragment fragment = (RecordListFragment) owner;
        // In this role title is the file name and format is the export type, the reverse of how
        // subscribe reads them.
        String text = title;
        String ext = format;
        ToastUtil.hideLoading();
        if ("local".equals(fragment.exportTarget)) {
            // The shown path uses the title as the file name. For example, title "notes" with
            // format word ends in /writing/notes.doc, and any other format ends in .txt.
            String path = "word".equals(ext)
                    ? "文件路径：存储卡/Download/com.elbeza.write.expert/writing/" + text + ".doc"
                    : "文件路径：存储卡/Download/com.elbeza.write.expert/writing/" + text + ".txt";
            SavedPathDialog dialog = new SavedPathDialog(fragment.context);
            dialog.message = path;
            dialog.setOnClickBottomListener(new DismissDialogListener(dialog, 0));
            dialog.show();
        } else if ("weChat".equals(fragment.exportTarget)) {
            if ("word".equals(ext)) {
                // The boolean is false only for word, and the last argument is 0 for the weChat
                // target and 2 for QQ.
                AppInstallUtils.shareDocument(fragment.context, fragment.exportPath, false,0);
            } else {
                AppInstallUtils.shareDocument(fragment.context, fragment.exportPath, true,0);
            }
        } else if ("QQ".equals(fragment.exportTarget)) {
            if ("word".equals(ext)) {
                AppInstallUtils.shareDocument(fragment.context, fragment.exportPath, false,2);
            } else {
                AppInstallUtils.shareDocument(fragment.context, fragment.exportPath, true,2);
            }
        }
        // Logged for every target, including an unrecognised one that otherwise does nothing.
        Analytics.onExport(ext);
    }

    /** Mode 3: the same as above for an AiResultFragment, whose share target is exportMode. */
    private void exportDone(AiResultFragment fragment) {
        String text = title;
        String ext = format;
        ToastUtil.hideLoading();
        if ("local".equals(fragment.exportMode)) {
            String path = "word".equals(ext)
                    ? "文件路径：存储卡/Download/com.elbeza.write.expert/writing/" + text + ".doc"
                    : "文件路径：存储卡/Download/com.elbeza.write.expert/writing/" + text + ".txt";
            SavedPathDialog dialog = new SavedPathDialog(fragment.context);
            dialog.message = path;
            dialog.setOnClickBottomListener(new DismissDialogListener(dialog, 0));
            dialog.show();
        } else if ("weChat".equals(fragment.exportMode)) {
            // One call covers both formats by passing whether ext is not word; the result matches
            // the branched calls in accept.
            AppInstallUtils.shareDocument(fragment.context, fragment.exportPath, !"word".equals(ext), 0);
        } else if ("QQ".equals(fragment.exportMode)) {
            AppInstallUtils.shareDocument(fragment.context, fragment.exportPath, !"word".equals(ext), 2);
        }
        Analytics.onExport(ext);
    }

}
