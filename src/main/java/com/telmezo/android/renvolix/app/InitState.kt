/*
 * Models the app's initialization stages as a sealed hierarchy, each with a numeric state code: 0
 * start, 1 to 3 for sync, config update and async completion with a success flag, 4 completed, 100
 * error.
 */
package com.telmezo.android.renvolix.app

sealed class InitState {
    abstract val state: Int

    data class InitStart(override val state: Int = 0) : InitState()
    data class InitSyncCompleted(override val state: Int = 1, val success: Boolean) : InitState()
    data class UpdateConfigCompleted(override val state: Int = 2, val success: Boolean) : InitState()
    data class InitAsyncCompleted(override val state: Int = 3, val success: Boolean) : InitState()
    data class InitCompleted(override val state: Int = 4) : InitState()
    data class InitError(override val state: Int = 100) : InitState()

    companion object
}
