/*
 * Receives one parsed page message from PacificBridge for dispatch.
 */
package com.telmezo.android.renvolix.jsbridge

interface MessageHandler {
    fun handlePacificMessage(receiver: PacificBridge, action: String, parameters: Map<String, Any>?, callbackID: Int)
}
