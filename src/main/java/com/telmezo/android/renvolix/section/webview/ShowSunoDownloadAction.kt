/*
 * Holds the parameters and opens the fragment's download dialog with them only when the action is
 * invoked.
 */
package com.telmezo.android.renvolix.section.webview

internal class ShowSunoDownloadAction(
    private val fragment: BrowserFragment,
    private val parameters: Map<String, *>
) : () -> Unit {
    override fun invoke() {
        fragment.showSunoDownloadDialog(parameters)
    }
}
