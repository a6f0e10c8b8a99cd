/*
 * Callback that opens the fragment's box view through showBoxFragment when invoked.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShowBoxAction(private val fragment: BaseAvFragment<*>): () -> Unit {
    override fun invoke() {
        fragment.showBoxFragment()
    }
}
