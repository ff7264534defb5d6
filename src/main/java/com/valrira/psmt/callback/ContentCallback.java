package com.valrira.psmt.callback;

/**
 * A tab page told by MainActivity that it is shown again.
 */
public interface ContentCallback {
    void onVisibleChanged(boolean isVisible);
}
