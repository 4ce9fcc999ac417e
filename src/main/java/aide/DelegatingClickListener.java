/*
 * One click listener class serves four fragments, choosing behavior by kind and casting host to
 * the fragment that kind expects. Kind 0 starts text extraction from a chosen document, kind 1
 * opens video picking behind a storage permission check, kind 2 sends logged-out users to login,
 * and any other kind pastes clipboard text into an input. A kind paired with the wrong fragment
 * type fails with a ClassCastException.
 */
package aide;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.R;

import app.base.BaseFragment;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import databinding.AudioToText3Binding;
import databinding.FragmentTextRecognizeBinding;

public final class DelegatingClickListener implements View.OnClickListener {
    public final BaseFragment host;
    public final int kind;

    public DelegatingClickListener(BaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                TextRecognizeFragment self = (TextRecognizeFragment) host;
                // Extraction needs a selected file and contentView not visible; otherwise the user
                // is asked to choose a TXT file first.
                if (((FragmentTextRecognizeBinding) self.binding).contentView.getVisibility() == View.VISIBLE || self.selectedFile == null) {
                    self.showToast("请先选择TXT文件");
                } else {
                    String name = self.selectedFile.getFileName();
                    String path = self.selectedFile.getFilePath();
                    // The format is chosen by name: isTxt first, then a case-insensitive .doc or
                    // .docx suffix. For "Notes.DOCX" the .doc check fails and "docx" is used; any
                    // other extension does nothing.
                    if (ClipboardUtils.isTxt(name)) {
                        self.extractText(path, "txt");
                    } else if (name.toLowerCase().endsWith(".doc")) {
                        self.extractText(path, "doc");
                    } else if (name.toLowerCase().endsWith(".docx")) {
                        self.extractText(path, "docx");
                    }
                }
                return;
            }
            case 1: {
                LocalVideoToTextFragment self = (LocalVideoToTextFragment) host;
                if (ClipboardUtils.hasStoragePermission(self.activity)) {
                    self.pickVideo();
                } else if (PrefsUtil.getBoolean(
                        self.activity,
                        "refuse_storage",
                        false)) {
                    self.showPermissionTip(
                            self.getResources()
                                    .getString(R.string.permission_storage_rationale));
                } else {
                    self.requestStoragePermission();
                }
                return;
            }
            case 2: {
                RecordListFragment self = (RecordListFragment) host;
                // Logged-in users get no action from this listener.
                if (!self.isLoggedIn()) {
                    self.goLogin();
                }
                return;
            }
            default: {
                VideoLinkToTextFragment self = (VideoLinkToTextFragment) host;
                String text = ClipboardUtils.getClipboardText(self.activity);
                // Non-empty clipboard text replaces the input and the cursor is placed at its end.
                // Empty or null text leaves the field untouched.
                if (!TextUtils.isEmpty(text)) {
                    ((AudioToText3Binding) self.binding).inputEdit.setText(text);
                    ((AudioToText3Binding) self.binding).inputEdit.setSelection(((AudioToText3Binding) self.binding).inputEdit.getText().length());
                }
            }
        }
    }
}
