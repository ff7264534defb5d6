// Stand-in for the WeChat SDK: the app counts as installed only when the package manager has
// "com.tencent.mm"; requests are handed on to nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class IWXAPI {
    private final Context context;
    private String appId;

    IWXAPI(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isWXAppSupportAPI() {
        return isWXAppInstalled();
    }

    /**
     * Only logs and reports whether WeChat is installed; the real SDK passes the request to the
     * WeChat app.
     */
    public boolean sendReq(BaseReq req) {
        boolean installed = isWXAppInstalled();
        Log.i("IWXAPI", appId + " sendReq " + req.transaction + (installed ? "" : ": WeChat not installed"));
        return installed;
    }
}
