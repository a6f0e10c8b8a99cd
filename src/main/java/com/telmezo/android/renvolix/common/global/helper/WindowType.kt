package com.telmezo.android.renvolix.common.global.helper

/**
 * Selects which floating window showWindow builds; NoneType makes it add nothing.
 */
enum class WindowType {
    NoneType,LiveRoom,LiveVideo,LiveAudio
}
