/*
 * Passes the MV and forceLoad flag straight to startPlayer.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.MV

internal fun PlaybackViewModel.startPlayerCoroutine(responseMv: MV, forceLoad: Boolean?) {
    startPlayer(responseMv, forceLoad)
}
