/*
 * Predicate that returns whatever shouldReceiveLiveData gives at the moment of the call.
 */
package com.telmezo.android.renvolix.live.fragment

class LiveDataReceiveGateThird(private val fragment: BaseAvFragment<*>) : () -> Boolean {
    override fun invoke(): Boolean = fragment.shouldReceiveLiveData()
}
