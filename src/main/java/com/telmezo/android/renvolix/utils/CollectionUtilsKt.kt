/*
 * Extension helpers for lists, maps and JSON: inserts and appends that skip items already present
 * (by equals), a merge that puts equal items in place, list subtraction, ad filtering for songs,
 * an MV coin-level check handed to the MV level config, and conversions between maps, JSON strings
 * and JSONObject. None of these helpers shares state, and they can be called in any order.
 */
package com.telmezo.android.renvolix.utils

import com.google.gson.JsonNull
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import org.json.JSONObject

fun <T> MutableList<T>.insertMissingAt(pos: Int, elements: List<T>) = apply {
    // Nothing happens for an empty list or a position outside 0..size; a position equal to size
    // appends at the end. For example, [a,b] with pos 1 and [x,a,y] goes y → [a,y,b], then a is
    // skipped, then x → [a,x,y,b].
    if (elements.isNullOrEmpty() || pos < 0 || pos > this.size) return@apply
    // inserted back to front so the elements keep their order at pos
    elements.reversed().forEach {
        // The presence check sees earlier inserts, so a value repeated in elements is inserted
        // only once.
        if (!this.contains(it)) {
            this.add(pos, it)
        }
    }
}

fun <T> MutableList<T>.addAllMissing(elements: List<T>) = apply {
    if (elements.isNullOrEmpty()) return@apply
    // The sequence is lazy, so each filter check runs after the previous add, and a value repeated
    // in elements is appended once; contains scans the whole list each time.
    elements.asSequence().filter { !this.contains(it) }
        .forEach { this.add(it) }
}

/**
 * merge two Lists, items of [elements] that are already present replace the old ones, the rest are appended
 */
fun <T> MutableList<T>.mergeReplacing(elements: List<T>) = apply {
    if (elements.isNullOrEmpty()) return@apply
    elements.forEach {
        if (!this.contains(it)) this.add(it)
        else {
            // indexOf finds the first equal item, so only that slot gets the new object, and its
            // position is kept.
            val index = this.indexOf(it)
            if (index >= 0 && index < this.size) {
                this[index] = it
            }
        }
    }
}

fun MV.checkMvCoinLevel(
    diamond: (() -> Unit)? = null,
    gold: (() -> Unit)? = null,
    silver: (() -> Unit)? = null,
    crystal: (() -> Unit)? = null,
    normal: () -> Unit
) {
    // The MV's giftCoinCount and the tier callbacks go straight through; checkCoinLevel decides
    // which tier runs.
    ConfigManager.mvLevelConfig
        .checkCoinLevel(
            giftCoinCount, diamond, gold, silver, crystal, normal
        )
}

operator fun <T> List<T>.minus(elements: List<T>): List<T> {
    val list = ArrayList<T>()
    // An empty elements list gives a new copy of the receiver, not the receiver itself.
    if (elements.isEmpty()) return ArrayList<T>(this)
    if (elements.isNotEmpty()) {
        // Every occurrence equal to an item in elements is dropped and order is kept, so [1,2,2,3]
        // minus [2] gives [1,3].
        this.forEach {
            if (!elements.contains(it)) {
                list.add(it)
            }
        }
    }
    return list
}

/** minus(list, elements) as a plain call, for callers that keep the result as a mutable list. */
@JvmName("minusToMutableList")
fun <T> minus(list: List<T>, elements: List<T>): MutableList<T> = ArrayList(list.minus(elements))

/**
 * A null list gives an empty list.
 */
inline fun List<Song>?.filterOutAds() = this.orEmpty().filterNot { it.isAd() }

fun Map<String, *>.toJsonString(): String {
    return try {
        GsonUtils.instance.gson.toJson(this)
    } catch (e: Exception) {
        // In debug builds the serialization error reaches the caller; otherwise the result is
        // Gson's JSON for JsonNull.
        if (App.isDebug) {
            throw e
        } else {
            GsonUtils.instance.gson.toJson(JsonNull.INSTANCE)
        }
    }
}

fun JSONObject?.jsonToMap(): Map<String, Any>? {
    // A null receiver gives null, not an empty map.
    if (this == null) return null
    val map = HashMap<String, Any>()
    keys().forEach {
        // opt gives null only for absent keys, so JSONObject.NULL values are non-null and are kept
        // in the map.
        val value = opt(it)
        if (value != null) {
            map[it] = value
        }
    }
    return map
}
