package com.telmezo.android.renvolix.section.singnew

import hh.a_2

/**
 * Stateless, so one shared instance serves every error callback.
 */
private object ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        a_2.d(t)
    }
}
