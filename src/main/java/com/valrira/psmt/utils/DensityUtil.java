/*
 * Converts between dp and pixels using the display density. dp2px adds 0.5 and truncates, so it
 * matches dp2pxRound for positive values but not always for negative ones. For example, at density
 * 2, -0.8 dp is -1.6 px, which dp2px gives as -1 and dp2pxRound as -2.
 */
package com.valrira.psmt.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dp2pxRound(Context context, float dp) {
        return Math.round(dp * density(context));
    }

    public static float px2dp(Context context, float px) {
        return px / density(context);
    }

    private static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
