/*
 * Decides whether a package is installed by asking the PackageManager for its info, where
 * NameNotFoundException means absent. isWeChatInstalled applies this check to one fixed package
 * name.
 */
package com.valrira.psmt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtil {

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
