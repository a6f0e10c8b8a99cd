/*
 * Three orientations, each giving PelsaBexView its own background, layout data and child order.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget

enum class PelsaBexOrientation {
    LEFT,
    RIGHT,
    CENTER
}
