/*
 * Suspends while collecting the model's firework session events and routes each one through
 * FireworkEffectCollector.
 */
package com.telmezo.android.renvolix.liveroom

internal class FireworkSessionCollector(private val fragment: LiveRoomFragment) {

    suspend fun collectFireworkSession() {
        fragment.model.fireWorkSession.events().flow().collect(FireworkEffectCollector(fragment))
    }
}
