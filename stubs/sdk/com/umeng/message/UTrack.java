// Stand-in for the Umeng push SDK: holds the alias result callback.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
