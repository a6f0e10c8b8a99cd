/*
 * Runs member state collection only while the view lifecycle is at least minActiveState,
 * restarting it on each re-entry and cancelling it below.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class MemberStateRepeatLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val outer: SingMainFragment
) {
    suspend fun launch() {
        // The lifecycle comes from fragment, while collected codes update outer.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            MemberStateCollector(outer).collectMemberState()
        }
    }
}
