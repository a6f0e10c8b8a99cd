/*
 * Lists three room modes, with SQUARE beside normal and feed.
 */
package com.telmezo.android.renvolix.liveroom

// Room的模式。用来区分是普通房间 还是FEED流房间
enum class RoomMode {
    NORMAL, FEED,SQUARE
}
