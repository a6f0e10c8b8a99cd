// Stand-in for the Zego avatar SDK (not on Maven Central): a position or rotation in the avatar scene.
package com.zego.avatar.bean;

public class ZegoVector3 {
    public float x;
    public float y;
    public float z;

    public ZegoVector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
