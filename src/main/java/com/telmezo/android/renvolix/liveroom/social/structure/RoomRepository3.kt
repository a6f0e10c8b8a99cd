package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import kotlinx.coroutines.flow.Flow

/**
 * The room data the social session's collectors read (SocialSession.getRoomRepository()):
 * the counts and song they refresh on, the room status whose user count becomes the tag text,
 * and whether the accumulate display is enabled and shown.
 */
interface RoomRepository3 {
    fun getViewerCountFlow(): Flow<Int>

    fun getRoomCountFlow(): Flow<Int>

    fun getListCountFlow(): Flow<Int>

    fun getSongFlow(): Flow<Song?>

    fun getStatusFlow(): Flow<LiveRoomStatus?>

    fun getEnabledFlow(): Flow<Boolean>

    /** Whether the play count / accumulate card is shown. */
    fun isDisplayEnabled(): Boolean
}
