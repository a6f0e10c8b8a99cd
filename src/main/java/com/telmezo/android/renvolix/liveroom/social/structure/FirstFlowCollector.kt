/*
 * Suspends while collecting sessionToggleFlow, handing each value to a SessionToggleEmitter.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal suspend fun SocialSession.collectFirstFlow() {
    roomRepository3.sessionToggleFlow().collect(SessionToggleEmitter(this))
}
