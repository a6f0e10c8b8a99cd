/*
 * Emits the given Song unchanged to _ownerCustomCurrentSong.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.Song

internal suspend fun LiveRoomRepository.updateOwnerCurrentSong1(it: Song) {
  _ownerCustomCurrentSong.emit(it)
}
