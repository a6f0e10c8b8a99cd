package com.ixnenex.karagame.business.callback

import com.ixnenex.karagame.business.analytics.Analytics
import com.ixnenex.karagame.business.share.ShareHelper

/** The replies that come back to the game's screens from the screens they open (the share sheet). */
object ActivityResultHandler {
    fun handle(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (requestCode == ShareHelper.SHARE_REQUEST) Analytics.track("pkm_share", "result_$resultCode")
    }
}
