/*
 * No-argument callback; logs the held JSON, as text at call time.
 */
package com.telmezo.android.renvolix.sudgame.repository

import org.json.JSONObject

internal class SeatStatusLogger(private val dataJson: JSONObject) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("上座状态变化 sud_game----- $dataJson")
    }
}
