/*
 * Receives the results of the MV playback presenter: chorus info loaded, expose info fetched, and
 * a visibility change with status 1.
 */
package com.telmezo.android.renvolix.section.playback.opt

import com.telmezo.android.renvolix.data.bean.MVExposeInfoBean
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.MvVisibleResponse

interface MvPlaybackCallback {
    fun onGetChorusSuccess(mvId: Long)
    fun onExpose(exposeInfo: MVExposeInfoBean)
    fun onMvVisibleChanged(response: MvVisibleResponse, visibleData: MvVisibleData)
}
