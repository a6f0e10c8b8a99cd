/*
 * Starts the fragment's preview only when its view model reports video; otherwise does nothing.
 */
package com.telmezo.android.renvolix.live.fragment

internal class PreviewIfVideoAction(
    private val fragment: LiveFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.isVideo()) fragment.startPreview()
    }
}
