/*
 * Callback that returns the fragment's current shouldReceiveLiveData result each time it is
 * invoked.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRefFour (private val fragment: BaseAvFragment<*>) :
        () -> Boolean{
    override fun invoke(): Boolean = fragment.shouldReceiveLiveData()
}
