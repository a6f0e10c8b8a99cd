/*
 * Reports the end of an avatar download to a waiting caller. Both outcomes log under the
 * InteractEffectFragment tag and then run callback, but only success writes the url into
 * data.avatarUrl, so a failure leaves it unchanged.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import image.DownloadCallback
import logging.Logger2

class AvatarDownloadCallback(data: RoomEnterEffectAndUserData, callback: () -> Unit) : DownloadCallback {

    private val data = data
    private val callback = callback

    override fun onDownloadFailed(url: String) {
        DebugLog.d(Logger2.tag("InteractEffectFragment"), "avatar download onFail:$url")
        callback()
    }

    override fun onDownloadSuccess(url: String, filePath: String) {
        DebugLog.d(Logger2.tag("InteractEffectFragment"), "avatar download succeed:$url " + " file:$filePath")
        data.avatarUrl = url
        callback()
    }

}
