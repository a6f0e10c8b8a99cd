package com.telmezo.android.renvolix.common.billing

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.storage.StoragePrefs

/** The billing preferences, by key. */
internal object SpHelper {
    fun getString(key: String): String? = StoragePrefs.getBillingPrefs().getString(key, null)

    fun putString(key: String, value: String) = StoragePrefs.getBillingPrefs().edit().putString(key, value).apply()

    fun remove(key: String) = StoragePrefs.getBillingPrefs().edit().remove(key).apply()
}

/** JSON of the billing cache; a value that does not parse gives null. */
internal object GsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: TypeToken<T>): T? =
        runCatching { gson.fromJson<T>(json, type.type) }.getOrNull()

    fun toJson(value: Any?): String = gson.toJson(value)
}
