package com.telmezo.android.renvolix.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App

/**
 * The room preferences: the id of the room that this user is broadcasting (kept so that an
 * interrupted broadcast can be found again) and small maps stored as JSON.
 */
object RoomPreferences {
    private const val NAME = "room_preferences"
    private const val KEY_OWNER_ROOM_ID = "owner_room_id"

    val instance: RoomPreferences
        get() = this

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** A null room id clears it. */
    fun saveOwnerRoomId(context: Context, roomId: String?) {
        prefs(context).edit().putString(KEY_OWNER_ROOM_ID, roomId).apply()
    }

    fun getOwnerRoomId(context: Context): String? = prefs(context).getString(KEY_OWNER_ROOM_ID, null)

    fun saveMap(key: String, map: Map<String, *>) {
        prefs(App.context).edit().putString(key, Gson().toJson(map)).apply()
    }

    fun loadMap(key: String): MutableMap<String, Any?>? = loadMap<Any?>(key)

    /** Null when nothing is stored under the key. */
    @JvmName("loadTypedMap")
    fun <V> loadMap(key: String): MutableMap<String, V>? {
        val json = prefs(App.context).getString(key, null) ?: return null
        return Gson().fromJson(json, object : TypeToken<MutableMap<String, V>>() {}.type)
    }
}
