/*
 * No-argument callback that writes the captured JSON payload to the log.
 */
package com.telmezo.android.renvolix.sudgame.repository

import org.json.JSONObject

internal class ReadyStatusLogger(private val dataJson: JSONObject) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("准备状态变化 sud_game-----$dataJson")
    }
}
