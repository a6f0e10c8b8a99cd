/*
 * Holds an A/B test setting for the lounge feature and decides whether it is active from an
 * activate_time JSON value. That value may be one time-limit object or an array of them, and the
 * parsed limits are cached on first access.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils

data class Avatar3dABTest(

    @SerializedName("activate_time")
    val activateTime: JsonElement? = null,

    @SerializedName("lounge")
    val ktvABTest: AvatarKtvABTest? = null,
) {

    /**
     * Stays null until the first read of isAvalableNow, then is kept even when parsing fails, so
     * bad JSON is not parsed again.
     */
    private var activateTimeLimits: MutableList<TimeLimit>? = null

    val isAvalableNow: Boolean
        get() {
            // With no activate_time at all, the test is always available.
            activateTime ?: return true
            if (activateTimeLimits == null) {
                activateTimeLimits = mutableListOf()
                try {
                    if (activateTime is JsonObject) {
                        GsonUtils.getInstance()
                            .fromJson(activateTime.asJsonObject, TimeLimit::class.java)
                            ?.let { activateTimeLimits?.add(it) }
                    } else if (activateTime is JsonArray) {
                        GsonUtils.getInstance().fromJson<List<TimeLimit>>(
                            activateTime.asJsonArray,
                            object : TypeToken<List<TimeLimit>>() {}.type
                        )?.let { activateTimeLimits?.addAll(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // An empty list, from a parse failure or another JSON kind such as a primitive, gives
            // false.
            return activateTimeLimits?.any { it.isAvalableNow } == true
        }

    /** isAvalableNow, for the callers that call it. */
    @JvmName("isAvalableNowNow")
    fun isAvalableNow(): Boolean = isAvalableNow
}
