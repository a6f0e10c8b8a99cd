/*
 * Waits one second, then shows the flow_mode_no_solo_pk string resource as a toast through the
 * repository.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.delay

internal class ShowDelayedToast(private val model: LiveViewModel) {
    suspend operator fun invoke() {
        delay(1000)
        model.repository.showToast(resId = R.string.flow_mode_no_solo_pk)
    }

}
