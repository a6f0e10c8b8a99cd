/*
 * Predicate that reads the fragment's shouldReceiveLiveData on every call, so results track its
 * current state.
 */
package com.telmezo.android.renvolix.live.fragment

class LiveDataReceiveGateAlt(private val fragment: BaseAvFragment<*>) : () -> Boolean {
    override fun invoke(): Boolean = fragment.shouldReceiveLiveData()
}
