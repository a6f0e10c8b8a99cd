/*
 * Dismisses the fragment's loadBaseBundleDialog when one is set; a null dialog is ignored.
 */
package com.telmezo.android.renvolix.live.fragment

internal class DismissBaseBundleAction(
    private val fragment: LiveFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.loadBaseBundleDialog?.dismiss()
    }
}
