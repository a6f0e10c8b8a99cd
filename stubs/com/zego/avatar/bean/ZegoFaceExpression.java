// Stand-in for the Zego avatar SDK (not on Maven Central): a face expression held by the native detector (facePtr points at it).
package com.zego.avatar.bean;

public class ZegoFaceExpression {
    public long facePtr;
}
