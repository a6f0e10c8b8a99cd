package com.telmezo.android.renvolix.utils.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's in-memory cache that screens share; the message screen empties it when it closes
 * (MessageActivity.onDestroy).
 */
class AppCache private constructor() {

    private val values = ConcurrentHashMap<String, Any>()

    fun clear() = values.clear()

    companion object {
        private val instance = AppCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
