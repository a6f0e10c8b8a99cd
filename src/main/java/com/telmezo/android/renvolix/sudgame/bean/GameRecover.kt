/*
 * Holds a room ID, a game ID and a hang-up time, all with non-null defaults.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep

@Keep
class GameRecover(
    var roomId: String = "",
    var gameId: String = "",
    var hangUpTime: Long = 0
) {
}
