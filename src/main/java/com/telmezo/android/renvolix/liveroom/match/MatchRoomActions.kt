package com.telmezo.android.renvolix.liveroom.match

import com.telmezo.android.renvolix.data.bean.User

interface MatchRoomActions {
  //加入匹配房间
  fun joinMatchRooms(roomIds: List<String>)

  //退出匹配房间
  fun exitMatchRooms(roomIds: List<String>?)

  fun exitAllMatchRooms()

  val matchRoomOwner: User?

  val matchGameRefer: String?

  val isMatchManager: Boolean

  fun startMatchSing()

  /**
   * Both arguments are optional; the callback receives the composed song id.
   */
  fun stopMatchSing(path: String? = null, callback: ((composedSongId: String)->Unit)? = null)

  /**
   * Stops the match singing; the callback gets what stopMatchSing composed from the recording
   * (MatchSession.endSing uploads it as the round's record).
   */
  fun stopSingRecording(callback: (filePath: String?) -> Unit) = stopMatchSing(null) { callback(it) }
}
