// Stand-in for the Umeng push SDK: no push service here, so every alias request is answered as failed.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        Log.i("PushAgent", "addAlias " + type + ": push service absent");
        callback.onMessage(false, "push service absent");
    }
}
