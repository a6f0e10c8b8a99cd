/*
 * A JSONObject subclass for the current avatar selection, with reads that do not throw on missing
 * keys.
 */
package com.telmezo.android.renvolix.avatar.bean

import org.json.JSONObject

class AvatarCurrentSelectObject : JSONObject {
    constructor() : super()
    constructor(json: String) : super(json)

    /**
     * A missing or non-array key gives an empty list.
     */
    fun getListValueByKey(key: String): List<String> = optJSONArray(key)?.run {
        val list = ArrayList<String>()
        for (index in 0 until length()) {
            list.add(optString(index))
        }
        list
    } ?: emptyList()

    /**
     * A missing key gives an empty string, not null.
     */
    fun getValueByKey(key: String): String = optString(key)
}
