/*
 * Internal Function0 that delegates each invoke to the fragment's shouldReceiveLiveData.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ReceiveLiveDataCheckG(private val receiver: BaseAvFragment<*>) : Function0<Boolean> by receiver::shouldReceiveLiveData
