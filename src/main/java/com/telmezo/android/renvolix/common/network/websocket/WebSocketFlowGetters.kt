@file:JvmName("WebSocketFlowGetters")

package com.telmezo.android.renvolix.common.network.websocket

import kotlinx.coroutines.flow.SharedFlow

// The event bus's public flows in the call form that Kotlin callers give them (getX()).

fun getEventStateFlowPublic(): SharedFlow<WebSocketMessage> = eventStateFlowPublic

fun getResponseStateFlowPublic(): SharedFlow<WebSocketMessage> = responseStateFlowPublic

fun getErrorStateFlowPublic(): SharedFlow<WebSocketMessage> = errorStateFlowPublic

fun getCommandStateFlowPublic(): SharedFlow<WebSocketMessage.Broadcast> = commandStateFlowPublic

fun getReplayStateFlowPublic(): SharedFlow<WebSocketMessage.Broadcast> = replayStateFlowPublic

fun getPushStateFlow(): SharedFlow<WebSocketMessage.Broadcast> = pushStateFlowPublic
