// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb, not served): the built web view;
// ready() sets it up in its parent, go() loads a URL in it.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PreAgentWeb {
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams lp;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private boolean ready;

    @SuppressLint("SetJavaScriptEnabled")
    PreAgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
        this.parent = parent;
        this.lp = lp;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    public PreAgentWeb ready() {
        if (!ready) {
            ready = true;
            parent.addView(frame, lp);
        }
        return this;
    }

    /**
     * Returns this PreAgentWeb, while AgentWeb's go() returns the AgentWeb, which also gives
     * access to the WebView and its lifecycle.
     */
    public PreAgentWeb go(String url) {
        ready();
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
        return this;
    }
}
