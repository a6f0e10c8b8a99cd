/*
 * No-argument callback that logs its JSON payload, rendered as text at call time.
 */
package com.telmezo.android.renvolix.sudgame.repository

import org.json.JSONObject

internal class ExitRoomLogger(private val dataJson: JSONObject) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("退出room sud_game------$dataJson")
    }
}
