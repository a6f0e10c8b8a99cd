/*
 * Singleton factory that returns a new MeRoomEffectsAdapter on every call.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

internal object MeRoomEffectsAdapterFactory : () -> MeRoomEffectsAdapter {
    override fun invoke(): MeRoomEffectsAdapter = MeRoomEffectsAdapter()
}
