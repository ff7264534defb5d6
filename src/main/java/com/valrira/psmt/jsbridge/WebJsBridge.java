package com.valrira.psmt.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Tells the page in the WebView about events of the app.
 */
public class WebJsBridge {
    private final WebView webView;

    public WebJsBridge(Context context, WebView webView) {
        this.webView = webView;
    }

    /** The purchase started from the page succeeded: run the page's buySuccess(). */
    public void buySuccess() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("buySuccess()", null);
            }
        });
    }
}
