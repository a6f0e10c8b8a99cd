// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the callback for each animation recorded as a frame pack.
package com.zego.avatar;

public interface IZegoRecordFramePackByAnimationsCallback {
    void onCallBack(int code, String id, String path);
}
