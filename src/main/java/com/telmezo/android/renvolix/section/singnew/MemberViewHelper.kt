package com.telmezo.android.renvolix.section.singnew

/**
 * The sing screen's member-effect state: set when a member effect is clicked so that the gift
 * guide shows; the effect listener consumes it once.
 */
class MemberViewHelper private constructor() {

    @set:JvmName("clickMemberEffectToShowGiftValue")
    var clickMemberEffectToShowGift: Boolean = false

    fun setClickMemberEffectToShowGift(value: Boolean) {
        clickMemberEffectToShowGift = value
    }

    companion object {
        @get:JvmName("instanceLazy")
        private val instance by lazy { MemberViewHelper() }

        fun getInstance(): MemberViewHelper = instance
    }
}
