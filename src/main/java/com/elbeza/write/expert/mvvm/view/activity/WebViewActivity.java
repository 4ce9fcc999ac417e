/*
 * Shows a web page with its title, both taken from the launching intent that start builds.
 * initData configures the WebView and keeps navigation inside it through UrlOverrideClient. It
 * also installs a WebChromeClient that drives the progress bar and moves fullscreen video into
 * videoContainer in landscape, going back to portrait when the video closes.
 * onConfigurationChanged switches fullscreen window flags to match the orientation, and onDestroy
 * destroys the WebView before the activity goes.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import databinding.WebViewBinding;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.widget.CustomWebView;
import androidx.viewbinding.ViewBinding;

public class WebViewActivity extends BaseActivity {

    public String url   = "";
    public String title = "";
    public static final int defaultCode = 0;

    /**
     * The ID being checked is kept in i so a missing child is named in the exception.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427409, null, false);
        int i = 2131231031;
        FrameLayout videoContainer = (FrameLayout) util.Analytics.findChildViewById(2131231031, view);
        if (videoContainer != null) {
            i = 2131231328;
            ProgressBar progressBar = (ProgressBar) util.Analytics.findChildViewById(2131231328, view);
            if (progressBar != null) {
                i = 2131231797;
                CustomWebView webView = (CustomWebView) util.Analytics.findChildViewById(2131231797, view);
                if (webView != null) {
                    return new WebViewBinding((LinearLayout) view, videoContainer, progressBar, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setListeners() {

    }

    @Override
    public final void initViewModel() {

    }

    @Override
    public final void initData() {
        android.content.Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, replacing the empty defaults.
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
        setTitleText(title);
        WebSettings webSettings = ((WebViewBinding) binding).webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // No cache, so every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport with overview mode lays the page out at its viewport width and zooms out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // An https page never loads http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        ((WebViewBinding) binding).webView.setWebViewClient(new UrlOverrideClient());
        ((WebViewBinding) binding).webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onShowCustomView(
                            View view, CustomViewCallback callback) {
                        // Hands the video view to videoContainer and hides the WebView; the
                        // container keeps it until onHideCustomView removes it.
                        WebViewActivity.this.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        ((WebViewBinding) binding).webView.setVisibility(
                                        View.GONE);
                        ((WebViewBinding) binding).videoContainer.setVisibility(
                                        View.VISIBLE);
                        ((WebViewBinding) binding).videoContainer.addView(view);
                        super.onShowCustomView(view, callback);
                    }

                    // Reverses onShowCustomView: portrait orientation, WebView shown, and the
                    // container hidden and emptied so the next video starts from an empty
                    // container.
                    @Override
                    public void onHideCustomView() {
                        // 设置竖屏
                        WebViewActivity.this.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        ((WebViewBinding) binding).webView.setVisibility(View.VISIBLE);
                        ((WebViewBinding) binding).videoContainer.setVisibility(View.GONE);
                        ((WebViewBinding) binding).videoContainer.removeAllViews();
                        super.onHideCustomView();
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // At 100 the bar hides; any other value, such as 40, shows it at that
                        // level.
                        if (newProgress == 100) {
                            ((WebViewBinding) binding).progressBar.setVisibility(
                                            View.GONE);
                        } else {
                            ((WebViewBinding) binding).progressBar.setVisibility(View.VISIBLE);
                            ((WebViewBinding) binding).progressBar.setProgress(newProgress);
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });
        // The extra is passed through ApiConfig.url, and the value it returns is what loads.
        url = app.api.ApiConfig.url(url);
        ((WebViewBinding) binding).webView.loadUrl(url);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each branch clears the opposite flag before adding its own so the two are never both
        // set; other orientations leave the flags alone.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * The extra keys must match those initData reads, "url" and "title".
     */
    public static void start(Context context, String title, String url) {
        android.content.Intent intent = new android.content.Intent(context,
                WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        ((WebViewBinding) binding).webView.destroy();
        super.onDestroy();
    }
}
