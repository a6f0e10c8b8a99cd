package com.telmezo.android.renvolix.section.save

/**
 * The auto save of the work being previewed: active while the user has auto save on
 * (AutoSaveManager), and applied once the preview has handed its parameters to it.
 */
object AutoSaveState {

    @Volatile
    private var applied = false

    fun isActive(): Boolean = AutoSaveManager.isEnabledNow()

    fun setApplied(value: Boolean) {
        applied = value
    }
}
