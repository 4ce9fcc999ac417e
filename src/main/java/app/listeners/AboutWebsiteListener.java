/*
 * Handles the confirm button of a two-button dialog on AboutActivity. It copies one string
 * resource to the clipboard, then builds an ACTION_VIEW intent from a second string resource
 * parsed as a URI and starts it with NEW_TASK. Cancel does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;

import app.dialog.TwoButtonDialog;
import utils.ClipboardUtils;

/**
 * 网址链接跳转监听器
 */
public final class AboutWebsiteListener implements TwoButtonDialog.TwoButtonListener {

    public final AboutActivity activity;

    public AboutWebsiteListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        String contact = activity.getResources().getString(2131755361);
        ClipboardUtils.copy(activity.context, contact);
        Uri uri = Uri.parse(activity.getResources().getString(2131755366));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
