/*
 * Wraps a LiveFragment as a zero-argument function reference whose invoke calls its
 * shouldReceiveLiveData; the receiver must be a LiveFragment or the cast fails.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

internal class ShouldReceiveLiveDataFunction(receiver: Any) : FunctionReference(
    0,
    receiver,
    LiveFragment::class.java,
    "shouldReceiveLiveData",
    "shouldReceiveLiveData()Z",
    0
), Function0<Boolean> {

    override fun invoke(): Boolean {
        return (receiver as LiveFragment).shouldReceiveLiveData()
    }
}
