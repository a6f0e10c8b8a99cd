/*
 * Runs the dialog's observers only while the fragment's view lifecycle is at least the given
 * state.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun LuckilyReelDialog.initObserverRepeatCoroutine(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
) {
    // repeatOnLifecycle cancels this block when the state drops below minActiveState and runs it
    // again on re-entry, so observers restart each time.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launchObservers(this)
    }
}
