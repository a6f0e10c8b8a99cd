/*
 * Extends JSONObject so that stored keys can be read back as plain strings.
 */
package com.telmezo.android.renvolix.avatar.bean

import org.json.JSONObject

class AvatarSelectedExpireObject : JSONObject {

    constructor() : super()
    constructor(json: String) : super(json)

    /**
     * Uses optString, which gives an empty string instead of throwing when the key is absent.
     */
    fun getValueByKey(key: String): String {
        return optString(key)
    }
}
