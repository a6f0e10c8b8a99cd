/*
 * Predicate that asks the fragment whether it should receive live data, freshly on each call.
 */
package com.telmezo.android.renvolix.live.fragment

class LiveDataReceiveGate(private val fragment: BaseAvFragment<*>) : () -> Boolean {
    override fun invoke(): Boolean = fragment.shouldReceiveLiveData()
}
