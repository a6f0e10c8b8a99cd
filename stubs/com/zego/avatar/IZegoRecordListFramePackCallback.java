// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the callback when a list of frame packs is recorded.
package com.zego.avatar;

public interface IZegoRecordListFramePackCallback {
    void onCallBack(int allFinishCode);
}
