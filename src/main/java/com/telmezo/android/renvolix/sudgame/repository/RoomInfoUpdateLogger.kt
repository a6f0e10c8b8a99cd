/*
 * No-argument callback that logs the JSON payload it was built with.
 */
package com.telmezo.android.renvolix.sudgame.repository

import org.json.JSONObject

internal class RoomInfoUpdateLogger(private val dataJson: JSONObject) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("房间信息更新 sud_game-----$dataJson")
    }
}
