/*
 * Exposes the primary and secondary URLs from the roomRepository inherited from LiveRoomBase.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.liveroom.LiveRoomBase

object LiveRoomUrls: LiveRoomBase() {

    fun getPrimaryUrl(): String {
        return roomRepository.primaryUrl()
    }

    fun getSecondaryUrl(): String {
        return roomRepository.secondaryUrl()
    }
}
