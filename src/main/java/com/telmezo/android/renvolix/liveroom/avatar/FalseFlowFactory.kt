/*
 * Function object that creates a new MutableStateFlow starting at false on each call.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import kotlinx.coroutines.flow.MutableStateFlow

internal object FalseFlowFactory : () -> MutableStateFlow<Boolean> {
    override fun invoke(): MutableStateFlow<Boolean> = MutableStateFlow(false)
}
