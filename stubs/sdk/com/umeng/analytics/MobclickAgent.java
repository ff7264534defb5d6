// Stand-in for the Umeng analytics SDK: page and event calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.i(TAG, "page start: " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end: " + page);
    }

    /**
     * Only logs and ignores context; the Umeng SDK records events for upload.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attrs) {
        Log.i(TAG, "event: " + eventId + " " + attrs);
    }
}
