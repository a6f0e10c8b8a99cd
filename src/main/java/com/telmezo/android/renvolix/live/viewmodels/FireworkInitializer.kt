/*
 * Lambda factory that creates a new FireWorkLiveSession for the given LiveViewModel on every call.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.firework.ui.FireWorkLiveSession

class FireworkInitializer(private val model: LiveViewModel) : () -> FireWorkLiveSession {
    override fun invoke(): FireWorkLiveSession {
        return FireWorkLiveSession(model)
    }
}
