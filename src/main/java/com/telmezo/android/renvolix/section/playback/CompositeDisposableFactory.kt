package com.telmezo.android.renvolix.section.playback

import io.reactivex.disposables.b_2

internal object CompositeDisposableFactory : () -> b_2 {
    /**
     * Every call returns a new instance; nothing is shared between callers.
     */
    override fun invoke(): b_2 = b_2()
}
