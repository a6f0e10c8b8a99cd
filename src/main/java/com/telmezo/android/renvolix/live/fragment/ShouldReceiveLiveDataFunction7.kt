/*
 * Returns the receiver's shouldReceiveLiveData(); a null or non-LiveFragment receiver makes the
 * cast throw.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataFunction7(private val receiver: Any?) : Function0<Boolean> {
	override fun invoke(): Boolean {
		return (receiver as LiveFragment).shouldReceiveLiveData()
	}

}
