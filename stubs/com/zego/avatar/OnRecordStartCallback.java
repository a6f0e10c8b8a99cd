// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the callback of a view recording start.
package com.zego.avatar;

public interface OnRecordStartCallback {
    void callback(int code, String msg);
}
