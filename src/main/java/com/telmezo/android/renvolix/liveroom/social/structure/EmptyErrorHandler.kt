package com.telmezo.android.renvolix.liveroom.social.structure

// Failures of the quick gift send are ignored.
internal object EmptyErrorHandler : (Throwable) -> Unit {
    /**
     * One shared instance serves every send, so it holds no per-send state.
     */
    override fun invoke(error: Throwable) {

    }
}
