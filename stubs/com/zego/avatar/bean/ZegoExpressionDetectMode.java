// Stand-in for the Zego avatar SDK (not on Maven Central): where expressions are detected from: the camera or the microphone.
package com.zego.avatar.bean;

public enum ZegoExpressionDetectMode {
    Camera(1),
    Audio(2);

    private final int model;

    ZegoExpressionDetectMode(int model) {
        this.model = model;
    }

    public int getModel() {
        return model;
    }
}
