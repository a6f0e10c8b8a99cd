/*
 * Declares four effect kinds, with no fields or behavior attached.
 */
package com.telmezo.android.renvolix.liveroom.jank

enum class JankEffectType {
    GIFT_ANIMATION,
    ENTER_ANIMATION,
    SOUND_WAVE,
    PORTRAIT_PENDANT
}
