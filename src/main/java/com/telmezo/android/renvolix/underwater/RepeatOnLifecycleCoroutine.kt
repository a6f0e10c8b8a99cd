/*
 * Starts the dialog's collectors each time the fragment's view lifecycle reaches minActiveState,
 * cancels them when it drops below, and suspends until that lifecycle is destroyed.
 */
package com.telmezo.android.renvolix.underwater

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnLifecycleCoroutine(
    private val fragment: Fragment, private val minActiveState: Lifecycle.State, private val dialog: UnderWaterDialog
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            InitObserverCoroutine(dialog).run(this)
        }
    }
}
