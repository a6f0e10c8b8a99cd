/*
 * Adapts the fragment into an (Int) -> Unit callback that passes each integer to
 * setDelClickListener.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

internal class DelClickForwarder(private val fragment: TruthOrDareSetDialogFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.setDelClickListener(p1)
    }
}
