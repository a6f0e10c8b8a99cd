// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the callback of an avatar photo capture.
package com.zego.avatar;

import java.util.List;

public interface IZegoAvatarPhotoCallback {
    void onCapturePhoto(int error, List<String> path, int width, int height);
}
