package com.telmezo.android.renvolix.live.fragment

/**
 * A Boolean supplier that returns the fragment's shouldReceiveLiveData, read fresh on every call.
 */
class ShouldReceiveLiveDataReceiverRef(val receiver: VideoFragment) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
