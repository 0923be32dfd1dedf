/*
 * Serves a page's requests from the preload cache when PreloadManager has a response, sends
 * intent: and non-web links out of the WebView, and records the latest load error. After each page
 * finishes, it injects script that reports the page's timing back through a JS bridge. Per-page
 * state passes between callbacks in order: onPageStarted clears mErrorInfo, hitCache and errorUrl;
 * the intercept and error callbacks set them during the load; onPageFinished reads them into the
 * injected script. onH5Performance takes a performance JSON string of the shape that script builds
 * and tracks it together with the stored error, so its call must come before the next
 * onPageStarted resets that error.
 */
package com.talnero.easysdk.web.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import preload.web.PreloadManager;
import stats.event.EventTracker;
import stats.event.EventParams;
import app.device.log.AppLogger;
import lib.core.main.util.LinkUtils;
import lib.core.main.util.JsEvaluator;
import lib.core.main.web.patch.WebErrorPatch;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SPBaseWebViewClient extends WebViewClient {
    public static final String TAG = "SPBaseWebViewClient";
    public WebView mWebView;
    public Activity mContext;
    /**
     * Schemes that stay in the WebView; a URL with any other scheme is handed to the system.
     */
    public List<String> HTTP_SCHEMES = Arrays.asList("http", "https");
    /**
     * Last error seen for the current page; null means none since onPageStarted, and each new
     * error replaces the previous one.
     */
    public ErrorInfo2 mErrorInfo;
    /**
     * Set once any request of the current page is answered from the preload cache.
     */
    public boolean hitCache;
    /**
     * Non-empty only after an onReceivedError for the current page; HTTP and SSL errors leave it
     * empty.
     */
    public String errorUrl;
    public WebErrorPatch webErrorPatch;

    public SPBaseWebViewClient(Activity activity, WebView webView) {
        mContext = activity;
        mWebView = webView;
        webErrorPatch = new WebErrorPatch();
    }

    private void onStatsHitCache(String url) {
        Map<String, String> eventParams = new HashMap();
        eventParams.put("url", url);
        EventTracker.getInstance().track(mContext, "VE_Stub", "/Counter/Preload/hit", eventParams);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= 21) {
            AppLogger.info(TAG, "shouldInterceptRequest url=" + (request != null ? request.getUrl().toString() : ""));
        }
        // A non-null cached response is returned in place of a network load, and the hit is
        // flagged and counted as a tracking event.
        WebResourceResponse response = PreloadManager.getInstance().shouldInterceptRequest(mContext, request);
        if (response != null) {
            hitCache = true;
            if (Build.VERSION.SDK_INT >= 21) {
                onStatsHitCache(request != null ? request.getUrl().toString() : "");
            }
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @TargetApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request != null && request.getUrl() != null ? request.getUrl().toString() : "";
        AppLogger.info(TAG, "shouldOverrideUrlLoading url=" + (request != null ? request.getUrl().toString() : ""));
        // A true result cancels the WebView's own load because the URL was already handled
        // elsewhere.
        if (shouldOverrideUrlLoadingInner(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        AppLogger.info(TAG, "shouldInterceptRequestOld url=" + url);
        // This String overload looks the URL up with getCachedResponse rather than the
        // request-based lookup.
        WebResourceResponse response = PreloadManager.getInstance().getCachedResponse(mContext, url);
        if (response != null) {
            hitCache = true;
            onStatsHitCache(url);
            return response;
        }
        return super.shouldInterceptRequest(view, url);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.info(TAG, "shouldOverrideUrlLoading url1=" + url);
        if (shouldOverrideUrlLoadingInner(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private boolean shouldOverrideUrlLoadingInner(WebView view, String url) {

        if (!TextUtils.isEmpty(url)) {
            Uri data = Uri.parse(url);

            if (data != null) {
                // If an intent: URL fails to parse, or it resolves to no activity and has no
                // fallback, control falls through to the non-http branch below, because its scheme
                // is still "intent".
                if ("intent".equals(data.getScheme())) {
                    try {
                        // URI_INTENT_SCHEME parses the whole intent: form, including extras such
                        // as browser_fallback_url.
                        Intent intent = Intent.parseUri(data.toString(), Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            restrictToBrowsable(intent);
                            // Resolution happens after the restrictions are applied, so only
                            // activities that still match with BROWSABLE count.
                            ResolveInfo info = mContext.getPackageManager().resolveActivity(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                AppLogger.info(TAG, "shouldOverrideUrlLoadingInner intent startActivity");
                                mContext.startActivity(intent);
                                return true;
                            } else {
                                String fallback_url = intent.getStringExtra("browser_fallback_url");
                                if (!TextUtils.isEmpty(fallback_url)) {
                                    if (fallback_url.startsWith("market://")) {
                                        LinkUtils.openMarketUrl(mContext, fallback_url, false);
                                    } else if (HTTP_SCHEMES.contains(Uri.parse(fallback_url).getScheme())) {
                                        view.loadUrl(fallback_url);
                                    }
                                    return true;
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                // anything that is not http(s) is handed to the system
                if (!HTTP_SCHEMES.contains(data.getScheme())) {
                    LinkUtils.openExternalUrl(mContext, url, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * BROWSABLE limits matches to activities that accept links. Clearing the component and
     * selector stops the URL from naming an exact target, and masking the grant flags keeps the
     * launched activity from receiving URI permissions through this intent.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppLogger.info(TAG, "onPageStarted: " + url);
        // Per-page state is cleared here so that errors or cache hits from the previous page are
        // not reported for this one.
        mErrorInfo = null;
        hitCache = false;
        errorUrl = "";
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The timing script is injected before the error patch is told the page finished.
        onJsGetPageTime();
        // The patch hears of a finished page only when no onReceivedError fired for it; HTTP and
        // SSL errors do not block this.
        if (TextUtils.isEmpty(errorUrl)) {
            webErrorPatch.onPageFinished(url);
        }
        AppLogger.info(TAG, "onPageFinished: " + url);
    }

    private void onJsGetPageTime() {

        try {
            // The bridge URL's scheme name comes from AutoReplyListener.
            String bridge = lib.core.main.util.AutoReplyListener.buildScheme("shareitp^123", "^123");
            // Values are placed raw inside single quotes; a null description or URL in mErrorInfo
            // becomes the text null here.
            String j2c = "'hitCache':'" + hitCache + "', " +
                    "'errorCode': '" + (mErrorInfo != null ? mErrorInfo.errorCode : "") + "', " +
                    "'description':'" + (mErrorInfo != null ? mErrorInfo.description : "") + "', " +
                    "'failedUrl':'" + (mErrorInfo != null ? mErrorInfo.failedUrl : "") + "'";

            // The script reads performance.timing and, when that stringifies to "{}", copies
            // fetchStart, loadEventEnd and domContentLoadedEventEnd by hand. It adds the URL,
            // paint entries and the fields above, then passes the JSON to SPBridge.invokeNative
            // inside a bridge URL; any script error is swallowed in the page.
            String js = "try {var timingObj = window.performance.timing || {}; " +
                    "var timingJsonStr = JSON.stringify(timingObj); var timingResult = timingObj;\n" +
                    "if(timingJsonStr && timingJsonStr == '{}') timingResult = {'fetchStart': (timingObj || {}).fetchStart, " +
                    "'loadEventEnd': (timingObj || {}).loadEventEnd, 'domContentLoadedEventEnd': domContentLoadedEventEnd = (timingObj || {}).domContentLoadedEventEnd};" +
                    " var tmpObj = { 'url': window.location.href, 'timing': timingResult, 'entryType': window.performance.getEntriesByType('paint'), " + j2c + "};" +
                    "SPBridge" +
                    ".invokeNative(\"" + bridge + ":// ['knowNothing', 'getH5Performance', '', " + "\" + JSON.stringify(tmpObj)+\"]\");}catch(hybridErr) {}";
            // Script is evaluated only when an activity is present.
            if (mContext != null) {
                JsEvaluator.evaluateJs(mContext, mWebView, js);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tracks nothing for empty input, or when loadEventEnd is 0, meaning the load event had not
     * ended. Duration is loadEventEnd minus fetchStart, so a fetchStart of 1200 and a loadEventEnd
     * of 1700 give 500.
     */
    public void onH5Performance(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {

            JSONObject info = new JSONObject(json);
            String url = info.optString("url", "");

            JSONObject timingObj = info.optJSONObject("timing");
            long fetchStart = timingObj.optLong("fetchStart", 0);
            long loadEventEnd = timingObj.optLong("loadEventEnd", 0);

            if (loadEventEnd == 0) {
                return;
            }
            EventParams performanceInfo = new EventParams();
            //表示DocumentLoad时间
            performanceInfo.setDuration(loadEventEnd - fetchStart);
            Map<String, String> extra = performanceInfo.toMap();
            // mErrorInfo is whatever was last stored, so it may belong to a later page if a new
            // page has started since the script ran.
            if (mErrorInfo != null) {
                extra.put("errorCode", mErrorInfo.errorCode + "");
                extra.put("description", mErrorInfo.description + "");
                extra.put("failedUrl", mErrorInfo.failedUrl + "");
            }

            // long payloads are split into 500-char chunks: performance, performance1, performance2, ...
            if (json != null && json.length() > 500) {
                int jsonLen = json.length();
                int start = 0;
                int tmp = 0;
                int stepSize = 500;
                int batchCount = 0;
                for (; start < jsonLen; start = start + stepSize, batchCount++) {
                    // Math.min trims the last chunk so the substring never runs past the end.
                    tmp = Math.min(stepSize, jsonLen - start);
                    String key = "performance";
                    if (batchCount != 0) {
                        key = key + batchCount;
                    }
                    extra.put(key, json.substring(start, start + tmp));
                }
            } else {
                // Strings of up to 500 chars are stored whole under the single key.
                extra.put("performance", json);
            }
            extra.put("url", url);
            EventTracker.getInstance().track(mContext, "VE_Stub", "/Counter/LoadWeb/H5", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields keep their defaults of 0 and null when a callback has no value for them, and these
     * are tracked as "0" and "null".
     */
    public static class ErrorInfo2 {
        public int errorCode;
        public String description;
        public String failedUrl;
    }

    @TargetApi(value = 23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP errors are reported for any resource, such as an image or iframe, so this may
        // describe a subresource rather than the main page.
        mErrorInfo = new ErrorInfo2();
        if (request != null && request.getUrl() != null) {
            mErrorInfo.failedUrl = request.getUrl().toString();
        }
        if (errorResponse != null) {
            mErrorInfo.description = errorResponse.getReasonPhrase();
            mErrorInfo.errorCode = errorResponse.getStatusCode();
        }
    }

    @TargetApi(value = 23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String failedUrl = "";
        if (request != null) {
            failedUrl = request.getUrl().toString();
        }
        int errorCode = error != null ? error.getErrorCode() : 0;
        String description = error != null && error.getDescription() != null ? error.getDescription().toString() : "";
        // Setting errorUrl suppresses the patch's onPageFinished for this page.
        this.errorUrl = failedUrl;
        this.webErrorPatch.onError(view, failedUrl, description);
        mErrorInfo = new ErrorInfo2();
        mErrorInfo.failedUrl = failedUrl;
        mErrorInfo.description = description;
        mErrorInfo.errorCode = errorCode;
        AppLogger.info(TAG, "onReceivedError failedUrl=" + failedUrl + " error=" + errorCode + " description=" + description);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // from API 23 on the WebResourceError variant handles this
        if (Build.VERSION.SDK_INT >= 23) {
            return;
        }
        // Same bookkeeping as the API 23 variant, using the values WebView passes directly.
        this.errorUrl = failingUrl;
        this.webErrorPatch.onError(view, failingUrl, description);
        mErrorInfo = new ErrorInfo2();
        mErrorInfo.failedUrl = failingUrl;
        mErrorInfo.description = description;
        mErrorInfo.errorCode = errorCode;
        AppLogger.info(TAG, "onReceivedError old errorCode=" + errorCode + ",  failedUrl=" + failingUrl + ", description=" + description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Super's default cancels the load. The recorded URL is the view's current one rather than
        // the failing resource, and the code is SslError's primary error constant.
        super.onReceivedSslError(view, handler, error);
        mErrorInfo = new ErrorInfo2();
        if (view != null) {
            mErrorInfo.failedUrl = view.getUrl();
        }
        if (error != null) {
            mErrorInfo.description = error.toString();
            mErrorInfo.errorCode = error.getPrimaryError();
        }
    }
}
