package com.telmezo.android.renvolix.section.experiment

import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * The client's experiment state (e.g. whether the song-request petition was shown), kept in the
 * default preferences under the key with an "experiment_" prefix. getValue gives null for a key
 * never set.
 */
object ExperimentStore {
    private const val PREFIX = "experiment_"

    fun getValue(key: String): Any? {
        val prefs = StoragePrefs.getDefaultPrefs()
        val name = PREFIX + key
        return if (prefs.contains(name)) prefs.all[name] else null
    }

    fun setValue(key: String, value: Any?) {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        val name = PREFIX + key
        when (value) {
            null -> editor.remove(name)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            else -> editor.putString(name, value.toString())
        }
        editor.apply()
    }
}
