/*
 * Builds a new player manager on the application context on every call, with resource loading
 * switched off before it is returned.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.playback.PlayerManager

/**
 * Creates a [PlayerManager] with resource loading turned off.
 */
internal object PlayerHolderFactory : () -> PlayerManager {
    override fun invoke(): PlayerManager {
        return PlayerManager(App.instance).apply {
            resourcesLoadable = false
        }
    }

}
