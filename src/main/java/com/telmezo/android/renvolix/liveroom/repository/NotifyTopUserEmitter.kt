/*
 * Pushes the whole new top-user list to collectors of the top-user flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.User

internal suspend fun LiveRoomRepository.notifyTopUserEmitter(newTopUser: List<User>) =
    topUserFlow().emit(newTopUser)
