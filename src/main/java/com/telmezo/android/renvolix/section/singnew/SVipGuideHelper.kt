package com.telmezo.android.renvolix.section.singnew

/**
 * The sing screen's state for the SVIP guide: whether the user has tried a locked effect, and
 * whether the SVIP guide dialog is due (a non-member unlocking a tone condition).
 */
class SVipGuideHelper private constructor() {

    var effectHasCheck: Boolean = false
        private set

    var shouldShowVipGuideDialog: Boolean = false

    fun setEffectHasCheck() {
        effectHasCheck = true
    }

    companion object {
        @get:JvmName("instanceLazy")
        private val instance by lazy { SVipGuideHelper() }

        fun getInstance(): SVipGuideHelper = instance
    }
}
