/*
 * Callback that hides the hello dialog by posting false, so it can be invoked off the main thread.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class HideHelloDialogAction(
    private val viewModel: LiveViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showHelloDialog.postValue(false)
    }
}
