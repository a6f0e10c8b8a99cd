/*
 * Predicate that defers, call by call, to the fragment's shouldReceiveLiveData check.
 */
package com.telmezo.android.renvolix.live.fragment

class LiveDataReceiveGateSecond(private val fragment: BaseAvFragment<*>) : () -> Boolean {
    override fun invoke(): Boolean = fragment.shouldReceiveLiveData()
}
