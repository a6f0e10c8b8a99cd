/*
 * No-argument callback that logs the held JSON payload with a sud_game prefix.
 */
package com.telmezo.android.renvolix.sudgame.repository

import org.json.JSONObject

internal class GameStartLogger(private val dataJson: JSONObject) : () -> Unit {
    override fun invoke() {
        logging.Logger.log("游戏开始 sud_game------$dataJson")
    }
}
