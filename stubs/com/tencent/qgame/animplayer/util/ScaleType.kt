// Stands in for the VAP player's com.tencent.qgame.animplayer.util.ScaleType: how an animation
// fits its view.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP,
}
