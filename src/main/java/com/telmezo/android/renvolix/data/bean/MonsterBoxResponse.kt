/*
 * Gson reads the content from the key named by MONSTER_VERSION, so changing that constant changes
 * the key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

const val MONSTER_VERSION = "monster_v6"

data class MonsterBoxResponse(
    @SerializedName(MONSTER_VERSION)
    var response: MonsterBoxResponseContent
)
