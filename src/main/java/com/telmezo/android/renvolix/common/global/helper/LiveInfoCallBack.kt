package com.telmezo.android.renvolix.common.global.helper

import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel

/**
 * Supplies the LiveViewModel that the helper's video and audio windows read.
 */
interface LiveInfoCallBack {
    fun getLiveViewModel(): LiveViewModel
}
