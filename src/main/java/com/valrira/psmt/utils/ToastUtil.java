/*
 * Creates and immediately shows a toast with the given text and duration.
 */
package com.valrira.psmt.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
