package com.talnero.easysdk.web.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talnero.easysdk.web.view.SPBaseChromeClient;
import com.talnero.easysdk.web.view.SPBaseWebViewClient;

/**
 * Sets up the SDK's web pages: settings, the preloading WebViewClient and the ChromeClient, the
 * windows a page opens, and the file the page asked the user to choose (request code 241).
 */
public class SPWebHelper {

    /**
     * Request code for the page's file chooser. onActivityResult answers only this code and
     * ignores every other.
     */
    public static final int REQUEST_FILE_CHOOSER = 241;

    public Application application;
    public Activity activity;
    public WebView webView;
    public SPBaseChromeClient chromeClient;

    public void initWebView(Application application, Activity activity, WebView webView) {
        this.application = application;
        this.activity = activity;
        this.webView = webView;
        // setup hands chromeClient to the WebView, so it must exist before setup runs. Every
        // window the page opens shares this one client.
        this.chromeClient = new SPBaseChromeClient(this);
        setup(webView);
    }

    public void setup(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // These two settings let a page's window requests reach the chrome client instead of
        // loading in place.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // Each WebView gets its own WebViewClient, while the chrome client is shared.
        view.setWebViewClient(new SPBaseWebViewClient(activity, view));
        view.setWebChromeClient(chromeClient);
    }

    /**
     * A window the page opened: a WebView set up like the main one, laid over it.
     */
    public WebView createWebView() {
        WebView child = new WebView(activity);
        setup(child);
        // The child lies over the main view in the same parent. If the main view has no ViewGroup
        // parent, the child is returned unattached.
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).addView(child, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return child;
    }

    public void removeWebView(WebView view) {
        // The main WebView is never removed or destroyed here; only other windows are.
        if (view == null || view == webView) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Detached first, then destroyed.
        view.destroy();
    }

    public Activity getActivity() {
        return activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Without an activity the request is dropped and no result comes back.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Hands the chosen file (or null when the user cancelled) to the page that asked for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || chromeClient == null) {
            return;
        }
        if (chromeClient.mFileUploadMessageForAndroid5 != null) {
            chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared after answering, so a later result cannot answer the same request twice.
            chromeClient.mFileUploadMessageForAndroid5 = null;
        }
        if (chromeClient.mFileUploadMessage != null) {
            // The older callback takes a single Uri: null on cancel, on missing data, or when no
            // file was chosen.
            Uri uri = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            chromeClient.mFileUploadMessage.onReceiveValue(uri);
            chromeClient.mFileUploadMessage = null;
        }
    }

    /**
     * The helper asks for no permission itself; the page's file chooser needs none.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
