/*
 * Holds the web page screen's views under the LinearLayout root that getRoot returns: the custom
 * web view, a progress bar and a frame for video.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.widget.CustomWebView;

/**
 * View binding for layout activity_web_view (WebViewActivity).
 */
public final class WebViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final FrameLayout videoContainer;
    public final ProgressBar progressBar;
    /**
     * This field has the app's own CustomWebView type, so that class's extra members can be
     * reached without a cast.
     */
    public final CustomWebView webView;

    public WebViewBinding(LinearLayout rootView, FrameLayout videoContainer, ProgressBar progressBar,
            CustomWebView webView) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
