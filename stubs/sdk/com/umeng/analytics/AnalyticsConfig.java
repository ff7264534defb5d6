// Stand-in for the Umeng analytics SDK: the install channel is always the plain "default".
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
    public static String getChannel(Context context) {
        return "default";
    }
}
