/*
 * Stores the current wall-clock time in milliseconds under a fixed key in the app config
 * preferences each time recordEnterTime runs.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.content.Context
import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs

object DiscoveryTimestamp {
    fun recordEnterTime(context: Context) {
        StoragePrefs.appConfigPrefs.edit {
            putLong("enter_discovery_timestamp", System.currentTimeMillis())
        }
    }
}
