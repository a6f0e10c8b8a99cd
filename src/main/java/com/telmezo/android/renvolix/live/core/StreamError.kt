/*
 * Identifies a stream error's origin, each constant carrying a short source label.
 */
package com.telmezo.android.renvolix.live.core

enum class StreamError(val source: String) {
    StreamErrorPoke("Poke"), StreamErrorTRTC("TRTC"), StreamErrorTXPlayer("TXPlayer")
}
