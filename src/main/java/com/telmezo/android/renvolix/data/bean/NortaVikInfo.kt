/*
 * Gson-mapped payload grouping a personal summary with lists of modes and players; the JSON key
 * "modes" fills models.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NortaVikInfo(
    @SerializedName("personal") val personal: NortaVikPersonal? = null,
    @SerializedName("modes") val models: List<NortaVikModel>? = null,
    @SerializedName("players") val players: List<NortaVikPlayer>? = null
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore this flag.
     */
    var isNewRecPlayerReq: Boolean = false
}
