/*
 * No-argument callback that logs a WebSocket JSON payload together with the captured room id.
 */
package com.telmezo.android.renvolix.sudgame.repository

import org.json.JSONObject

internal class WsMessageLogger(private val dataJson: JSONObject, private val rid: String) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("handleWsMessage dataJson $dataJson \n roomId $rid")
    }
}
