/*
 * Wrapper whose room key holds a SudGameRoomMeta, null when absent.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SudGameRoom(
        @SerializedName("room")
        val room: SudGameRoomMeta? = null
)
