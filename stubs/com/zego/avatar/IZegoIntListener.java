// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): a result-code listener.
package com.zego.avatar;

public interface IZegoIntListener {
    void onCallBack(int code);
}
