// Stand-in for the Umeng share SDK: no share service here, so activity results are only logged.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShareAPI", "no share service: result " + requestCode + "/" + resultCode + " dropped");
    }
}
