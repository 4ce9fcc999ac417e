/*
 * Opens one of two agreement pages in the in-app web view from the about screen, choosing by the
 * type given at construction. Type 0 loads the privacy page, and any other value loads the service
 * agreement, each with a title and address read from string resources.
 */
package app.listeners;

import android.view.View;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;

public final class AboutLinkClickListener implements View.OnClickListener {
    private final int type;
    private final AboutActivity activity;

    public AboutLinkClickListener(AboutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                AboutActivity a = activity;
                String title = a.getResources().getString(R.string.privacy_protocol);
                String url = a.getResources().getString(R.string.privacy);
                WebViewActivity.start(a.context, title, url);
                break;
            }
            // Every non-zero type reaches this branch, not only 1.
            default: {
                AboutActivity a = activity;
                String title = a.getResources().getString(R.string.service_protocol);
                String url = a.getResources().getString(R.string.service_agreement);
                WebViewActivity.start(a.context, title, url);
                break;
            }
        }
    }
}
