package com.telmezo.android.renvolix.live.fragment

/**
 * A Boolean supplier that defers each call to the fragment's shouldReceiveLiveData.
 */
class ShouldReceiveLiveDataInitialRef(val receiver: VideoFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
