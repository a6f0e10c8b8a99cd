/*
 * Passes the social game from an HttpLiveRoom's room to the repository's join handler; nothing
 * else is read.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom

class SocialGameJoinAction(
    private val `repository`: LiveRoomRepository,
    private val httpLiveRoom: HttpLiveRoom,
) {
  public suspend fun execute() {
        repository.handleSocialGameJoin(httpLiveRoom.room.socialGame)
  }
}
