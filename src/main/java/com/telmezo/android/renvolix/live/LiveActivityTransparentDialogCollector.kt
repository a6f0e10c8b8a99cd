/*
 * Collects a Boolean flow and shows or dismisses a single transparent dialog fragment, located by
 * its "transparent_dialog" tag so an existing instance is reused rather than duplicated.
 */
package com.telmezo.android.renvolix.live

import com.telmezo.android.renvolix.dialog.TransparentDialogFragment
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import kotlinx.coroutines.flow.FlowCollector

internal class LiveActivityTransparentDialogCollector(private val activity: LiveActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(show: Boolean) {
        updateTransparentDialog(show)
    }

    suspend fun updateTransparentDialog(show: Boolean) {
        // Refreshed from the fragment manager on every call so the field tracks the fragment
        // actually attached.
        activity.transparentDialogFragment = activity.supportFragmentManager
            .findFragmentByTag("transparent_dialog") as? TransparentDialogFragment
        if (show) {
            if (activity.transparentDialogFragment?.isAdded == true) {
                return
            }
            // A fragment found by tag but not yet added is left alone rather than shown a second
            // time.
            if (activity.transparentDialogFragment == null) {
                activity.transparentDialogFragment = TransparentDialogFragment()
                activity.transparentDialogFragment?.show(
                    activity.supportFragmentManager,
                    "transparent_dialog"
                )
            }
        } else {
            // Dismisses only an added fragment on a live activity; dismissAllowingStateLoss avoids
            // failing once state has been saved.
            if (activity.transparentDialogFragment?.isAdded != true
                || activity.isActivityDestroyed()
            ) {
                return
            }
            activity.transparentDialogFragment?.dismissAllowingStateLoss()
        }
    }
}
