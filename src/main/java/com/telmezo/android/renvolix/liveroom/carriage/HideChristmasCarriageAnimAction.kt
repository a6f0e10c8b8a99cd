/*
 * Wraps the fragment's hideChristmasCarriageAnim call so it can be passed as a () -> Unit.
 */
package com.telmezo.android.renvolix.liveroom.carriage

class HideChristmasCarriageAnimAction(private val fragment: CarriageFragment) : Function0<Unit> {
    override fun invoke() = fragment.hideChristmasCarriageAnim()
}
