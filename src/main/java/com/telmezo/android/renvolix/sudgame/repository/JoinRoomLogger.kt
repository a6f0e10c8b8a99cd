/*
 * No-argument callback; the JSON is rendered when invoked, so later changes appear.
 */
package com.telmezo.android.renvolix.sudgame.repository

import org.json.JSONObject

internal class JoinRoomLogger(private val dataJson: JSONObject) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("加入room sud_game------$dataJson")
    }
}
