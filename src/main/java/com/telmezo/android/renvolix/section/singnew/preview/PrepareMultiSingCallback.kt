/*
 * Passes a prepared file path, together with the stored tag, to the view model's prepareMultiSing.
 */
package com.telmezo.android.renvolix.section.singnew.preview

class PrepareMultiSingCallback(
    private val viewModel: SingPreviewViewModel,
    private val tag: String
) : (String) -> Unit {

    override fun invoke(path: String) {
        viewModel.prepareMultiSing(tag, path)
    }
}
