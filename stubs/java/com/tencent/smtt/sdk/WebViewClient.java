/* Stand-in for the Tencent X5 (TBS) SDK's WebViewClient: a renderer stand-in. The page callbacks
 * are driven by the system WebView through com.tencent.smtt.sdk.WebView.setWebViewClient. */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
