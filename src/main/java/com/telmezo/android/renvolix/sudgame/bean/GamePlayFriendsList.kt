/*
 * Holds a nullable list of friend room entries, which is null when none are set.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep

@Keep
class GamePlayFriendsList(
    val friendRooms: List<GameIndexPageFriendsData>? = null
) {

}
