/*
 * When the player reports an error, stops the fragment's singing and tags the stop with a
 * decode-error reason.
 */
package com.telmezo.android.renvolix.section.singsing

internal class PlayerErrorHandler(
    private val fragment: SingingGroundFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.singStop(0, "player_error_ff_decode")
    }
}
