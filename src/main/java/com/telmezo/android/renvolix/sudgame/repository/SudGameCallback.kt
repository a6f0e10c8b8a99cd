package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomInfo
import org.json.JSONObject

/**
 * What the game room's repository reports back to the screen's view model.
 */
interface SudGameCallback {
    /** A gift arrived in the room; size is how many are waiting to be shown. */
    fun onShowGiftAnimation(giftData: LiveGiftReceive, size: Int)

    /** Someone thanked the user for a gift. */
    fun showReceiveThanks()

    /** The room's state changed; roomJson is the message it came in. */
    fun notifyLivedata(room: SudGameRoomInfo?, roomJson: JSONObject?)
}
