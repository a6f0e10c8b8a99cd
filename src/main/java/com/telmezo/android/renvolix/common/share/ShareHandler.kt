package com.telmezo.android.renvolix.common.share

import android.content.Intent

/**
 * Contract for a share platform: an availability check, forwarded activity results, and cleanup.
 */
interface ShareHandler {
    fun isAvailable(): Boolean
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun dispose()
}
