/*
 * WebView subclass that adds only the inflation constructor, so it behaves like a plain WebView.
 */
package com.elbeza.write.expert.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
