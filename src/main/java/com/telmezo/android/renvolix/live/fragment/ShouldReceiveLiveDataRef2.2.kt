package com.telmezo.android.renvolix.live.fragment

/**
 * A Boolean supplier whose each call returns the fragment's shouldReceiveLiveData at that moment.
 */
class ShouldReceiveLiveDataRef2(val receiver: VideoFragment) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
