// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): a result-code listener with a message.
package com.zego.avatar;

public interface IZegoIntStringListener {
    void onCallBack(int code, String msg);
}
