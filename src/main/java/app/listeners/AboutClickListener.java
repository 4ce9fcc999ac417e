/*
 * Click handler for the about screen that picks its action from the type fixed at construction.
 * Type 0 opens the in-app web view on the website address and about title read from string
 * resources. Every other type builds a two-button confirmation dialog whose confirm and cancel
 * handling is handed to AboutWebsiteListener.
 */
package app.listeners;

import android.view.View;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;

import app.dialog.TwoButtonDialog;

public final class AboutClickListener implements View.OnClickListener {
    private final int type;
    private final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                AboutActivity a = activity;
                String title = a.getResources().getString(R.string.title_about);
                String url = a.getResources().getString(R.string.website);
                WebViewActivity.start(a.context, title, url);
                break;
            }
            // Any type other than 0 lands here. The message and confirm label are fixed literals,
            // while the cancel label comes from resources. show() is called last, so every field
            // is set before the dialog appears.
            default: {
                AboutActivity a = activity;
                a.getClass();
                TwoButtonDialog d = new TwoButtonDialog(a.context);
                d.messageText = "复制备案信息并打开浏览器查询？";
                d.cancelText = a.getResources().getString(R.string.cancel);
                d.confirmText = "复制并打开";
                d.setOnClickBottomListener(new app.listeners.AboutWebsiteListener(a));
                d.show();
                break;
            }
        }
    }
}
