/*
 * Handles two buttons on the counterfeit result screen, both working on the result text of the
 * activity's afterFragment: action 0 copies that text, and any other action opens a title dialog.
 * Each branch first reloads copyText from the result view, and does nothing when afterFragment is
 * null.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;

import aide.AiResultFragment;
import aide.TitleCallback;
import app.dialog.TitleInputFragment;
import databinding.FragmentAiResultBinding;
import utils.ClipboardUtils;

public final class CounterfeitClickListener3 implements View.OnClickListener {
    public final int action;
    public final CounterfeitResultActivity activity;

    public CounterfeitClickListener3(CounterfeitResultActivity activity, int action) { this.action = action; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: { // copy
                AiResultFragment fragment = this.activity.afterFragment;
                if (fragment != null) {
                    // copyText is refreshed from the view on every click, so the text currently
                    // displayed is what gets copied. An empty result is ignored silently here,
                    // unlike in the title branch.
                    fragment.copyText = ((FragmentAiResultBinding) fragment.binding).resultText.getText().toString();
                    if (!TextUtils.isEmpty(fragment.copyText)) {
                        if (ClipboardUtils.copyToClipboard(fragment.context, fragment.copyText)) fragment.showToast("复制成功");
                        else fragment.showToast("复制失败");
                    }
                }
                break;
            }
            default: { // title dialog
                AiResultFragment fragment = this.activity.afterFragment;
                if (fragment != null) {
                    fragment.copyText = ((FragmentAiResultBinding) fragment.binding).resultText.getText().toString();
                    if (TextUtils.isEmpty(fragment.copyText)) {
                        fragment.showToast("创作结果为空");
                    } else {
                        // A title is derived only when workName is empty, so a name set earlier is
                        // kept. The plain text is cut to its first 12 characters: a 30-character
                        // result yields a 12-character name, and an 8-character one stays whole.
                        if (TextUtils.isEmpty(fragment.workName)) {
                            fragment.workName = ClipboardUtils.plainText(fragment.copyText);
                            if (fragment.workName.length() > 12) {
                                fragment.workName = fragment.workName.substring(0, 12);
                            }
                        }
                        TitleInputFragment titleDialog = TitleInputFragment.newInstance(fragment.workName);
                        // TitleCallback is bound to the fragment and set as the dialog's button
                        // listener before the dialog is shown through the fragment's child
                        // fragment manager.
                        TitleCallback listener = new TitleCallback(fragment);
                        titleDialog.setOnClickBottomListener(listener);
                        titleDialog.show(fragment.getChildFragmentManager(), "ExtractDialogFragment");
                    }
                }
                break;
            }
        }
    }
}
