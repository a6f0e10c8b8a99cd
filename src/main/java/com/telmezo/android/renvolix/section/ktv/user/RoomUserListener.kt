/*
 * Callback contract for a room user list: a tap, more options, a follow, and an action on a user
 * at a list position.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.liveroom.data.RoomUser

interface RoomUserListener {
    fun onUserClick(user: RoomUser)
    fun onUserMore(user: RoomUser)
    fun onUserFollow(user: RoomUser)
    fun onUserAction(user: RoomUser, position: Int)
}
