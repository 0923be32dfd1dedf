/*
 * A WebView that adds no behaviour of its own; its three constructors only pass their arguments
 * on, so its settings and clients come from whoever sets it up.
 */
package com.talnero.easysdk.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The SDK's WebView, set up by SPWebHelper.initWebView.
 */
public class SPWebView extends WebView {

    public SPWebView(Context context) {
        super(context);
    }

    public SPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
