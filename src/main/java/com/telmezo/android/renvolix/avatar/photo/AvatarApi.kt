package com.telmezo.android.renvolix.avatar.photo

import com.zego.avatar.IZegoAvatarPhotoCallback
import com.zego.avatar.ZegoAvatarService

/**
 * Photo capture of the avatar engine. The engine renders nothing on this device (its stand-in
 * has no frames), so every capture reports an error and no files.
 */
object AvatarApi {
    private const val ERROR_NO_FRAME = -1

    /** Readies the engine's camera on toUid's scene: nothing to ready without frames. */
    fun takePhoto(toUid: String) {
    }

    fun capturePhoto(type: Int, callback: IZegoAvatarPhotoCallback) = capturePhotoForCharacter(null, type, callback)

    fun capturePhotoForCharacter(roleId: String?, type: Int, callback: IZegoAvatarPhotoCallback) {
        ZegoAvatarService.postAvatarJob {
            callback.onCapturePhoto(ERROR_NO_FRAME, mutableListOf(), 0, 0)
        }
    }
}
