/*
 * Loads every clicked link in the same WebView and reports it handled, so no outside app opens.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
