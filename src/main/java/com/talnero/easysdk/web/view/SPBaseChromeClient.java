/*
 * Opens pop-up windows through the helper, logs load progress and hands the page's file-upload
 * requests to a system picker. Both file-chooser entry points go through openFileChooserImpl,
 * which answers any still-pending callback with null before storing the new one, so at most one
 * upload request is pending at a time. It then starts the picker for a result under a fixed
 * request code. Nothing in this class completes the stored callbacks later: they stay pending
 * until something calls onReceiveValue on them or the next chooser request cancels them.
 */
package com.talnero.easysdk.web.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talnero.easysdk.web.util.SPWebHelper;

import app.device.log.AppLogger;

public class SPBaseChromeClient extends WebChromeClient {
    public static final String TAG = "SPBaseChromeClient";
    /**
     * Pending single-Uri callback from the openFileChooser path; null when no such request is
     * waiting.
     */
    public ValueCallback<Uri> mFileUploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser; after a chooser call only the field for
     * the path that was used is non-null.
     */
    public ValueCallback<Uri[]> mFileUploadMessageForAndroid5;
    public SPWebHelper mWebHelper;

    public SPBaseChromeClient(SPWebHelper webHelper) {
        mWebHelper = webHelper;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (mWebHelper != null) {
            mWebHelper.removeWebView(window);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Only user-initiated pop-ups that carry a WebViewTransport get a new WebView; anything
        // else goes to super, whose default returns false, so no window is opened.
        if (isUserGesture && resultMsg != null && (resultMsg.obj instanceof WebView.WebViewTransport)) {
            if (mWebHelper != null) {
                if (mWebHelper != null) {
                    // The helper's new view is attached to the transport, and sendToTarget hands
                    // it back to the WebView that asked for the window.
                    WebView newWebView = mWebHelper.createWebView();
                    ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                    resultMsg.sendToTarget();
                }
                // Returning true tells the WebView that a window is being created.
                return true;
            }
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        AppLogger.info(TAG, "onProgressChanged url=" + (view != null ? view.getUrl() : "") + " progress=" + newProgress);
    }


    /**
     * This is not an override: acceptType and capture are ignored, and because params is null the
     * generic "any openable file" picker is used.
     */
    public void openFileChooser(final ValueCallback<Uri> callback, String acceptType, String capture) {
        AppLogger.info(TAG, "openFileChooser");
        openFileChooserImpl(callback, null, null);
    }

    @TargetApi(value = 21)
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        AppLogger.info(TAG, "onShowFileChooser allowMultiple=" + (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE));
        openFileChooserImpl(null, uploadMsg, fileChooserParams);
        return true;
    }

    private void openFileChooserImpl(ValueCallback<Uri> filePathCallback, ValueCallback<Uri[]> filePathCallback5, WebChromeClient.FileChooserParams params) {
        // An earlier request is answered with null so the page sees it cancelled rather than left
        // waiting.
        if (this.mFileUploadMessage != null) {
            this.mFileUploadMessage.onReceiveValue((Uri) null);
        }

        this.mFileUploadMessage = filePathCallback;
        if (this.mFileUploadMessageForAndroid5 != null) {
            this.mFileUploadMessageForAndroid5.onReceiveValue((Uri[]) null);
        }

        this.mFileUploadMessageForAndroid5 = filePathCallback5;
        // Without a helper or an activity no picker starts, and the newly stored callback stays
        // pending.
        if (this.mWebHelper != null && this.mWebHelper.getActivity() != null) {
            // 241 is the request code under which the chosen file comes back to the activity
            if (Build.VERSION.SDK_INT >= 21 && params != null) {
                Intent intent2 = params.createIntent();
                this.mWebHelper.getActivity().startActivityForResult(intent2, 241);
            } else {
                Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
                chooserIntent.addCategory("android.intent.category.OPENABLE");
                chooserIntent.setType("*/*");
                // The system chooser is shown with an empty title.
                this.mWebHelper.getActivity().startActivityForResult(Intent.createChooser(chooserIntent, ""), 241);
            }
        }

    }
}
